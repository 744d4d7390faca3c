/*
 * Holds the error codes and message texts for signing, custody and authentication failures as
 * string constants. Each ERROR_AC_ code is paired by its suffix with one MENSAJE_AC_ text, or with
 * a _1 and _2 pair when the message wraps two values. Texts that end in an open bracket or a colon
 * are prefixes: a value is appended to each, and a bracketed one is then closed with
 * MENSAJE_AC_FIN. SIN_ERROR and the success message stand apart from the numbered codes.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.exceptions;

/**
 * Every member is a public static final String set from a literal, so each one is a compile-time
 * constant that the Java compiler copies into the classes that read it. A changed value reaches
 * those classes only when they are recompiled too.
 */
public class TiposErrorAfirma {

	/**
	 * This value is five zeros with no prefix, which is a different shape from every AC_ code
	 * below, so an equality check against it can never match one of the numbered error codes.
	 */
	public static final String SIN_ERROR = "00000";

	/**
	 * Each code's value repeats the constant's own suffix, so ERROR_AC_000001 holds "AC_000001"
	 * and its text is MENSAJE_AC_000001; a code read from a log names its constants directly.
	 */
	public static final String ERROR_AC_000001 = "AC_000001";
	public static final String MENSAJE_AC_000001 = "No se ha configurado correctamente el manager para las operaciones de firma.";
	public static final String ERROR_AC_000002 = "AC_000002";
	public static final String MENSAJE_AC_000002 = "No se ha configurado correctamente el manager para las operaciones de autenticación.";
	public static final String ERROR_AC_000003 = "AC_000003";
	/**
	 * This code covers the case where neither manager is configured, while AC_000001 and AC_000002
	 * each cover one missing manager alone.
	 */
	public static final String MENSAJE_AC_000003 = "No se ha configurado correctamente el manager para las operaciones de autenticación ni el manager para las operaciones de firma.";
	public static final String ERROR_AC_000004 = "AC_000004";
	public static final String MENSAJE_AC_000004 = "No se ha configurado correctamente la lista de componentes de afirma.";
	public static final String ERROR_AC_000005 = "AC_000005";
	/**
	 * The text ends with a colon and a space, so it reads as a prefix for the afirma version that
	 * was looked up, and no closing bracket follows it.
	 */
	public static final String MENSAJE_AC_000005 = "No se encuentra ningún componente para la versión de afirma indicada: ";
	public static final String ERROR_AC_000006 = "AC_000006";
	public static final String MENSAJE_AC_000006 = "No se ha configurado correctamente la factoria para el componente de firma.";
	public static final String ERROR_AC_000007 = "AC_000007";
	public static final String MENSAJE_AC_000007 = "No se ha configurado correctamente el nombre del componente de afirma.";
	public static final String ERROR_AC_000008 = "AC_000008";
	/**
	 * This has the same prefix shape as AC_000005, followed here by the component name that was
	 * not found.
	 */
	public static final String MENSAJE_AC_000008 = "No se ha localizado ningún componente de firma bajo el nombre: ";
	public static final String ERROR_AC_000009 = "AC_000009";
	public static final String MENSAJE_AC_000009 = "Error desconocido al componer la información para firma.";
	public static final String ERROR_AC_000010 = "AC_000010";
	public static final String MENSAJE_AC_000010 = "No se ha proporcionado el identificador específico ENI.";
	public static final String ERROR_AC_000011 = "AC_000011";
	public static final String MENSAJE_AC_000011 = "Se ha producido un error al componer la información para la firma.";
	public static final String ERROR_AC_000012 = "AC_000012";
	public static final String MENSAJE_AC_000012 = "Error desconocido al registrar la firma y custodia.";
	public static final String ERROR_AC_000013 = "AC_000013";
	public static final String MENSAJE_AC_000013 = "No se ha proporcionado el identificador del usuario.";
	public static final String ERROR_AC_000014 = "AC_000014";
	public static final String MENSAJE_AC_000014 = "Se ha producido un error al verificar los datos para la firma.";
	public static final String ERROR_AC_000015 = "AC_000015";
	/**
	 * AC_000015 to AC_000017 cover the signer checks: first a mismatch between the signing user
	 * and the certificate user, then either of those identifiers being refused.
	 */
	public static final String MENSAJE_AC_000015 = "El identificador del usuario que firma y el identificador del usuario del certificado no son los mismos.";
	public static final String ERROR_AC_000016 = "AC_000016";
	public static final String MENSAJE_AC_000016 = "El identificador de usuario autenticado como firmante no puede ser utilizado para firmar.";
	public static final String ERROR_AC_000017 = "AC_000017";
	public static final String MENSAJE_AC_000017 = "El identificador de usuario del certificado no puede ser utilizado para firmar.";
	public static final String ERROR_AC_000018 = "AC_000018";
	public static final String MENSAJE_AC_000018 = "No se ha podido finalizar la firma para los documentos.";
	public static final String ERROR_AC_000019 = "AC_000019";
	public static final String MENSAJE_AC_000019 = "Error desconocido al realizar la firma en servidor.";
	public static final String ERROR_AC_000020 = "AC_000020";
	/**
	 * This is another colon prefix, completed by whatever text is appended after the colon.
	 */
	public static final String MENSAJE_AC_000020 = "Se ha producido un error al realizar la firma en servidor y almacenar el documento en custodia: ";
	public static final String ERROR_AC_000021 = "AC_000021";
	public static final String MENSAJE_AC_000021 = "Ha ocurrido un error no controlado al recuperar la firma.";
	public static final String ERROR_AC_000022 = "AC_000022";
	public static final String MENSAJE_AC_000022 = "No se ha proporcionado el identificador de transacción de firma ni el identificador de custodia.";
	public static final String ERROR_AC_000023 = "AC_000023";
	/**
	 * The message is built in pieces: _1, the signature transaction id, _2, the custody id, then
	 * MENSAJE_AC_FIN. With ids T1 and C1 the result is "No se ha localizado ninguna firma por los
	 * identificadores Firma:[T1] - Custodia:[C1].", with each bracket closed by the piece that
	 * follows it.
	 */
	public static final String MENSAJE_AC_000023_1 = "No se ha localizado ninguna firma por los identificadores Firma:[";
	public static final String MENSAJE_AC_000023_2 = "] - Custodia:[";
	public static final String ERROR_AC_000024 = "AC_000024";
	public static final String MENSAJE_AC_000024_1 = "Se ha producido una excepción al localizar una firma por los identificadores Firma:[";
	/**
	 * This part has the same text as MENSAJE_AC_000023_2, so both two-id messages share one layout
	 * and differ only in their opening part.
	 */
	public static final String MENSAJE_AC_000024_2 = "] - Custodia:[";
	public static final String ERROR_AC_000025 = "AC_000025";
	public static final String MENSAJE_AC_000025 = "Ha ocurrido un error no controlado al recuperar el documento de custodia.";
	public static final String ERROR_AC_000026 = "AC_000026";
	/**
	 * Single-value bracket prefixes such as this one, AC_000027, AC_000034 and AC_000138 need
	 * MENSAJE_AC_FIN after the value to close the bracket and end the sentence.
	 */
	public static final String MENSAJE_AC_000026 = "No se ha localizado ningún documento por el identificador de Custodia:[";
	public static final String ERROR_AC_000027 = "AC_000027";
	public static final String MENSAJE_AC_000027 = "Se ha producido una excepción al localizar el documento por el identificador de Custodia:[";
	public static final String ERROR_AC_000028 = "AC_000028";
	public static final String MENSAJE_AC_000028 = "No se han podido obtener los datos a partir de la firma facilitada.";
	public static final String ERROR_AC_000029 = "AC_000029";
	public static final String MENSAJE_AC_000029 = "Se ha producido una excepción al obtener los datos a partir de la firma.";
	public static final String ERROR_AC_000030 = "AC_000030";
	public static final String MENSAJE_AC_000030 = "Ha ocurrido un error no controlado al recuperar los datos desde el certificado.";
	public static final String ERROR_AC_000031 = "AC_000031";
	public static final String MENSAJE_AC_000031 = "Se ha producido una excepción al obtener los datos a partir de un certificado.";
	public static final String ERROR_AC_000032 = "AC_000032";
	public static final String MENSAJE_AC_000032 = "Ha ocurrido un error no controlado al eliminar el documento de Custodia.";
	public static final String ERROR_AC_000033 = "AC_000033";
	public static final String MENSAJE_AC_000033 = "No se ha proporcionado el identificador de custodia.";
	public static final String ERROR_AC_000034 = "AC_000034";
	public static final String MENSAJE_AC_000034 = "Se ha producido una excepción al eliminar el documento de Custodia con id [";
	public static final String ERROR_AC_000035 = "AC_000035";
	/**
	 * The parts are joined as _1, the signature version, _2, the custody version, then
	 * MENSAJE_AC_FIN, which is the same layout as the two-id messages above.
	 */
	public static final String MENSAJE_AC_000035_1 = "Error al localizar un componente de firma para versión de firma [";
	public static final String MENSAJE_AC_000035_2 = "] y versión de custodia [";
	/**
	 * These three codes sit between AC_000035 and AC_000036 but are numbered above every other
	 * code. Only the value identifies a code, so its place in the file has no effect, and a new
	 * number has to be checked against both runs to stay unique.
	 */
	public static final String ERROR_AC_000136 = "AC_000136";
	public static final String MENSAJE_AC_000136 = "Ha ocurrido un error no controlado al registrar el documento en Custodia.";
	public static final String ERROR_AC_000137 = "AC_000137";
	public static final String MENSAJE_AC_000137 = "No se ha proporcionado el identificador específico del documento.";
	public static final String ERROR_AC_000138 = "AC_000138";
	public static final String MENSAJE_AC_000138 = "Se ha producido una excepción al incorporar el documento en Custodia con idEspecifico [";
	public static final String ERROR_AC_000036 = "AC_000036";
	public static final String MENSAJE_AC_000036 = "No se ha proporcionado ningún componente contra el que realizar la autenticación.";
	public static final String ERROR_AC_000037 = "AC_000037";
	public static final String MENSAJE_AC_000037 = "Se ha producido un error no controlado al generar los datos para poder realizar la autenticación.";
	public static final String ERROR_AC_000038 = "AC_000038";
	/**
	 * The message is _1, the authentication id, then _2, which already closes the bracket and ends
	 * the sentence, so MENSAJE_AC_FIN is not added here or in AC_000044, AC_000045, AC_000049 and
	 * AC_000050.
	 */
	public static final String MENSAJE_AC_000038_1 = "El identificador de autenticación [";
	public static final String MENSAJE_AC_000038_2 = "] ya ha sido creado anteriormente.";
	public static final String ERROR_AC_000039 = "AC_000039";
	public static final String MENSAJE_AC_000039 = "No se ha recibido respuesta por parte del componente de autenticación [";
	public static final String ERROR_AC_000040 = "AC_000040";
	public static final String MENSAJE_AC_000040 = "Se ha producido una excepción no controlada al generar los datos de inicio de autenticación para el identificador [";
	public static final String ERROR_AC_000041 = "AC_000041";
	public static final String MENSAJE_AC_000041 = "Se ha producido un error no controlado al procesar la autenticación.";
	public static final String ERROR_AC_000042 = "AC_000042";
	public static final String MENSAJE_AC_000042 = "No se ha proporcionado ningún dato de la petición.";
	public static final String ERROR_AC_000043 = "AC_000043";
	public static final String MENSAJE_AC_000043 = "No se han proporcionado los datos de la petición inicial.";
	public static final String ERROR_AC_000044 = "AC_000044";
	public static final String MENSAJE_AC_000044_1 = "El identificador de autenticación [";
	public static final String MENSAJE_AC_000044_2 = "] no se encuentra registrado en el sistema.";
	public static final String ERROR_AC_000045 = "AC_000045";
	public static final String MENSAJE_AC_000045_1 = "El identificador de autenticación [";
	public static final String MENSAJE_AC_000045_2 = "] ya ha sido autenticado en el sistema. Se deberá realizar el proceso de autenticación de nuevo.";
	public static final String ERROR_AC_000046 = "AC_000046";
	public static final String MENSAJE_AC_000046 = "No se han aportado los datos para poder finalizar el proceso de autenticación.";
	public static final String ERROR_AC_000047 = "AC_000047";
	public static final String MENSAJE_AC_000047 = "No se han recibido datos desde el componente para finalizar la autenticación del identificador [";
	public static final String ERROR_AC_000048 = "AC_000048";
	/**
	 * This message wraps two values: _1, the allowed skew in milliseconds, _2, the authentication
	 * id, then MENSAJE_AC_FIN. With a limit of 5000 and id A1, the end of the text reads "±[5000]
	 * ms. para la autenticación [A1].".
	 */
	public static final String MENSAJE_AC_000048_1 = "El desfase horario entre la autenticación en cliente y la hora del servidor es mayor a ±[";
	public static final String MENSAJE_AC_000048_2 = "] ms. para la autenticación [";
	public static final String ERROR_AC_000049 = "AC_000049";
	public static final String MENSAJE_AC_000049_1 = "No se pueden recuperar los datos del certificado para el identificador [";
	public static final String MENSAJE_AC_000049_2 = "] ya que no se ha podido recuperar ningún certificado por parte del componente.";
	public static final String ERROR_AC_000050 = "AC_000050";
	public static final String MENSAJE_AC_000050_1 = "No se ha recibido respuesta por parte el componente de autenticación para el identificador [";
	public static final String MENSAJE_AC_000050_2 = "] a la hora de obtener los datos desde el certificado digital.";
	public static final String ERROR_AC_000051 = "AC_000051";
	public static final String MENSAJE_AC_000051 = "No se ha recuperado campos del certificado para el identificador [";
	public static final String ERROR_AC_000052 = "AC_000052";
	public static final String MENSAJE_AC_000052_1 = "El usuario autenticado [";
	/**
	 * Unlike AC_000044 and AC_000045, the second part here leaves a bracket open, so the
	 * identifier and then MENSAJE_AC_FIN must follow it.
	 */
	public static final String MENSAJE_AC_000052_2 = "] se encuentra en la lista de usuarios de pruebas o baneados para el identificador [";
	public static final String ERROR_AC_000053 = "AC_000053";
	public static final String MENSAJE_AC_000053 = "Ha ocurrido una excepción al procesar la petición de autenticación [";
	public static final String ERROR_AC_000054 = "AC_000054";
	public static final String MENSAJE_AC_000054 = "Se ha producido un error no controlado al generar los datos de autenticación.";

	/**
	 * AC_000055 to AC_000059 continue the authentication codes after a gap in the file, and
	 * AC_000056 and AC_000057 are single bracket prefixes.
	 */
	public static final String ERROR_AC_000055 = "AC_000055";
	public static final String MENSAJE_AC_000055 = "No se ha podido obtener el identificador de sesión del Tomcat.";
	public static final String ERROR_AC_000056 = "AC_000056";
	public static final String MENSAJE_AC_000056 = "No se ha recibido respuesta por parte del componente de Autenticación para el identificador [";
	public static final String ERROR_AC_000057 = "AC_000057";
	public static final String MENSAJE_AC_000057 = "El objeto devuelto por el componente de Autenticación no se corresponde a uno de Fachada de Tickets para el identificador [";
	public static final String ERROR_AC_000058 = "AC_000058";
	public static final String MENSAJE_AC_000058 = "Se ha producido una excepción al generar los datos de autenticación.";
	public static final String ERROR_AC_000059 = "AC_000059";
	public static final String MENSAJE_AC_000059 = "Se ha producido una excepción al validar la autenticación.";

	/**
	 * This success text has no matching ERROR_ constant and carries an AM_ prefix instead of AC_,
	 * and it is the only message here that reports success rather than an error.
	 */
	public static final String MENSAJE_AM_EXITO_REGISTRAR_FIRMA = "Se ha registrado la firma y custodia correctamente.";

	/**
	 * This closes every bracket prefix: MENSAJE_AC_000026 followed by "C9" and then this text
	 * gives "No se ha localizado ningún documento por el identificador de Custodia:[C9].", and
	 * without it the bracket stays open and the sentence has no full stop.
	 */
	public static final String MENSAJE_AC_FIN = "].";

}

package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.exceptions;

import es.pelvovio.afirma.signer.bean.SignatureConfig;

public class TiposErrorAfirmaChapCustodia {

	/**
	 * The only code outside the A55_CD4_ scheme, so it cannot collide with any error code defined
	 * here.
	 */
	public static final String SIN_ERROR = "00000";
	
	/**
	 * CODIGO: A55_CD4_000001
	 * DESCRIPCION: No se ha proporcionado el objeto que encapsula la conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000001 = "A55_CD4_000001";
	/**
	 * Each ERROR_ value is the same text as the suffix of its own field name, and every code here
	 * is distinct. A new code should keep both properties and take the next free number in its
	 * group.
	 */
	public static final String MENSAJE_A55_CD4_000001 = "No se ha proporcionado el objeto que encapsula la conexión contra @firma.";
	
	/**
	 * CODIGO: A55_CD4_000002
	 * DESCRIPCION: No se ha proporcionado el objeto que encapsula la conexión contra Custodia Digital.
	 */
	public static final String ERROR_A55_CD4_000002 = "A55_CD4_000002";
	public static final String MENSAJE_A55_CD4_000002 = "No se ha proporcionado el objeto que encapsula la conexión contra Custodia Digital.";

	/**
	 * CODIGO: A55_CD4_000003
	 * DESCRIPCION: No se ha proporcionado ninguna factoría de Documento-PCT al componente.
	 */
	public static final String ERROR_A55_CD4_000003 = "A55_CD4_000003";
	public static final String MENSAJE_A55_CD4_000003 = "No se ha proporcionado ninguna factoría de Documento-PCT al componente.";
	
	/**
	 * CODIGO: A55_CD4_000004
	 * DESCRIPCION: El formato de firma indicado no es soportado por el componente.
	 */
	public static final String ERROR_A55_CD4_000004 = "A55_CD4_000004";
	public static final String MENSAJE_A55_CD4_000004 = "El formato de firma indicado no es soportado por el componente.";

	/**
	 * CODIGO: A55_CD4_000005
	 * DESCRIPCION: No se ha proporpocionado la URL de validación para el Código Seguro de Verificación (CSV).
	 */
	public static final String ERROR_A55_CD4_000005 = "A55_CD4_000005";
	public static final String MENSAJE_A55_CD4_000005 = "No se ha proporpocionado la URL de validación para el Código Seguro de Verificación (CSV).";

	/**
	 * CODIGO: A55_CD4_000006
	 * DESCRIPCION: No se ha proporcionado el componente de Custodia Digital para poder registrar al firmante.
	 */
	public static final String ERROR_A55_CD4_000006 = "A55_CD4_000006";
	public static final String MENSAJE_A55_CD4_000006 = "No se ha proporcionado el componente de Custodia Digital para poder registrar al firmante.";
	
	/**
	 * CODIGO: A55_CD4_000100
	 * DESCRIPCION: No se han proporcionado los datos de configuración para la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000100 = "A55_CD4_000100";
	public static final String MENSAJE_A55_CD4_000100 = "No se han proporcionado los datos de configuración para la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000101
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [idapp] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000101 = "A55_CD4_000101";
	public static final String MENSAJE_A55_CD4_000101 = "No se ha proprocionado el valor para el atributo [idapp] de la herramienta de conexión contra @firma.";
	
	/**
	 * CODIGO: A55_CD4_000102
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [user] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000102 = "A55_CD4_000102";
	public static final String MENSAJE_A55_CD4_000102 = "No se ha proprocionado el valor para el atributo [user] de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000103
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [password] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000103 = "A55_CD4_000103";
	public static final String MENSAJE_A55_CD4_000103 = "No se ha proprocionado el valor para el atributo [password] de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000104
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [host] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000104 = "A55_CD4_000104";
	public static final String MENSAJE_A55_CD4_000104 = "No se ha proprocionado el valor para el atributo [host] de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000105
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [truststore] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000105 = "A55_CD4_000105";
	public static final String MENSAJE_A55_CD4_000105 = "No se ha proprocionado el valor para el atributo [truststore] de la herramienta de conexión contra @firma.";
	
	/**
	 * CODIGO: A55_CD4_000106
	 * DESCRIPCION: No se ha configurado correctamente la truststorePassword idapp de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000106 = "A55_CD4_000106";
	public static final String MENSAJE_A55_CD4_000106 = "No se ha configurado correctamente la truststorePassword idapp de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000107
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [signaturetype] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000107 = "A55_CD4_000107";
	public static final String MENSAJE_A55_CD4_000107 = "No se ha proprocionado el valor para el atributo [signaturetype] de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000108
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [xmlsignaturemode] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000108 = "A55_CD4_000108";
	public static final String MENSAJE_A55_CD4_000108 = "No se ha proprocionado el valor para el atributo [xmlsignaturemode] de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000109
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [signatureform] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000109 = "A55_CD4_000109";
	public static final String MENSAJE_A55_CD4_000109 = "No se ha proprocionado el valor para el atributo [signatureform] de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000110
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [hashalgorithm] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000110 = "A55_CD4_000110";
	public static final String MENSAJE_A55_CD4_000110 = "No se ha proprocionado el valor para el atributo [hashalgorithm] de la herramienta de conexión contra @firma.";
	
	/**
	 * CODIGO: A55_CD4_000111
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [keyname] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000111 = "A55_CD4_000111";
	public static final String MENSAJE_A55_CD4_000111 = "No se ha proprocionado el valor para el atributo [keyname] de la herramienta de conexión contra @firma.";
	
	/**
	 * CODIGO: A55_CD4_000112
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [firmaDelegadaServer] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000112 = "A55_CD4_000112";
	public static final String MENSAJE_A55_CD4_000112 = "No se ha proprocionado el valor para el atributo [firmaDelegadaServer] de la herramienta de conexión contra @firma.";
	
	/**
	 * CODIGO: A55_CD4_000113
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [firmaDelegadaPuerto] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000113 = "A55_CD4_000113";
	public static final String MENSAJE_A55_CD4_000113 = "No se ha proprocionado el valor para el atributo [firmaDelegadaPuerto] de la herramienta de conexión contra @firma.";
	
	/**
	 * CODIGO: A55_CD4_000114
	 * DESCRIPCION: El valor indicado para el atributo [firmaDelegadaPuerto] de la herramienta de conexión contra @firma
	 * no se corresponde a un número entero.
	 */
	public static final String ERROR_A55_CD4_000114 = "A55_CD4_000114";
	/**
	 * Raised when the port text for delegated signing is present but is not a whole number. The
	 * missing-value case has its own code just above.
	 */
	public static final String MENSAJE_A55_CD4_000114 = "El valor indicado para el atributo [firmaDelegadaPuerto] de la herramienta de conexión contra @firma no se corresponde a un número entero.";
	
	/**
	 * CODIGO: A55_CD4_000115
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [signatureMode] de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000115 = "A55_CD4_000115";
	/**
	 * Covers a missing signature mode. An unrecognised value has the separate code that follows.
	 */
	public static final String MENSAJE_A55_CD4_000115 = "No se ha proprocionado el valor para el atributo [signatureMode] de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000116
	 * DESCRIPCION: No se ha proprocionado un valor válido para el atributo [signatureMode]
	 * de la herramienta de conexión contra @firma. Los valores válidos son
	 * [EXPLICIT] y [IMPLICIT].
	 */
	public static final String ERROR_A55_CD4_000116 = "A55_CD4_000116";
	/**
	 * Unlike every other field here, this message is not a compile-time constant, because it
	 * concatenates two enum constants from SignatureConfig.SignatureMode. Java therefore builds it
	 * when this class is initialised, using each enum's toString(), and callers do not inline it.
	 * The text is evaluated once, so the two listed values always follow whatever the enum reports
	 * at that moment. Reading this field initialises the class, which in turn needs
	 * SignatureConfig on the classpath; reading any of the other literal constants does not.
	 */
	public static final String MENSAJE_A55_CD4_000116 = "No se ha proprocionado un valor váido para el atributo [signatureMode] de la herramienta de conexión contra @firma. Los valores válidos son ["+SignatureConfig.SignatureMode.EXPLICIT+"] y ["+SignatureConfig.SignatureMode.IMPLICIT+"].";
	

	/**
	 * CODIGO: A55_CD4_000117
	 * DESCRIPCION: No se ha proporcionado ningún valor para  [hostFachada]
	 * de la herramienta de conexión contra @firma.
	 */
	public static final String ERROR_A55_CD4_000117 = "A55_CD4_000117";
	public static final String MENSAJE_A55_CD4_000117 = "No se ha proporcionado ningún valor para  [hostFachada] de la herramienta de conexión contra @firma.";

	/**
	 * CODIGO: A55_CD4_000118
	 * DESCRIPCION: Error al configurar el cliente de @firma.
	 */
	public static final String ERROR_A55_CD4_000118 = "A55_CD4_000118";
	public static final String MENSAJE_A55_CD4_000118 = "Error al configurar el cliente de @firma.";
	
	/**
	 * CODIGO: A55_CD4_000119
	 * DESCRIPCION: Error al recuperar una instancia de cliente de @firma con credenciales diferentes a las de por defecto.
	 */
	public static final String ERROR_A55_CD4_000119 = "A55_CD4_000119";
	public static final String MENSAJE_A55_CD4_000119 = "Error al recuperar una instancia de cliente de @firma con credenciales diferentes a las de por defecto.";

	/**
	 * CODIGO: A55_CD4_000120
	 * DESCRIPCION: Se ha indicado que tanto la funcionalidad de firma como de autenticación se encuentran desactivadas.
	 */
	public static final String ERROR_A55_CD4_000120 = "A55_CD4_000120";
	/**
	 * Signing and authentication cannot both be disabled, because that combination has its own
	 * code.
	 */
	public static final String MENSAJE_A55_CD4_000120 = "Se ha indicado que tanto la funcionalidad de firma como de autenticación se encuentran desactivadas.";
	
	/**
	 * CODIGO: A55_CD4_000121
	 * DESCRIPCION: No se ha indicado la versión de la plataforma @firma a utilizar.
	 */
	public static final String ERROR_A55_CD4_000121 = "A55_CD4_000121";
	public static final String MENSAJE_A55_CD4_000121 = "No se ha indicado la versión de la plataforma @firma a utilizar.";
	
	/**
	 * CODIGO: A55_CD4_000122
	 * DESCRIPCION: El valor indicado de la versión de la plataforma @firma a utilizar no se corresponde
	 *  con ningún válido: 6 ó 5.
	 */
	public static final String ERROR_A55_CD4_000122 = "A55_CD4_000122";
	public static final String MENSAJE_A55_CD4_000122 = "El valor indicado de la versión de la plataforma @firma a utilizar no se corresponde con ningún válido: 6 ó 5.";
	

	/**
	 * CODIGO: A55_CD4_000200
	 * DESCRIPCION: No se ha configurado correctamente la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000200 = "A55_CD4_000200";
	public static final String MENSAJE_A55_CD4_000200 = "No se ha configurado correctamente la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000201
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [idAplicacion] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000201 = "A55_CD4_000201";
	public static final String MENSAJE_A55_CD4_000201 = "No se ha proprocionado el valor para el atributo [idAplicacion] de la herramienta conexionCustodia.";
	
	/**
	 * CODIGO: A55_CD4_000202
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [usuario] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000202 = "A55_CD4_000202";
	public static final String MENSAJE_A55_CD4_000202 = "No se ha proprocionado el valor para el atributo [usuario] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000203
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [password] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000203 = "A55_CD4_000203";
	public static final String MENSAJE_A55_CD4_000203 = "No se ha proprocionado el valor para el atributo [password] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000204
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [ftp] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000204 = "A55_CD4_000204";
	public static final String MENSAJE_A55_CD4_000204 = "No se ha proprocionado el valor para el atributo [ftp] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000205
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [puerto] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000205 = "A55_CD4_000205";
	public static final String MENSAJE_A55_CD4_000205 = "No se ha proprocionado el valor para el atributo [puerto] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000206
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [entorno] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000206 = "A55_CD4_000206";
	public static final String MENSAJE_A55_CD4_000206 = "No se ha proprocionado el valor para el atributo [entorno] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000207
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [endpoint] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000207 = "A55_CD4_000207";
	public static final String MENSAJE_A55_CD4_000207 = "No se ha proprocionado el valor para el atributo [endpoint] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000208
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [encoding] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000208 = "A55_CD4_000208";
	public static final String MENSAJE_A55_CD4_000208 = "No se ha proprocionado el valor para el atributo [encoding] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000209
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [modosubida] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000209 = "A55_CD4_000209";
	public static final String MENSAJE_A55_CD4_000209 = "No se ha proprocionado el valor para el atributo [modosubida] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000210
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [comprobarExistenciaRutas] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000210 = "A55_CD4_000210";
	public static final String MENSAJE_A55_CD4_000210 = "No se ha proprocionado el valor para el atributo [comprobarExistenciaRutas] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000211
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [comprobarExistenciaElementos] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000211 = "A55_CD4_000211";
	public static final String MENSAJE_A55_CD4_000211 = "No se ha proprocionado el valor para el atributo [comprobarExistenciaElementos] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000212
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [nombreAlmacen] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000212 = "A55_CD4_000212";
	public static final String MENSAJE_A55_CD4_000212 = "No se ha proprocionado el valor para el atributo [nombreAlmacen] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000213
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [rutaBase] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000213 = "A55_CD4_000213";
	public static final String MENSAJE_A55_CD4_000213 = "No se ha proprocionado el valor para el atributo [rutaBase] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000214
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [rutaAfirma] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000214 = "A55_CD4_000214";
	public static final String MENSAJE_A55_CD4_000214 = "No se ha proprocionado el valor para el atributo [rutaAfirma] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000215
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [rutaAplicaciones] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000215 = "A55_CD4_000215";
	public static final String MENSAJE_A55_CD4_000215 = "No se ha proprocionado el valor para el atributo [rutaAplicaciones] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000216
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [rutaFirmantes] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000216 = "A55_CD4_000216";
	public static final String MENSAJE_A55_CD4_000216 = "No se ha proprocionado el valor para el atributo [rutaFirmantes] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000217
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [nombreRutaAfirma] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000217 = "A55_CD4_000217";
	public static final String MENSAJE_A55_CD4_000217 = "No se ha proprocionado el valor para el atributo [nombreRutaAfirma] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000218
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [nombreRutaAplicaciones] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000218 = "A55_CD4_000218";
	public static final String MENSAJE_A55_CD4_000218 = "No se ha proprocionado el valor para el atributo [nombreRutaAplicaciones] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000219
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [nombreRutaDocumentos] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000219 = "A55_CD4_000219";
	public static final String MENSAJE_A55_CD4_000219 = "No se ha proprocionado el valor para el atributo [nombreRutaDocumentos] de la herramienta conexionCustodia.";
	
	/**
	 * CODIGO: A55_CD4_000220
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [nombreRutaFirmas] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000220 = "A55_CD4_000220";
	public static final String MENSAJE_A55_CD4_000220 = "No se ha proprocionado el valor para el atributo [nombreRutaFirmas] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000221
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [nombreRutaFirmantes] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000221 = "A55_CD4_000221";
	public static final String MENSAJE_A55_CD4_000221 = "No se ha proprocionado el valor para el atributo [nombreRutaFirmantes] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000222
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [maxDocumentSize] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000222 = "A55_CD4_000222";
	public static final String MENSAJE_A55_CD4_000222 = "No se ha proprocionado el valor para el atributo [maxDocumentSize] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000223
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [claseConectorSesion] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000223 = "A55_CD4_000223";
	public static final String MENSAJE_A55_CD4_000223 = "No se ha proprocionado el valor para el atributo [claseConectorSesion] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000224
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [claseConectorManagement] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000224 = "A55_CD4_000224";
	public static final String MENSAJE_A55_CD4_000224 = "No se ha proprocionado el valor para el atributo [claseConectorManagement] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000225
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [identificadorSistema] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000225 = "A55_CD4_000225";
	public static final String MENSAJE_A55_CD4_000225 = "No se ha proprocionado el valor para el atributo [identificadorSistema] de la herramienta conexionCustodia.";

	/**
	 * CODIGO: A55_CD4_000226
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [versionNTI] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000226 = "A55_CD4_000226";
	public static final String MENSAJE_A55_CD4_000226 = "No se ha proprocionado el valor para el atributo [versionNTI] de la herramienta conexionCustodia.";
	
	/**
	 * CODIGO: A55_CD4_000227
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [idioma] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000227 = "A55_CD4_000227";
	public static final String MENSAJE_A55_CD4_000227 = "No se ha proprocionado el valor para el atributo [idioma] de la herramienta conexionCustodia.";
		
	/**
	 * CODIGO: A55_CD4_000228
	 * DESCRIPCION: No se ha proprocionado el valor para el atributo [idioma] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000228 = "A55_CD4_000228";
	public static final String MENSAJE_A55_CD4_000228 = "No se ha proprocionado el valor para el atributo [idioma] de la herramienta conexionCustodia.";
	
	/**
	 * CODIGO: A55_CD4_000229
	 * DESCRIPCION: Se configura la subida por FTP, pero no se han configurado todos los parámetros asociados en la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000229 = "A55_CD4_000229";
	/**
	 * Distinct from the single missing-attribute codes: it marks FTP upload as selected while its
	 * related parameters are incomplete.
	 */
	public static final String MENSAJE_A55_CD4_000229 = "Se configura la subida por FTP, pero no se han configurado todos los parámetros asociados en la herramienta conexionCustodia.";
	
	/**
	 * CODIGO: A55_CD4_000230
	 * DESCRIPCION: Se ha proprocionado un valor erróneo para el atributo [modoFtp] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000230 = "A55_CD4_000230";
	public static final String MENSAJE_A55_CD4_000230 = "Se ha proprocionado un valor erróneo para el atributo [modoFtp] de la herramienta conexionCustodia.";
	
	/**
	 * CODIGO: A55_CD4_000231
	 * DESCRIPCION: Se ha proprocionado un valor erróneo para el atributo [tipoFtp] de la herramienta conexionCustodia.
	 */
	public static final String ERROR_A55_CD4_000231 = "A55_CD4_000231";
	public static final String MENSAJE_A55_CD4_000231 = "Se ha proprocionado un valor erróneo para el atributo [tipoFtp] de la herramienta conexionCustodia.";
	
	/**
	 * CODIGO: A55_CD4_000400
	 * DESCRIPCION: No se ha proporcionado el formato de firma para la autenticación con miniapplet.
	 */
	public static final String ERROR_A55_CD4_000400 = "A55_CD4_000400";
	/**
	 * The 0004xx range covers MiniApplet authentication settings: signature format and hash
	 * algorithm.
	 */
	public static final String MENSAJE_A55_CD4_000400 = "No se ha proporcionado el formato de firma para la autenticación con miniapplet.";

	/**
	 * CODIGO: A55_CD4_000401
	 * DESCRIPCION: No se ha proporcionado el algoritmo de hash de firma para la autenticación con miniapplet.
	 */
	public static final String ERROR_A55_CD4_000401 = "A55_CD4_000401";
	public static final String MENSAJE_A55_CD4_000401 = "No se ha proporcionado el algoritmo de hash de firma para la autenticación con miniapplet.";
	

	/**
	 * CODIGO: A55_CD4_000500
	 * DESCRIPCION: Error desconocido al componer los datos para el inicio de la firma
	 */
	public static final String ERROR_A55_CD4_000500 = "A55_CD4_000500";
	/**
	 * Start of the signing range. Messages from here on that end in "[" are prefixes that expect a
	 * value and a closing fragment.
	 */
	public static final String MENSAJE_A55_CD4_000500 = "Error desconocido al componer los datos para el inicio de la firma";
	
	
	/**
	 * CODIGO: A55_CD4_000501
	 * DESCRIPCION: No se ha facilitado ningún documento para ser firmado.
	 */
	public static final String ERROR_A55_CD4_000501 = "A55_CD4_000501";
	public static final String MENSAJE_A55_CD4_000501 = "No se ha facilitado ningún documento para ser firmado.";
	
	
	/**
	 * CODIGO: A55_CD4_000502
	 * DESCRIPCION: El documento facilitado se encuentra vacío o el Stream se encuentra al final del documento.
	 */
	public static final String ERROR_A55_CD4_000502 = "A55_CD4_000502";
	/**
	 * A stream that was already read to its end looks exactly like an empty document. This one
	 * message therefore covers both cases, and the text does not say which of the two occurred.
	 */
	public static final String MENSAJE_A55_CD4_000502 = "El documento facilitado se encuentra vacío o el Stream se encuentra al final del documento.";

	/**
	 * CODIGO: A55_CD4_000503
	 * DESCRIPCION: No se ha podido obtener el código hash a partir del documento a firmar.
	 */
	public static final String ERROR_A55_CD4_000503 = "A55_CD4_000503";
	public static final String MENSAJE_A55_CD4_000503 = "No se ha podido obtener el código hash a partir del documento a firmar.";

	/**
	 * CODIGO: A55_CD4_000504
	 * DESCRIPCION: Ha ocurrido una excepción al componer los datos para el inicio de la firma con el componente [
	 */
	public static final String ERROR_A55_CD4_000504 = "A55_CD4_000504";
	/**
	 * Ends with an open "[" for the component name. Whatever text follows must close it, for
	 * instance with MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_000504 = "Ha ocurrido una excepción al componer los datos para el inicio de la firma con el componente [";

	/**
	 * CODIGO: A55_CD4_000505
	 * DESCRIPCION: Error desconocido al registar la firma y el documento en el sistema.
	 */
	public static final String ERROR_A55_CD4_000505 = "A55_CD4_000505";
	public static final String MENSAJE_A55_CD4_000505 = "Error desconocido al registar la firma y el documento en el sistema.";

	/**
	 * CODIGO: A55_CD4_000506
	 * DESCRIPCION: No se ha facilitado ningún contenido para el documento [
	 */
	public static final String ERROR_A55_CD4_000506 = "A55_CD4_000506";
	/**
	 * Two-part message: _1 + document name + _2. The second part closes the bracket and ends the
	 * sentence itself, so no MENSAJE_A55_CD4_FIN follows. Example: "No se ha facilitado ningún
	 * contenido para el documento [acta.pdf] para ser registrado junto con su firma."
	 */
	public static final String MENSAJE_A55_CD4_000506_1 = "No se ha facilitado ningún contenido para el documento [";
	public static final String MENSAJE_A55_CD4_000506_2 = "] para ser registrado junto con su firma.";
	
	
	/**
	 * CODIGO: A55_CD4_000507
	 * DESCRIPCION: El documento [
	 */
	public static final String ERROR_A55_CD4_000507 = "A55_CD4_000507";
	/**
	 * Two-part message around the document name. The second part already closes the bracket and
	 * states both possible causes: an empty document or a stream left at its end.
	 */
	public static final String MENSAJE_A55_CD4_000507_1 = "El documento [";
	public static final String MENSAJE_A55_CD4_000507_2 = "] se encuentra vacío o el Stream se encuentra al final del documento.";
	
	
	/**
	 * CODIGO: A55_CD4_000508
	 * DESCRIPCION: La firma facilitada se encuentra vacía para el documento [
	 */
	public static final String ERROR_A55_CD4_000508 = "A55_CD4_000508";
	public static final String MENSAJE_A55_CD4_000508 = "La firma facilitada se encuentra vacía para el documento [";

	
	/**
	 * CODIGO: A55_CD4_000509
	 * DESCRIPCION: No se ha recibido objeto de  respuesta desde el cliente de @firma [respuesta = NULL] para el documento [
	 */
	public static final String ERROR_A55_CD4_000509 = "A55_CD4_000509";
	public static final String MENSAJE_A55_CD4_000509 = "No se ha recibido objeto de  respuesta desde el cliente de @firma [respuesta = NULL] para el documento [";
	
	
	/**
	 * CODIGO: A55_CD4_000510
	 * DESCRIPCION: No se ha podido finalizar al firma en @firma para el documento [
	 */
	public static final String ERROR_A55_CD4_000510 = "A55_CD4_000510";
	public static final String MENSAJE_A55_CD4_000510_1 = "No se ha podido finalizar al firma en @firma para el documento [";
	public static final String MENSAJE_A55_CD4_000510_2 = "]. Se ha obtenido la siguiente respuesta desde @firma: [";
	
	
	/**
	 * CODIGO: A55_CD4_000511 
	 * DESCRIPCION: No se ha podido custodiar el documento [
	 */
	public static final String ERROR_A55_CD4_000511 = "A55_CD4_000511";
	/**
	 * Only an opening fragment is defined, so the document name must be followed by a shared
	 * closing fragment such as MENSAJE_A55_CD4_FIN or MENSAJE_A55_CD4_INTERMEDIO_COD. The next
	 * code has the same text, and only the code tells the two failures apart.
	 */
	public static final String MENSAJE_A55_CD4_000511_1 = "No se ha podido custodiar el documento [";


	/**
	 * CODIGO: A55_CD4_000512
	 * DESCRIPCION: No se ha podido custodiar el documento [
	 */
	public static final String ERROR_A55_CD4_000512 = "A55_CD4_000512";
	public static final String MENSAJE_A55_CD4_000512_1 = "No se ha podido custodiar el documento [";


	/**
	 * CODIGO: A55_CD4_000513
	 * DESCRIPCION: No se ha podido crear la firma para el documento [
	 */
	public static final String ERROR_A55_CD4_000513 = "A55_CD4_000513";
	public static final String MENSAJE_A55_CD4_000513_1 = "No se ha podido crear la firma para el documento [";


	/**
	 * CODIGO: A55_CD4_000514
	 */
	public static final String ERROR_A55_CD4_000514 =  "A55_CD4_000514";
	
	
	/**
	 * CODIGO: A55_CD4_000515
	 */
	public static final String ERROR_A55_CD4_000515 =  "A55_CD4_000515";
	
	
	/**
	 * CODIGO: A55_CD4_000516
	 */
	public static final String ERROR_A55_CD4_000516 =  "A55_CD4_000516";
	
	
	/**
	 * CODIGO: A55_CD4_000517
	 * DESCRIPCION: Se ha producido una excepción en el registro de firma y de custodia del documento con el componente [
	 */
	public static final String ERROR_A55_CD4_000517 =  "A55_CD4_000517";
	public static final String MENSAJE_A55_CD4_000517 =  "Se ha producido una excepción en el registro de firma y de custodia del documento con el componente [";
	
	
	/**
	 * CODIGO: A55_CD4_000518
	 * DESCRIPCION: Error desconocido al crear el firmante.
	 */
	public static final String ERROR_A55_CD4_000518 =  "A55_CD4_000518";
	public static final String MENSAJE_A55_CD4_000518 =  "Error desconocido al crear el firmante.";
	
	
	/**
	 * CODIGO: A55_CD4_000519
	 * DESCRIPCION: No se ha podido obtener el firmante en Custodia Digital. COD: [
	 */
	public static final String ERROR_A55_CD4_000519 =  "A55_CD4_000519";
	/**
	 * Ends with an open result-code bracket, which must be closed with MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_000519 =  "No se ha podido obtener el firmante en Custodia Digital. COD: [";

	
	/**
	 * CODIGO: A55_CD4_000520
	 * DESCRIPCION: No se ha podido crear el firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Documento afectado [
	 */
	public static final String ERROR_A55_CD4_000520 =  "A55_CD4_000520";
	/**
	 * Used when Custodia Digital gave no response at all. A response carrying an error code uses
	 * the COD message that follows.
	 */
	public static final String MENSAJE_A55_CD4_000520 =  "No se ha podido crear el firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Documento afectado [";
	

	/**
	 * CODIGO: A55_CD4_000521
	 * DESCRIPCION: No se ha podido crear el firmante en Custodia Digital. COD: [
	 */
	public static final String ERROR_A55_CD4_000521 =  "A55_CD4_000521";
	public static final String MENSAJE_A55_CD4_000521 =  "No se ha podido crear el firmante en Custodia Digital. COD: [";

	
	/**
	 * CODIGO: A55_CD4_000522
	 * DESCRIPCION: No se ha podido actualizar el firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Documento afectado [
	 */
	public static final String ERROR_A55_CD4_000522 =  "A55_CD4_000522";
	public static final String MENSAJE_A55_CD4_000522 =  "No se ha podido actualizar el firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Documento afectado [";

	
	/**
	 * CODIGO: A55_CD4_000523
	 * DESCRIPCION: No se ha podido actualizar el firmante en Custodia Digital. COD: [
	 */
	public static final String ERROR_A55_CD4_000523 =  "A55_CD4_000523";
	public static final String MENSAJE_A55_CD4_000523 =  "No se ha podido actualizar el firmante en Custodia Digital. COD: [";

	
	/**
	 * CODIGO: A55_CD4_000524
	 * DESCRIPCION: Se ha producido una excepción al crear el firmante.
	 */
	public static final String ERROR_A55_CD4_000524 =  "A55_CD4_000524";
	public static final String MENSAJE_A55_CD4_000524 =  "Se ha producido una excepción al crear el firmante.";
	
	
	/**
	 * CODIGO: A55_CD4_000525
	 * DESCRIPCION: Error desconocido al obtener el firmante.
	 */
	public static final String ERROR_A55_CD4_000525 =  "A55_CD4_000525";
	public static final String MENSAJE_A55_CD4_000525 =  "Error desconocido al obtener el firmante";
	
	
	/**
	 * CODIGO: A55_CD4_000526
	 * DESCRIPCION: No se ha obtenido respuesta desde el servidor de @firma para obtener los datos del certificado.
	 */
	public static final String ERROR_A55_CD4_000526 =  "A55_CD4_000526";
	public static final String MENSAJE_A55_CD4_000526 =  "No se ha obtenido respuesta desde el servidor de @firma para obtener los datos del certificado.";
	
	
	/**
	 * CODIGO: A55_CD4_000527
	 * DESCRIPCION: No se ha recuperado ningún dato para el firmante a partir de la firma.
	 */
	public static final String ERROR_A55_CD4_000527 =  "A55_CD4_000527";
	public static final String MENSAJE_A55_CD4_000527 =  "No se ha recuperado ningún dato para el firmante a partir de la firma.";
	
	
	/**
	 * CODIGO: A55_CD4_000528
	 * DESCRIPCION: No se ha recuperado ningún CAMPO para el firmante a partir de la firma.
	 */
	public static final String ERROR_A55_CD4_000528 =  "A55_CD4_000528";
	public static final String MENSAJE_A55_CD4_000528 =  "No se ha recuperado ningún CAMPO para el firmante a partir de la firma.";
	
	
	/**
	 * CODIGO: A55_CD4_000529
	 * DESCRIPCION: La firma no es válida, por lo que no se puede continuar con el proceso de firma.
	 */
	public static final String ERROR_A55_CD4_000529 =  "A55_CD4_000529";
	public static final String MENSAJE_A55_CD4_000529 =  "La firma no es válida, por lo que no se puede continuar con el proceso de firma.";
	
	
	/**
	 * CODIGO: A55_CD4_000530
	 * DESCRIPCION: Ha ocurrido una excepción al obtener el firmante a partir de la firma realizada.
	 */
	public static final String ERROR_A55_CD4_000530 =  "A55_CD4_000530";
	public static final String MENSAJE_A55_CD4_000530 =  "Ha ocurrido una excepción al obtener el firmante a partir de la firma realizada.";
	
	
	
	
	
	

	
	/************************************************************************************************
	 *  ************** PROCESOS DE FIRMA EN SERVIDOR ************** 
	 ************************************************************************************************/
	
	
	// BLOQUE ETIQUETAS CODIGOS FIRMA SERVIDOR
	public static final String ERROR_A55_CD4_000531 = "A55_CD4_000531";
	/**
	 * Server-side signing codes. Several texts repeat messages from the client-side signing codes
	 * above, including the empty-stream, hash and null-response messages. The code, not the text,
	 * shows which path failed, so keep the two sets distinct when searching logs or branching on
	 * results.
	 */
	public static final String MENSAJE_A55_CD4_000531 = "Error desconocido al realizar la firma en servidor y/o registrar el documento en custodia.";

	public static final String ERROR_A55_CD4_000532 = "A55_CD4_000532";
	/**
	 * Same two-part layout as the client-side registration message, but worded for server-side
	 * signing followed by custody. The second part closes the bracket itself.
	 */
	public static final String MENSAJE_A55_CD4_000532_1 = "No se ha facilitado ningún contenido para el documento [";
	public static final String MENSAJE_A55_CD4_000532_2 = "] para ser firmado en servidor y custodiado.";
	
	public static final String ERROR_A55_CD4_000533 = "A55_CD4_000533";
	/**
	 * The text is identical to the client-side empty-document message. Only this code identifies
	 * the server-side path.
	 */
	public static final String MENSAJE_A55_CD4_000533_1 = "El documento [";
	public static final String MENSAJE_A55_CD4_000533_2 = "] se encuentra vacío o el Stream se encuentra al final del documento.";
	
	public static final String ERROR_A55_CD4_000534 = "A55_CD4_000534";
	/**
	 * The text is identical to the client-side hash failure message. Use this code for the server
	 * path.
	 */
	public static final String MENSAJE_A55_CD4_000534 = "No se ha podido obtener el código hash a partir del documento a firmar.";

	public static final String ERROR_A55_CD4_000535 = "A55_CD4_000535";
	public static final String MENSAJE_A55_CD4_000535 = "La firma en servidor realizada carece de contenido para el documento [";

	public static final String ERROR_A55_CD4_000536 = "A55_CD4_000536";
	/**
	 * The document name sits between _1 and _2. The second part closes the bracket and states that
	 * verification returned null, as opposed to the verification error below.
	 */
	public static final String MENSAJE_A55_CD4_000536_1 = "No se ha podido verificar la firma en servidor para el documento [";
	public static final String MENSAJE_A55_CD4_000536_2 = "]. Se ha devuelto el valor NULL.";
	
	public static final String ERROR_A55_CD4_000537 = "A55_CD4_000537";
	public static final String MENSAJE_A55_CD4_000537 = "La firma en servidor ha dado error de verificación para el documento [";
	
	public static final String ERROR_A55_CD4_000538 = "A55_CD4_000538";
	/**
	 * The text is identical to the client-side null-response message. Only this code shows that
	 * the null response came from the server-side path.
	 */
	public static final String MENSAJE_A55_CD4_000538 = "No se ha recibido objeto de  respuesta desde el cliente de @firma [respuesta = NULL] para el documento [";
	
	public static final String ERROR_A55_CD4_000539 = "A55_CD4_000539";
	public static final String MENSAJE_A55_CD4_000539_1 = "No se ha podido finalizar al firma en @firma para el documento [";
	public static final String MENSAJE_A55_CD4_000539_2 = "]. Se ha obtenido la siguiente respuesta desde @firma: [";
	
	public static final String ERROR_A55_CD4_000540 = "A55_CD4_000540";
	/**
	 * Four-part message with four bracketed values in this order: alias, document, issuer, serial
	 * number. Parts two to four each close the previous bracket and open the next. The last value
	 * still needs MENSAJE_A55_CD4_FIN. Example: _1 + "firma01" + _2 + "acta.pdf" + _3 +
	 * "CN=Emisor" + _4 + "12AB" + FIN gives "...con alias [firma01] para el documento [acta.pdf]
	 * carece de emisor [CN=Emisor] o de número de serie [12AB]."
	 */
	public static final String MENSAJE_A55_CD4_000540_1 = "El certificado utilizado para la firma en servidor con alias [";
	public static final String MENSAJE_A55_CD4_000540_2 = "] para el documento [";
	public static final String MENSAJE_A55_CD4_000540_3 = "] carece de emisor [";
	public static final String MENSAJE_A55_CD4_000540_4 = "] o de número de serie [";
	
	public static final String ERROR_A55_CD4_000541 = "A55_CD4_000541";
	/**
	 * Ends with an open "[" for the affected document. The text matches the client-side update
	 * message, and only this code marks the server path.
	 */
	public static final String MENSAJE_A55_CD4_000541 = "No se ha podido actualizar el firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Documento afectado [";
	
	public static final String ERROR_A55_CD4_000542 = "A55_CD4_000542";
	
	public static final String ERROR_A55_CD4_000543 = "A55_CD4_000543";
	
	// FIN BLOQUE ETIQUETAS CODIGOS FIRMA SERVIDOR
	
	
	// CUSTODIA RECUPERAR FIRMA
	/**
	 * CODIGO: A55_CD4_000544
	 * DESCRIPCION: No se han podido obtener los datos de firma a partir de los datos proporcionados.
	 */
	public static final String ERROR_A55_CD4_000544 = "A55_CD4_000544";
	public static final String MENSAJE_A55_CD4_000544 = "No se han podido obtener los datos de firma a partir de los datos proporcionados.";

	/**
	 * CODIGO: A55_CD4_000545
	 * DESCRIPCION: No se ha proporcionado ningún identificador de transacción de firma.
	 */
	public static final String ERROR_A55_CD4_000545 = "A55_CD4_000545";
	public static final String MENSAJE_A55_CD4_000545 = "No se ha proporcionado ningún identificador de transacción de firma.";
	
	/**
	 * CODIGO: A55_CD4_000546
	 * DESCRIPCION: No se ha obtenido respuesta desde Custodia Digital al obtener la firma asociada al identificador de firma [
	 */
	public static final String ERROR_A55_CD4_000546 = "A55_CD4_000546";
	public static final String MENSAJE_A55_CD4_000546 = "No se ha obtenido respuesta desde Custodia Digital al obtener la firma asociada al identificador de firma [";

	/**
	 * CODIGO: A55_CD4_000547
	 * DESCRIPCION: Se ha obtenido respuesta desde Custodia Digital al recuperar las firmas del identificador de transacción
	 * de firma [
	 * 
	 * [PARTE 2: ] pero no se han obtenido firmas asociadas.
	 */
	public static final String ERROR_A55_CD4_000547 = "A55_CD4_000547";
	/**
	 * Transaction id between _1 and _2. The second part closes the bracket and says that a
	 * response arrived but held no signatures, which is different from receiving no response at
	 * all.
	 */
	public static final String MENSAJE_A55_CD4_000547_1 = "Se ha obtenido respuesta desde Custodia Digital al recuperar las firmas del identificador de transacción de firma [";
	public static final String MENSAJE_A55_CD4_000547_2 = "] pero no se han obtenido firmas asociadas.";

	/**
	 * CODIGO: A55_CD4_000548
	 * DESCRIPCION: Desde Custodia Digital no se ha obtenido el contenido de la firma para el identificador de
	 * transacción de firma [
	 */
	public static final String ERROR_A55_CD4_000548 = "A55_CD4_000548";
	public static final String MENSAJE_A55_CD4_000548 = "Desde Custodia Digital no se ha obtenido el contenido de la firma para el identificador de transacción de firma [";

	/**
	 * CODIGO: A55_CD4_000549
	 * DESCRIPCION:No se ha obtenido respuesta desde Custodia Digital al obtener el firmante asociado al identificador
	 * de firma [
	 * PARTE 2: ] y con path alfresco [
	 */
	public static final String ERROR_A55_CD4_000549 = "A55_CD4_000549";
	/**
	 * Two values: the signature identifier after _1 and the Alfresco path after _2. Only the
	 * identifier bracket is closed by _2. The path needs MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_000549_1 = "No se ha obtenido respuesta desde Custodia Digital al obtener el firmante asociado al identificador de firma [";
	public static final String MENSAJE_A55_CD4_000549_2 = "] y con path alfresco [";
	
	/**
	 * CODIGO: A55_CD4_000550
	 * DESCRIPCION: Se ha obtenido respuesta desde Custodia Digital al recuperar el firmante asociado al identificador
	 * de transacción de firma [
	 * PARTE2: ] y con path alfresco [
	 * PARTE3:] pero no se han obtenido firmantes asociados.
	 */
	public static final String ERROR_A55_CD4_000550 = "A55_CD4_000550";
	/**
	 * Three-part message: transaction id, then Alfresco path, then a closing part that ends the
	 * sentence. Example: "...de transacción de firma [T-1] y con path alfresco [/ruta/x] pero no
	 * se han obtenido firmantes asociados."
	 */
	public static final String MENSAJE_A55_CD4_000550_1 = "Se ha obtenido respuesta desde Custodia Digital al recuperar el firmante asociado al identificador de transacción de firma [";
	public static final String MENSAJE_A55_CD4_000550_2 = "] y con path alfresco [";
	public static final String MENSAJE_A55_CD4_000550_3 = "] pero no se han obtenido firmantes asociados.";

	/**
	 * CODIGO: A55_CD4_000551
	 * DESCRIPCION: No se ha podido obtener el firmante para el identificador de transacción de firma [
	 * PARTE2: ] y con path alfresco [
	 */
	public static final String ERROR_A55_CD4_000551 = "A55_CD4_000551";
	/**
	 * Same two values as the no-response message, transaction id then Alfresco path. The path
	 * bracket needs MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_000551_1 = "No se ha podido obtener el firmante para el identificador de transacción de firma [";
	public static final String MENSAJE_A55_CD4_000551_2 = "] y con path alfresco [";

	/**
	 * CODIGO: A55_CD4_000552
	 * DESCRIPCION: No se ha podido obtener el firmante para el identificador de transacción de firma [
	 */
	public static final String ERROR_A55_CD4_000552 = "A55_CD4_000552";
	public static final String MENSAJE_A55_CD4_000552 = "No se ha podido obtener el firmante para el identificador de transacción de firma [";
	
	/**
	 * CODIGO: A55_CD4_000553
	 * DESCRIPCION: Se ha producido una excepción al recuperar la firma.
	 */
	public static final String ERROR_A55_CD4_000553 = "A55_CD4_000553";
	public static final String MENSAJE_A55_CD4_000553 = "Se ha producido una excepción al recuperar la firma.";
	
	
	// CUSTODIA GESTIÓN DOCUMENTO

	/**
	 * CODIGO: A55_CD4_000554
	 * DESCRIPCION: Error desconocido al recuperar el documento desde Custodia Digital.
	 */
	public static final String ERROR_A55_CD4_000554 = "A55_CD4_000554";
	public static final String MENSAJE_A55_CD4_000554 = "Error desconocido al recuperar el documento desde Custodia Digital.";

	/**
	 * CODIGO: A55_CD4_000555
	 * DESCRIPCION: No se ha proporcionado ningún identificador de Custodia Digital.
	 */
	public static final String ERROR_A55_CD4_000555 = "A55_CD4_000555";
	public static final String MENSAJE_A55_CD4_000555 = "No se ha proporcionado ningún identificador de Custodia Digital.";

	/**
	 * CODIGO: A55_CD4_000556
	 * DESCRIPCION: No se ha obtenido respuesta desde Custodia Digital al obtener el documento con id [
	 */
	public static final String ERROR_A55_CD4_000556 = "A55_CD4_000556";
	public static final String MENSAJE_A55_CD4_000556 = "No se ha obtenido respuesta desde Custodia Digital al obtener el documento con id [";
	
	/**
	 * CODIGO: A55_CD4_000557
	 * DESCRIPCION: Se ha obtenido respuesta desde Custodia Digital al recuperar el documento con id [
	 * PARTE2: ] pero no se ha obtenido ningún documento.
	 */
	public static final String ERROR_A55_CD4_000557 = "A55_CD4_000557";
	/**
	 * Document id between the two parts. The second part closes the bracket and marks a response
	 * that contained no document.
	 */
	public static final String MENSAJE_A55_CD4_000557_1 = "Se ha obtenido respuesta desde Custodia Digital al recuperar el documento con id [";
	public static final String MENSAJE_A55_CD4_000557_2 = "] pero no se ha obtenido ningún documento.";
	
	/**
	 * CODIGO: A55_CD4_000558
	 * DESCRIPCION: No se ha podido obtener el documento desde Custodia Digital con id [
	 */
	public static final String ERROR_A55_CD4_000558 = "A55_CD4_000558";
	public static final String MENSAJE_A55_CD4_000558 = "No se ha podido obtener el documento desde Custodia Digital con id [";
	
	
	/**
	 * CODIGO: A55_CD4_000559
	 * DESCRIPCION: Se ha producido una excepción al recuperar el documento desde Custodia Digital.
	 */
	public static final String ERROR_A55_CD4_000559 = "A55_CD4_000559";
	public static final String MENSAJE_A55_CD4_000559 = "Se ha producido una excepción al recuperar el documento desde Custodia Digital.";
	
	
	/**
	 * CODIGO: A55_CD4_000560
	 * DESCRIPCION: Error desconocido al eliminar el documento desde Custodia Digital.
	 */
	public static final String ERROR_A55_CD4_000560 = "A55_CD4_000560";
	public static final String MENSAJE_A55_CD4_000560 = "Error desconocido al eliminar el documento desde Custodia Digital.";
	
	
	
	/**
	 * CODIGO: A55_CD4_000561
	 * DESCRIPCION: No se ha obtenido respuesta desde Custodia Digital al obtener la firma del documento con id [
	 */
	public static final String ERROR_A55_CD4_000561 = "A55_CD4_000561";
	public static final String MENSAJE_A55_CD4_000561 = "No se ha obtenido respuesta desde Custodia Digital al obtener la firma del documento con id [";
	
	
	/**
	 * CODIGO: A55_CD4_000562
	 * DESCRIPCION: No se ha obtenido respuesta desde Custodia Digital al eliminar la firma con id [
	 */
	public static final String ERROR_A55_CD4_000562 = "A55_CD4_000562";
	public static final String MENSAJE_A55_CD4_000562 = "No se ha obtenido respuesta desde Custodia Digital al eliminar la firma con id [";
	
	
	/**
	 * CODIGO: A55_CD4_000563
	 * DESCRIPCION: No se ha podido eliminar la firma desde Custodia Digital con id [
	 */
	public static final String ERROR_A55_CD4_000563 = "A55_CD4_000563";
	public static final String MENSAJE_A55_CD4_000563 = "No se ha podido eliminar la firma desde Custodia Digital con id [";
	
	
	/**
	 * CODIGO: A55_CD4_000564
	 * DESCRIPCION: No se ha obtenido respuesta desde Custodia Digital al eliminar el documento con id [
	 */
	public static final String ERROR_A55_CD4_000564 = "A55_CD4_000564";
	public static final String MENSAJE_A55_CD4_000564 = "No se ha obtenido respuesta desde Custodia Digital al eliminar el documento con id [";
	
	
	/**
	 * CODIGO: A55_CD4_000565
	 * DESCRIPCION: No se ha podido eliminar el documento desde Custodia Digital con id [
	 */
	public static final String ERROR_A55_CD4_000565 = "A55_CD4_000565";
	public static final String MENSAJE_A55_CD4_000565 = "No se ha podido eliminar el documento desde Custodia Digital con id [";
	
	
	/**
	 * CODIGO: A55_CD4_000566
	 * DESCRIPCION: Se ha producido una excepción al eliminar el documento desde Custodia Digital.
	 */
	public static final String ERROR_A55_CD4_000566 = "A55_CD4_000566";
	public static final String MENSAJE_A55_CD4_000566 = "Se ha producido una excepción al eliminar el documento desde Custodia Digital.";
	
	

	/************************************************************************************************
	 *  ************** PROCESOS DE VALIDACIÓN DE FIRMAS ************** 
	 ************************************************************************************************/

	/**
	 * CODIGO: A55_CD4_000567
	 * DESCRIPCION: Se ha producido un error no controlado al obtener los datos del certificado.
	 */
	public static final String ERROR_A55_CD4_000567 = "A55_CD4_000567";
	/**
	 * Validation codes. The 0020xx authentication range repeats several of these texts, and only
	 * the code distinguishes validation from authentication.
	 */
	public static final String MENSAJE_A55_CD4_000567 = "Se ha producido un error no controlado al obtener los datos del certificado.";


	/**
	 * <li>
	 * CODIGO: A55_CD4_000568
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha proporcionado ningún certificado en Base64 a validar.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000568 = "A55_CD4_000568";
	public static final String MENSAJE_A55_CD4_000568 = "No se ha proporcionado ningún certificado en Base64 a validar.";

	/**
	 * <li>
	 * CODIGO: A55_CD4_000569
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha obtenido respuesta por parte de @firma a la hora de validar el certificado.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000569 = "A55_CD4_000569";
	public static final String MENSAJE_A55_CD4_000569 = "No se ha obtenido respuesta por parte de @firma a la hora de validar el certificado.";

	/**
	 * <li>
	 * CODIGO: A55_CD4_000570
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha obtenido ningún campo asociado al certificado desde @firma. COD:[
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000570 = "A55_CD4_000570";
	public static final String MENSAJE_A55_CD4_000570 = "No se ha obtenido ningún campo asociado al certificado desde @firma. COD:[";


	/**
	 * <li>
	 * CODIGO: A55_CD4_000571
	 * </li>
	 * <li>
	 * DESCRIPCION: Se ha producido una excepción al obtener los datos del certificado.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000571 = "A55_CD4_000571";
	public static final String MENSAJE_A55_CD4_000571 = "Se ha producido una excepción al obtener los datos del certificado.";

	
	/**
	 * <li>
	 * CODIGO: A55_CD4_000572
	 * </li>
	 * <li>
	 * DESCRIPCION: Error desconocido al validar la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000572 = "A55_CD4_000572";
	public static final String MENSAJE_A55_CD4_000572 = "Error desconocido al validar la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_000573
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha proporcionado ninguna firma a validar.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000573 = "A55_CD4_000573";
	public static final String MENSAJE_A55_CD4_000573 = "No se ha proporcionado ninguna firma a validar.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_000574
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha obtenido respuesta desde el servidor de @firma al validar la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000574 = "A55_CD4_000574";
	public static final String MENSAJE_A55_CD4_000574 = "No se ha obtenido respuesta desde el servidor de @firma al validar la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_000575
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha recuperado ningún dato para el firmante a partir de la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000575 = "A55_CD4_000575";
	public static final String MENSAJE_A55_CD4_000575 = "No se ha recuperado ningún dato para el firmante a partir de la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_000576
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha recuperado ningún CAMPO para el firmante a partir de la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000576 = "A55_CD4_000576";
	public static final String MENSAJE_A55_CD4_000576 = "No se ha recuperado ningún CAMPO para el firmante a partir de la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_000577
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha recuperado el identificador del firmante a partir de la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000577 = "A55_CD4_000577";
	public static final String MENSAJE_A55_CD4_000577 = "No se ha recuperado el identificador del firmante a partir de la firma.";
	

	/**
	 * <li>
	 * CODIGO: A55_CD4_000578
	 * </li>
	 * <li>
	 * DESCRIPCION: Excepción no controlada al validar la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_000578 = "A55_CD4_000578";
	public static final String MENSAJE_A55_CD4_000578 = "Excepción no controlada al validar la firma.";
	
	
	/**
	 * CODIGO: A55_CD4_000579
	 * DESCRIPCION: Error desconocido al registar un documento en el sistema.
	 */
	public static final String ERROR_A55_CD4_000579 = "A55_CD4_000579";
	/**
	 * Covers registering a document in custody without a signature, unlike the earlier code that
	 * covers registering a signature together with its document.
	 */
	public static final String MENSAJE_A55_CD4_000579 = "Error desconocido al registar un documento en el sistema.";

	
	/**
	 * CODIGO: A55_CD4_000580
	 * DESCRIPCION: Se ha producido una excepción en la de custodia del documento con el componente [
	 */
	public static final String ERROR_A55_CD4_000580 = "A55_CD4_000580";
	public static final String MENSAJE_A55_CD4_000580 = "Se ha producido una excepción en la de custodia del documento con el componente [";

	
	/**
	 * CODIGO: A55_CD4_000581
	 * DESCRIPCION: No se ha obtenido respuesta desde el servidor de @firma al obtener la firma asociada al identificador de firma [
	 */
	public static final String ERROR_A55_CD4_000581 = "A55_CD4_000581";
	public static final String MENSAJE_A55_CD4_000581 = "No se ha obtenido respuesta desde el servidor de @firma al obtener la firma asociada al identificador de firma [";
	

	/**
	 * CODIGO: A55_CD4_000582
	 * DESCRIPCION: No se ha obtenido respuesta desde Custodia Digital al obtener el documento con identificador 
	 * de firma [
	 */
	public static final String ERROR_A55_CD4_000582 = "A55_CD4_000582";
	public static final String MENSAJE_A55_CD4_000582 = "No se ha obtenido respuesta desde Custodia Digital al obtener el documento con identificador de firma [";
	
	
	/**
	 * CODIGO: A55_CD4_000583
	 * DESCRIPCION: Se ha obtenido respuesta desde Custodia Digital al recuperar el documento con identificador 
	 * de firma [
	 * [PARTE2: ] pero no se ha obtenido ningún documento.
	 */
	public static final String ERROR_A55_CD4_000583 = "A55_CD4_000583";
	/**
	 * Signature identifier between the two parts. The second part closes it and ends the sentence.
	 */
	public static final String MENSAJE_A55_CD4_000583_1 = "Se ha obtenido respuesta desde Custodia Digital al recuperar el documento con identificador de firma [";
	public static final String MENSAJE_A55_CD4_000583_2 = "] pero no se ha obtenido ningún documento.";
	
	
	/**
	 * CODIGO: A55_CD4_000584
	 * DESCRIPCION: No se ha podido actualizar el detalle del firmante de firma en servidor en Custodia Digital. 
	 * No se ha obtenido respuesta desde Custodia Digital. Firmante afectado [
	 */
	public static final String ERROR_A55_CD4_000584 = "A55_CD4_000584";
	/**
	 * Concerns the signer detail for server-side signing. The nearby code without "firma en
	 * servidor" covers the ordinary signer.
	 */
	public static final String MENSAJE_A55_CD4_000584 = "No se ha podido actualizar el detalle del firmante de firma en servidor en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Firmante afectado [";

	/**
	 * CODIGO: A55_CD4_000585
	 * DESCRIPCION: No se ha podido podido actualizar el detalle del firmante de firma en servidor en Custodia Digital.
	 * 	COD: [
	 */
	public static final String ERROR_A55_CD4_000585 = "A55_CD4_000585";
	public static final String MENSAJE_A55_CD4_000585 = "No se ha podido podido actualizar el detalle del firmante de firma en servidor en Custodia Digital. COD: [";

	/**
	 * CODIGO: A55_CD4_000586
	 * DESCRIPCION: No se ha podido actualizar el detalle del firmante en Custodia Digital. 
	 * No se ha obtenido respuesta desde Custodia Digital. Firmante afectado [
	 */
	public static final String ERROR_A55_CD4_000586 = "A55_CD4_000586";
	public static final String MENSAJE_A55_CD4_000586 = "No se ha podido actualizar el detalle del firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Firmante afectado [";


	/**
	 * CODIGO: A55_CD4_000587
	 * DESCRIPCION: No se ha podido podido actualizar el detalle del firmante en Custodia Digital.
	 * 	COD: [
	 */
	public static final String ERROR_A55_CD4_000587 = "A55_CD4_000587";
	public static final String MENSAJE_A55_CD4_000587 = "No se ha podido podido actualizar el detalle del firmante en Custodia Digital. COD: [";


	
	
	
	/************************************************************************************************
	 *  **************  PROCESOS DE AUTENTICACIÓN  ************** 
	 ************************************************************************************************/
	
	/**
	 *  --------- BLOQUE INICIO AUTENTICACION ---------
	 */
	/**
	 * CODIGO: A55_CD4_002000
	 * DESCRIPCION: Se ha producido un error no controlado al generar los datos de inicio de la autenticación [
	 */
	public static final String ERROR_A55_CD4_002000 = "A55_CD4_002000";
	/**
	 * Authentication range. Start-of-authentication codes come first, then MiniApplet, then the
	 * ticket facade, then shared certificate and signature checks.
	 */
	public static final String MENSAJE_A55_CD4_002000 = "Se ha producido un error no controlado al generar los datos de inicio de la autenticación [";
	
	
	/**
	 * CODIGO: A55_CD4_002001
	 * DESCRIPCION: No se ha podido generar el hash de firma para la autenticación [
	 */
	public static final String ERROR_A55_CD4_002001 = "A55_CD4_002001";
	public static final String MENSAJE_A55_CD4_002001 = "No se ha podido generar el hash de firma para la autenticación [";

	
	/**
	 * CODIGO: A55_CD4_002002
	 * DESCRIPCION: No se ha obtenido respuesta desde @firma para generar el ticket para la autenticación [
	 */
	public static final String ERROR_A55_CD4_002002 = "A55_CD4_002002";
	public static final String MENSAJE_A55_CD4_002002 = "No se ha obtenido respuesta desde @firma para generar el ticket para la autenticación [";


	/**
	 * CODIGO: A55_CD4_002003
	 * DESCRIPCION: Se ha producido un error al generar el ticket COD:[
	 */
	public static final String ERROR_A55_CD4_002003 = "A55_CD4_002003";
	public static final String MENSAJE_A55_CD4_002003 = "Se ha producido un error al generar el ticket COD:[";

	
	/**
	 * CODIGO: A55_CD4_002004
	 * DESCRIPCION: Se ha producido una excepción al generar los datos de inicio de la autenticación [
	 */
	public static final String ERROR_A55_CD4_002004 = "A55_CD4_002004";
	public static final String MENSAJE_A55_CD4_002004 = "Se ha producido una excepción al generar los datos de inicio de la autenticación [";

	
	/**
	 *  --------- BLOQUE AUTENTICACIÓN CON MINIAPPLET ---------
	 */	
	/**
	 * CODIGO: A55_CD4_002005
	 * DESCRIPCION: Se ha producido un error no controlado al validar la autenticación [
	 */
	public static final String ERROR_A55_CD4_002005 = "A55_CD4_002005";
	public static final String MENSAJE_A55_CD4_002005 = "Se ha producido un error no controlado al validar la autenticación [";

	
	/**
	 * CODIGO: A55_CD4_002006
	 * DESCRIPCION: Error al finalizar la autenticación con Miniapplet para [
	 */
	public static final String ERROR_A55_CD4_002006 = "A55_CD4_002006";
	public static final String MENSAJE_A55_CD4_002006 = "Error al finalizar la autenticación con Miniapplet para [";

	
	/**
	 *  --------- BLOQUE AUTENTICACIÓN CON FACHADA DE TICKETS ---------
	 */	
	/**
	 * CODIGO: A55_CD4_002007
	 * DESCRIPCION: Se ha producido un error en la Fachada de Tickets. COD:[
	 */
	public static final String ERROR_A55_CD4_002007 = "A55_CD4_002007";
	public static final String MENSAJE_A55_CD4_002007 = "Se ha producido un error en la Fachada de Tickets. COD:[";

	
	/**
	 * CODIGO: A55_CD4_002008
	 * DESCRIPCION: El identificador de SESSION de la respuesta [
	 * PARTE 2: ] no coincide con el generado [
	 */
	public static final String ERROR_A55_CD4_002008 = "A55_CD4_002008";
	/**
	 * The identifier taken from the response goes after _1, and the generated one after _2, then
	 * MENSAJE_A55_CD4_FIN. Swapping the two values reverses the meaning of the message.
	 */
	public static final String MENSAJE_A55_CD4_002008_1 = "El identificador de SESSION de la respuesta [";
	public static final String MENSAJE_A55_CD4_002008_2 = "] no coincide con el generado [";

	
	/**
	 * CODIGO: A55_CD4_002009
	 * DESCRIPCION: El identificador de aplicación de la respuesta [
	 * PARTE 2: ] no coincide con el del componente [
	 */
	public static final String ERROR_A55_CD4_002009 = "A55_CD4_002009";
	/**
	 * The application id from the response comes first, then the component's own id, then
	 * MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_002009_1 = "El identificador de aplicación de la respuesta [";
	public static final String MENSAJE_A55_CD4_002009_2 = "] no coincide con el del componente [";
	
	
	/**
	 * CODIGO: A55_CD4_002010
	 * DESCRIPCION: El ticket de la respuesta  [
	 * PARTE 2: ] no coincide con el generado [
	 */
	public static final String ERROR_A55_CD4_002010 = "A55_CD4_002010";
	/**
	 * The ticket from the response comes first, then the generated ticket, then
	 * MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_002010_1 = "El ticket de la respuesta  [";
	public static final String MENSAJE_A55_CD4_002010_2 = "] no coincide con el generado [";
	
	
	/**
	 * CODIGO: A55_CD4_002011
	 * DESCRIPCION: No se ha recibido respuesta por parte de @firma a la hora de validar el ticket [ 
	 */
	public static final String ERROR_A55_CD4_002011 = "A55_CD4_002011";
	public static final String MENSAJE_A55_CD4_002011 = "No se ha recibido respuesta por parte de @firma a la hora de validar el ticket [";

	
	/**
	 * CODIGO: A55_CD4_002012
	 * DESCRIPCION: Se ha producido un error a la hora de validar el ticket contra @firma. COD:[
	 */
	public static final String ERROR_A55_CD4_002012 = "A55_CD4_002012";
	public static final String MENSAJE_A55_CD4_002012 = "Se ha producido un error a la hora de validar el ticket contra @firma. COD:[";
	

	/**
	 * CODIGO: A55_CD4_002013
	 * DESCRIPCION: El certificado digital no ha podido ser validado correctamente. COD:[
	 */
	public static final String ERROR_A55_CD4_002013 = "A55_CD4_002013";
	public static final String MENSAJE_A55_CD4_002013 = "El certificado digital no ha podido ser validado correctamente. COD:[";
	
	
	/**
	 * CODIGO: A55_CD4_002014
	 * DESCRIPCION: Se ha producido una excepción al validar la autenticación con Fachada de Tickets para [
	 */
	public static final String ERROR_A55_CD4_002014 = "A55_CD4_002014";
	public static final String MENSAJE_A55_CD4_002014 = "Se ha producido una excepción al validar la autenticación con Fachada de Tickets para [";
	
	
	/**
	 *  --------- BLOQUE COMÚN EXTRACCIÓN DATOS CERT ---------
	 */
	//DATOS CERTIFICADOS AUTENTICACIÓN
	/**
	 * CODIGO: A55_CD4_002015
	 * DESCRIPCION: Se ha producido un error no controlado al obtener los datos del certificado para la autenticación [
	 */
	public static final String ERROR_A55_CD4_002015 = "A55_CD4_002015";
	/**
	 * Certificate-data codes for authentication. Their texts repeat the validation messages, and
	 * the codes keep the two flows apart.
	 */
	public static final String MENSAJE_A55_CD4_002015 = "Se ha producido un error no controlado al obtener los datos del certificado para la autenticación [";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002016
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha proporcionado ningún certificado en Base64 a validar.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002016 = "A55_CD4_002016";
	public static final String MENSAJE_A55_CD4_002016 = "No se ha proporcionado ningún certificado en Base64 a validar.";

	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002017
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha obtenido respuesta por parte de @firma a la hora de validar el certificado.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002017 = "A55_CD4_002017";
	public static final String MENSAJE_A55_CD4_002017 = "No se ha obtenido respuesta por parte de @firma a la hora de validar el certificado.";

	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002018
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha obtenido ningún campo asociado al certificado desde @firma. COD:[
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002018 = "A55_CD4_002018";
	public static final String MENSAJE_A55_CD4_002018 = "No se ha obtenido ningún campo asociado al certificado desde @firma. COD:[";

	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002019
	 * </li>
	 * <li>
	 * DESCRIPCION: Se ha producido una excepción al obtener los datos del certificado para la autenticación [
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002019 = "A55_CD4_002019";
	public static final String MENSAJE_A55_CD4_002019 = "Se ha producido una excepción al obtener los datos del certificado para la autenticación [";
	

	/**
	 *  ------ BLIQUE COMUN VERIFICACIÓN FIRMA ------
	 */
	// VERIFICACIÓN FIRMA DE AUTENTICACIÓN
	/**
	 * <li>
	 * CODIGO: A55_CD4_002020
	 * </li>
	 * <li>
	 * DESCRIPCION: Error desconocido al validar la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002020 = "A55_CD4_002020";
	public static final String MENSAJE_A55_CD4_002020 = "Error desconocido al validar la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002021
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha proporcionado ninguna firma a validar.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002021 = "A55_CD4_002021";
	public static final String MENSAJE_A55_CD4_002021 = "No se ha proporcionado ninguna firma a validar.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002022
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha proporcionado ningún hash de firma a validar.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002022 = "A55_CD4_002022";
	/**
	 * Specific to authentication: the signed hash must also be supplied, which the validation
	 * range does not check.
	 */
	public static final String MENSAJE_A55_CD4_002022 = "No se ha proporcionado ningún hash de firma a validar.";
		
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002023
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha obtenido respuesta desde el servidor de @firma al validar la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002023 = "A55_CD4_002023";
	public static final String MENSAJE_A55_CD4_002023 = "No se ha obtenido respuesta desde el servidor de @firma al validar la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002024
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha recuperado ningún dato para el firmante a partir de la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002024 = "A55_CD4_002024";
	public static final String MENSAJE_A55_CD4_002024 = "No se ha recuperado ningún dato para el firmante a partir de la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002025
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002025 = "A55_CD4_002025";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002026
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha recuperado ningún CAMPO para el firmante a partir de la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002026 = "A55_CD4_002026";
	public static final String MENSAJE_A55_CD4_002026 = "No se ha recuperado ningún CAMPO para el firmante a partir de la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002027
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha recuperado el identificador del firmante a partir de la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002027 = "A55_CD4_002027";
	public static final String MENSAJE_A55_CD4_002027 = "No se ha recuperado el identificador del firmante a partir de la firma.";

	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002028
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha recuperado la fecha de firma a partir de la firma.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002028 = "A55_CD4_002028";
	/**
	 * Specific to authentication: the signing date extracted from the signature is also required.
	 */
	public static final String MENSAJE_A55_CD4_002028 = "No se ha recuperado la fecha de firma a partir de la firma.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002029
	 * </li>
	 * <li>
	 * DESCRIPCION: Excepción no controlada al validar la firma de la autenticación.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002029 = "A55_CD4_002029";
	public static final String MENSAJE_A55_CD4_002029 = "Excepción no controlada al validar la firma de la autenticación.";
	
	
	/*************************************************************
	 * BLOQUE ERRORES ALTA (Y MODIFY) DE FIRMANTE EN CUSTODIA
	 ************************************************************/
	/**
	 * <li>
	 * CODIGO: A55_CD4_002030
	 * </li>
	 * <li>
	 * DESCRIPCION: Error desconocido al registrar al firmante en Custodia.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002030 = "A55_CD4_002030";
	/**
	 * Signer registration range. It separates a missing response from a returned error code, and
	 * creating a signer from updating one.
	 */
	public static final String MENSAJE_A55_CD4_002030 = "Error desconocido al registrar al firmante en Custodia.";
	
	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002031
	 * </li>
	 * <li>
	 * DESCRIPCION: Error al comprobar la existencia del firmante. COD:[
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002031 = "A55_CD4_002031";
	/**
	 * The error code from the existence check goes inside the bracket, closed by
	 * MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_002031 = "Error al comprobar la existencia del firmante. COD:[";


	/**
	 * <li>
	 * CODIGO: A55_CD4_002032
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha podido crear el firmante en Custodia Digital. No se ha obtenido respuesta
	 * desde Custodia Digital. Usuario afectado [
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002032 = "A55_CD4_002032";
	public static final String MENSAJE_A55_CD4_002032 = "No se ha podido crear el firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Usuario afectado [";


	/**
	 * <li>
	 * CODIGO: A55_CD4_002033
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha podido crear el firmante en Custodia Digital. 
	 * COD: [
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002033 = "A55_CD4_002033";
	public static final String MENSAJE_A55_CD4_002033 = "No se ha podido crear el firmante en Custodia Digital. COD: [";

	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002034
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha podido actualizar el firmante en Custodia Digital. No se ha obtenido respuesta
	 * desde Custodia Digital. Usuario afectado [
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002034 = "A55_CD4_002034";
	public static final String MENSAJE_A55_CD4_002034 = "No se ha podido actualizar el firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Usuario afectado [";

	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002035
	 * </li>
	 * <li>
	 * DESCRIPCION: No se ha podido actualizar el firmante en Custodia Digital.
	 * COD: [
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002035 = "A55_CD4_002035";
	public static final String MENSAJE_A55_CD4_002035 = "No se ha podido actualizar el firmante en Custodia Digital. COD: [";

	
	/**
	 * <li>
	 * CODIGO: A55_CD4_002036
	 * </li>
	 * <li>
	 * DESCRIPCION: Se ha producido una excepción al crear el firmante.
	 * </li>
	 */
	public static final String ERROR_A55_CD4_002036 = "A55_CD4_002036";
	public static final String MENSAJE_A55_CD4_002036 = "Se ha producido una excepción al crear el firmante.";
	
	

	/**
	 * CODIGO: A55_CD4_002037
	 * DESCRIPCION: No se ha podido actualizar el detalle del firmante en Custodia Digital. No se ha obtenido respuesta
	 * desde Custodia Digital. Usuario afectado [
	 */
	public static final String ERROR_A55_CD4_002037 = "A55_CD4_002037";
	public static final String MENSAJE_A55_CD4_002037 = "No se ha podido actualizar el detalle del firmante en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital. Usuario afectado [";


	/**
	 * CODIGO: A55_CD4_002038
	 * DESCRIPCION: No se ha podido podido actualizar el detalle del firmante en Custodia Digital. COD: [
	 */
	public static final String ERROR_A55_CD4_002038 = "A55_CD4_002038";
	public static final String MENSAJE_A55_CD4_002038 = "No se ha podido podido actualizar el detalle del firmante en Custodia Digital. COD: [";



	/****************************************************************
	 * MENSAJES INFORMATIVOS DE EXITO 
	 ****************************************************************/
	
	
	public static final String MENSAJE_A55_CD4_EXITO_COMPONER_INFO = "Hash a firmar calculado con éxito.";
	/**
	 * Two-value success message: the transaction id goes after the first fragment, and the custody
	 * identifier after the second. The second fragment closes the first bracket. The custody
	 * identifier still needs MENSAJE_A55_CD4_FIN. Example: "Firma registrada con idTransacción
	 * [T-1] y custodiado el documento en Custodia Digital con identificador [C-9]."
	 */
	public static final String MENSAJE_A55_CD4_EXITO_REGISTRO_FIRMA_1 = "Firma registrada con idTransacción [";
	public static final String MENSAJE_A55_CD4_EXITO_REGISTRO_FIRMA_2 = "] y custodiado el documento en Custodia Digital con identificador [";
	
	/**
	 * Ends with an open "[" for the signer, closed by MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_EXITO_ALTA_FIRMANTE = "Se ha creado correctamente el firmante [";
	public static final String MENSAJE_A55_CD4_EXITO_ACTUALIZA_FIRMANTE = "Se ha actualizado correctamente el firmante [";

	// CUSTODIA RECUPERAR FIRMA
	public static final String MENSAJE_A55_CD4_EXITO_RECUPERAR_FIRMA = "Se han recuperado los datos de firma desde el servidor @firma.";
	public static final String MENSAJE_A55_CD4_EXITO_RECUPERAR_FIRMA_CUST = "Se han recuperado los datos de firma desde el Custodia Digital.";
	
	// CUSTODIA OBTENER DOCUMENTO
	public static final String MENSAJE_A55_CD4_EXITO_RECUPERAR_DOC_CUST = "Se han recuperado los datos del documento desde Custodia Digital.";
	// CUSTODIA ELIMINAR DOCUMENTO
	public static final String MENSAJE_A55_CD4_EXITO_ELIMINAR_DOC_CUST = "Se ha eliminado el documento desde Custodia Digital.";
	
	// CUSTODIA VALIDAR FIRMA
	public static final String MENSAJE_A55_CD4_EXITO_OBTENER_CERTIFICADO = "Se han recuperado los datos del certificado de forma correcta.";
	public static final String MENSAJE_A55_CD4_EXITO_VALIDAR_FIRMA = "Firma y certificado validados correctamente.";
	
	/**
	 * Ends with an open "[" for the custody identifier, closed by MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_EXITO_REGISTRAR_DOC_CUSTODIA = "Custodiado el documento en Custodia Digital con identificador [";



	
	
	
	
	
	//AUTENTICACIÓN

	public static final String MENSAJE_A55_CD4_EXITO_AUT_CREACION = "Se han creado los datos para poder realizar la autenticación [";
	/**
	 * The two suffixes below close the bracket left open by MENSAJE_A55_CD4_EXITO_AUT_CREACION,
	 * and only one of them is used for a given authentication. Example: the creation prefix +
	 * "usuario1" + this gives "Se han creado los datos para poder realizar la autenticación
	 * [usuario1] por MiniApplet." Adding MENSAJE_A55_CD4_FIN as well would close the bracket
	 * twice.
	 */
	public static final String MENSAJE_A55_CD4_EXITO_AUT_CREACION_MINIAPPLET = "] por MiniApplet.";
	public static final String MENSAJE_A55_CD4_EXITO_AUT_CREACION_FACHADA = "] por Fachada de Tickets.";

	
	//FINAL AUT INICIO AUT
	public static final String MENSAJE_A55_CD4_EXITO_AUT_MINIAPPLET = "Se ha finalizado con éxito la autenticación con MiniApplet para [";
	/**
	 * The name of the authenticated party goes in the bracket, followed by MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_EXITO_AUT_FACHADA = "Se ha finalizado con éxito la autenticación con Fachada de Tickets para [";
	
	/**
	 * The same text as the validation success message, kept under its own name for the
	 * authentication flow.
	 */
	public static final String MENSAJE_A55_CD4_EXITO_AUT_OBTENER_CERT = "Se han recuperado los datos del certificado de forma correcta.";
	public static final String MENSAJE_A55_CD4_EXITO_AUT_VERIFICAR_FIRMA = "Firma y certificado validados correctamente.";

	
	
	
	/****************************************************************
	 * ETIQUETAS VARIAS DE MENSAJES/CÓDIGO 
	 ****************************************************************/
	
	// MENSAJER COMUNES
	public static final String MENSAJE_A55_CD4_FIN = "].";
	/**
	 * Common closing fragment for every message that ends in an open "[". Without it the text is
	 * left with an unbalanced bracket and no full stop. Example: MENSAJE_A55_CD4_000556 + "ID-7" +
	 * this gives "...al obtener el documento con id [ID-7]."
	 */
	public static final String MENSAJE_A55_CD4_INTERMEDIO = "] - [";
	/**
	 * Same closing-and-opening role as MENSAJE_A55_CD4_INTERMEDIO, but it labels the second value
	 * as a description. Example: "...[E12] - DESC: [texto]." once MENSAJE_A55_CD4_FIN is added.
	 */
	public static final String MENSAJE_A55_CD4_INTERMEDIO_DESC = "] - DESC: [";
	/**
	 * Closes a value bracket and opens the Custodia Digital result-code bracket in one fragment.
	 * It therefore follows a prefix that does not itself mention Custodia Digital. Example:
	 * MENSAJE_A55_CD4_VINCULO_DOC + "acta.pdf" + this + "E12" + MENSAJE_A55_CD4_FIN gives "No se
	 * ha podido crear el vínculo entre la firma y el documento para el documento [acta.pdf] en
	 * Custodia Digital. COD: [E12]."
	 */
	public static final String MENSAJE_A55_CD4_INTERMEDIO_COD = "] en Custodia Digital. COD: [";
	/**
	 * Closes the bracket and ends the sentence with its own full stop. Nothing needs to follow it,
	 * and adding MENSAJE_A55_CD4_FIN after it would leave a stray "]."
	 */
	public static final String MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA = "] en Custodia Digital. No se ha obtenido respuesta desde Custodia Digital.";

	// MENSAJES COMUNES VINCULOS ENTRE COMPONENTES EN CUSTODIA
	public static final String MENSAJE_A55_CD4_VINCULO_DOC = "No se ha podido crear el vínculo entre la firma y el documento para el documento [";
	/**
	 * Closes the current bracket with a full stop and opens a second one for the affected
	 * document. The document name must then be closed with MENSAJE_A55_CD4_FIN.
	 */
	public static final String MENSAJE_A55_CD4_DOC_AFECTADO = "]. Documento afectado [";
	public static final String MENSAJE_A55_CD4_VINCULO_FIRMANTE = "No se ha podido crear el vínculo entre la firma y el firmante para el documento [";
	/**
	 * Like MENSAJE_A55_CD4_INTERMEDIO_COD, but without naming Custodia Digital. It suits a prefix
	 * that already states where the code came from.
	 */
	public static final String MENSAJE_A55_CD4_INTERMEDIO_COD_SOLO = "]. COD: [";	
	
	// MENSAJES COMUNES RELACIONADOS CON ERRORES EN CLAVE USUARIO
	public static final String MENSAJE_A55_CD4_USUARIO_AFECTADO = "]. Usuario [";
	
	// MENSAJES COMUNES RELACIONADOS CON CAMPOS DEL FIRMANTE
	public static final String MENSAJE_A55_CD4_FIRMANTE_AFECTADO = "]. Firmante [";	
	
}

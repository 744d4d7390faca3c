package es.pelvovio.cmi.pct.componentes.afirma.core.manager;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.CredencialesAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.Firmante;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionComponerInfoParaFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionEliminarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionFirmaServidorCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionObtenerDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarFirmaCustodiaComponente;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionVerificarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaComponerInfoParaFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaEliminarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaFirmaServidorCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaObtenerDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarFirmaCustodiaComponente;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaVerificarFirma;

import java.util.List;

/**
 * <p>Interfaz que define la funcionalidad básica de un componente de Firma 
 * de Afirma con el que interactuar en una aplicación de Plataforma de Colaboración Testimonial</p>
 */
public interface IComponenteFirma {

	/**
	 * Recupera el nombre del componente de firma asociado a la instancia.
	 * @return String - Nombre del componente de firma
	 * asociado a la instancia de procesado.
	 */
	String getNombreComponenteFirma();
	
	/**
	 * Recupera la versión de Afirma para la que el componente
	 * de firma se encuentra codificado. La norma es que cada
	 * contra-versión del componente de firma correspondenga con
	 * una versión de Afirma.
	 * @return String - Versión de afirma a la que corresponde el componente,
	 * para ser utilizada en el montaje de parámetros de operativas contra el servicio expuesto.
	 */
	String getVersionAfirma();
	
	/**
	 * Recupera la versión de Custodia para la que el componente
	 * de firma se encuentra codificado. La norma es que cada
	 * contra-versión del componente de firma correspondenga con
	 * una versión de Custodia.
	 * @return String - Versión de custodia a la que corresponde el componente,
	 * para ser utilizada en el montaje de parámetros de operativas contra el servicio expuesto.
	 */
	String getVersionCustodia();
	
	/**
	 * Devuelve el listado de versiones de Afirma compatibles con el componente de Firma utilizado.
	 * @return List<String> - Versiones de Afirma compatibles con la versión utilizada.
	 */
	List<String> getVersionesAfirmaCompatibles();
	
	/**
	 * Devuelve el listado de versiones de Custodia compatibles con el componente de Firma utilizado.
	 * @return List<String> - Versiones de Custodia compatibles con la versión utilizada.
	 */
	List<String> getVersionesCustodiaCompatibles();

	/**
	 * Recupera la URL operativa del servicio de Firma/Custodia para el componente utilizado.
	 * @return String - URL para invocar las operativas del servicio de Firma/Custodia para el componente correspondiente.
	 */
	String getUrlServidorFirma();

	
	/**
	 * Recupera el DNS del servidor de Firma/Custodia donde se expone el servicio
	 * contra el que interactua el componente de Firma
	 * @return String - DNS de la máquina servidora de los servicios de Firma/Custodira.
	 */
	String getDnsServidorFirma();

	/**
	 * Realiza la composición del documento que se desea firmar en el formato X y con algoritmo Y.
	 * Esto implica realizar las siguientes operaciones:
	 * 
	 * 1 - Cálculo del documento de firma: coprobación de si se desea firma implícita o explícita del documento con algoritmo SHA256,
	 * y firmándose en este último caso con el documento completo o con el hash del documento.
	 * Adicionalmente, se evaluará si se desea firmar el documento como separado o incrustado.
	 * Cuando la firma es separada el documento de firma se calcula como un document vacío.
	 * Cuando la firma es explícita el documento de firma se calcula como el hash del documento en SHA256.
	 * Cuando la firma es implícita se zipea el documento y éste constituye el documento a firmar.
	 * 2 - Cálculo de los datos del token asociado al documento.
	 * 
	 * @param peticion: Bean con la información necesaria para el montaje de firma sobre el componente.
	 * Los datos básicos incluidos en este bean son: documento a montar, firmante al que se debe vincular la firmas
	 * posteriormente, documento token, formato de firma deseado y algoritmo de firma.
	 * @return RespuestaComponerInfoParaFirma - Bean con la información obtenida al invocar la operativa subyacente
	 * (datos para firma y datos token del documento)  
	 */
	RespuestaComponerInfoParaFirma componerInfoParaFirma(PeticionComponerInfoParaFirma peticion, CredencialesAfirma credenciales);

	/**
	 * Registra todos los documentos contenidos en el árbol formado por la raíz del documento en custodia.
	 * Cada una de las firmas del documento serán registradas en custodia y el documento de estas firmas será incluido
	 * en cada firma.
	 * @param peticion: Petición que contiene los datos de registro de la firma del documento 
	 * en custodia. Estos datos se componen básicamente del árbol completo del documento sobre el que se ha realizado
	 * cada firma.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaRegistrarFirmaCustodiaComponente - Bean que contiene la información de la confirmación del registro. Esta
	 * información contiene la relación que organiza el árbol completo de documentos registrados en custodia, a fin de poder
	 * localizarlos posteriormente.
	 */
	RespuestaRegistrarFirmaCustodiaComponente registrarFirmaCustodia(PeticionRegistrarFirmaCustodiaComponente peticion, CredencialesAfirma credenciales);

	/**
	 * Comprueba si el formato de firma se corresponde con los tipos de firma externa (XML, PKCS7, PADES) o es
	 * un formato PDF, XML o PKCS12.
	 * En el primer caso se procede a envolver el tipo de firma en el formato requerido por Custodia para su análisis.
	 * En el segundo caso se utiliza el documento tal y como se ha incluido.
	 * @param peticion: Bean con la información sobre el documento en el que se insertará la firma.
	 * El formato del documento de firma es conocido y se utilizará para determinar el tipo de firma
	 * a utilizar. En caso de que el formato sea interno del servicio, se utilizará una firma ASiC-S,
	 * que incluye un documento y sobre éste se aplicará la firma correspondiente.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaFirmaServidorCustodia - Bean que contiene la información de la firma en el servidor. Incluye
	 * el código de la firma generada en caso de haber sido satisfactoria, así como un array de bytes que incluye todo el
	 * documento firmado listo para ser grabado en local.
	 */
	RespuestaFirmaServidorCustodia firmaServidorCustodia(PeticionFirmaServidorCustodia peticion, CredencialesAfirma credenciales);

	/**
	 * Recupera un documento firmado incluyendo su firma. Para ello se instanciará una referencia de custodia al documento,
	 * obteniendo así el hash de dicho documento y los valores procedentes del árbol de documentos. Con ello se realizará
	 * la búsqueda del documento en custodia y su verificación contra la referencia del documento adjuntando otros datos
	 * necesarios en función del formato de firma.
	 * @param peticion: Bean que contiene el código de la firma. Este dato se obtiene de la información generada con anterioridad
	 * en Custodia al registrar el documento firmado.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaRecuperarFirma - Bean que contiene por una parte el documento firmado (en formato general binario) 
	 * y por otra el tipo de MIME del documento.
	 */
	RespuestaRecuperarFirma recuperarFirma(PeticionRecuperarFirma peticion, CredencialesAfirma credenciales);


	/**
	 * Método que recupera un documento en su formato original registrado en Custodia independientemente del tipo de
	 * plugin de firma utilizado.
	 * @param peticion: Petición de búsqueda del documento en custodia. Esta petición consiste básicamente en un
	 * árbol con el documento.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaRecuperarDocumentoCustodia - Respuesta del servicio de custodia para recuperar documento. Incluye 
	 * básicamente un array de bytes correspondiente al documento
	 * a recuperar.
	 */
	RespuestaRecuperarDocumentoCustodia recuperarDocumentoCustodia(PeticionRecuperarDocumentoCustodia peticion, CredencialesAfirma credenciales);

	
	/**
	 * Método que recupera un documento en su formato original registrado en Custodia independientemente del tipo de
	 * plugin de firma utilizado, filtrando por el Gestor documental asociado al documento.
	 * @param codigoGestorDocumental - Dato obligatorio que identifica el nombre del gestor documental en el que se ha inscrito el documento asi como
	 * el código del documento enviado como atributo del propio gestor documental.
	 * Este identificador tiene el formato prefijoGestorDocumental@valor@codigoDocumento.valor
	 * esGestorDocumental: Parametro obligatorio que indica si el valor indicado en el parametro codigoGestorDocumente
	 * es el identificador del gestor documental o el identificador externo.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaRecuperarDocumentoCustodia - Respuesta del servicio de custodia para recuperar documento. Incluye 
	 * básicamente un array de bytes correspondiente al documento
	 * a recuperar.
	 */
	RespuestaRecuperarDocumentoCustodia recuperarDocumentoCustodiaGestorDocumental(
			String codigoGestorDocumental, boolean esGestorDocumental, CredencialesAfirma credenciales);
	
	/**
	 * Obtiene los datos del certificado a partir de un certificado previamente registrado
	 * en el sistema de custodia.
	 * @param peticion: Bean que identifica el certificado a obtener.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaObtenerDatosCertificado - Datos del certificado recuperado y almacenado del sistema de custodia.
	 */
	RespuestaObtenerDatosCertificado obtenerDatosCertificado(PeticionObtenerDatosCertificado peticion, CredencialesAfirma credenciales);
	
	/**
	 * Verifica la firma de un determinado documento.
	 * @param peticion: Bean descriptor de la firma y de la información que se desea obtener al invocar el servicio.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaVerificarFirma - Datos sobre el resultado de la verificación de firma a partir de las condiciones
	 * especificadas en la petición de invocación del servicio.
	 */
	RespuestaVerificarFirma verificarFirma(PeticionVerificarFirma peticion, CredencialesAfirma credenciales);
	
	/**
	 * Elimina un documento del sistema de custodia a partir de su referencia. Se comprobará si es el documento
	 * original el que se desea eliminar o se desea eliminar uno de sus documentos anexos. No está permitido
	 * eliminar ninguna firma sobre el documento, salvo que el documento que se pretenda eliminar sea el original.
	 * En cualquier caso habrá que ejecutar el servicio de firma/custodia para obtener el documento.
	 * @param peticion: Petición de eliminación del documento en custodia.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaEliminarDocumentoCustodia - Respuesta de confirmación de eliminación del documento en custodia.
	 */
	RespuestaEliminarDocumentoCustodia eliminarDocumentoCustodia(PeticionEliminarDocumentoCustodia peticion, CredencialesAfirma credenciales);
	
	
	/**
	 * Registra un documento independiente de una firma.
	 * @param peticion: Datos de un documento independiente de una firma, para ser registrado en Custodia
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaRegistrarDocumentoCustodia - Respuesta con la referencia del documento integrado en custodia.
	 */
	RespuestaRegistrarDocumentoCustodia registrarDocumentoCustodia(PeticionRegistrarDocumentoCustodia peticion, CredencialesAfirma credenciales);
	
	/**
	 * Recupera los datos del firmante a partir de un documento firmado. Este método genera los datos del firmante
	 * contenidos en nuestros certificados PCT.
	 * @param datosCertificado - Datos internos del certificado generados en PCT a partir de las provisiones técnicas del
	 * contenido del certificado.
	 * @param detalles - Información de detalles generada en el proceso de firma mediante el plugin.
	 * @return Firmante - Datos de firma construídos para ser utilizados en el servicio de custodia de @firma.
	 */
	Firmante obtenerFirmante(DatosCertificado datosCertificado, String detalles);
	
}

package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager;

import java.util.Properties;

import tgs.custodia.alfresco.dto.DTOAcceso;

/**
 * Patron de diseño facade para la integración con el subsistema de custodia.
 *
 */
public interface IConexionCustodia {
	/** Beans. */
	public static final String BEAN = "conexionCustodiaDigital";
	
	/** Propiedades de configuración del acceso a la custodia. */
	public static final String PROPIEDAD_CUSTODIA_FTP = "alfrescoafirma.ftp";
	/**
	 * The port is held as a string property and must be parsed before use.
	 */
	public static final String PROPIEDAD_CUSTODIA_PUERTO = "alfrescoafirma.puerto";
	/**
	 * Expected values are MODOFTP_ACTIVO or MODOFTP_PASIVO.
	 */
	public static final String PROPIEDAD_CUSTODIA_MODOFTP = "alfrescoafirma.modoFtp";
	/**
	 * Expected values are TIPOFTP_BINARIO or TIPOFTP_ASCII.
	 */
	public static final String PROPIEDAD_CUSTODIA_TIPOFTP = "alfrescoafirma.tipoFtp";
	public static final String PROPIEDAD_CUSTODIA_ENCODINGCONTROL = "alfrescoafirma.encodingControlFtp";
	public static final String PROPIEDAD_CUSTODIA_ENTORNO = "alfrescoafirma.entorno";
	public static final String PROPIEDAD_CUSTODIA_ENDPOINT = "alfrescoafirma.endpoint";
	public static final String PROPIEDAD_CUSTODIA_ENCODING = "alfrescoafirma.encoding";
	/**
	 * Expected values are MODOSUBIDA_FTP or MODOSUBIDA_WS. The FTP keys above only matter in FTP
	 * mode.
	 */
	public static final String PROPIEDAD_CUSTODIA_MODO_SUBIDA = "alfrescoafirma.modosubida";
	/**
	 * Flags that decide whether paths and elements are checked for existence. They are read as
	 * strings from the Properties.
	 */
	public static final String PROPIEDAD_CUSTODIA_EXISTE_RUTAS = "alfrescoafirma.comprobarExistenciaRutas";
	public static final String PROPIEDAD_CUSTODIA_EXISTE_ELEM = "alfrescoafirma.comprobarExistenciaElementos";
	public static final String PROPIEDAD_CUSTODIA_NOMBRE_ALMACEN = "alfrescoafirma.nombreAlmacen";
	/**
	 * Base path together with the path and name keys below define where applications, documents,
	 * signatures and signers are stored.
	 */
	public static final String PROPIEDAD_CUSTODIA_RUTA_BASE = "alfrescoafirma.rutaBase";
	public static final String PROPIEDAD_CUSTODIA_RUTA_AFIRMA = "alfrescoafirma.rutaAfirma";
	public static final String PROPIEDAD_CUSTODIA_RUTA_APLIC = "alfrescoafirma.rutaAplicaciones";
	public static final String PROPIEDAD_CUSTODIA_RUTA_FIRMANTES = "alfrescoafirma.rutaFirmantes";
	public static final String PROPIEDAD_CUSTODIA_NOMBRE_RUTA_AFIRMA = "alfrescoafirma.nombreRutaAfirma";
	public static final String PROPIEDAD_CUSTODIA_NOMBRE_RUTA_APLIC = "alfrescoafirma.nombreRutaAplicaciones";
	public static final String PROPIEDAD_CUSTODIA_NOMBRE_RUTA_DOC = "alfrescoafirma.nombreRutaDocumentos";
	public static final String PROPIEDAD_CUSTODIA_NOMBRE_RUTA_FIRMAS = "alfrescoafirma.nombreRutaFirmas";
	public static final String PROPIEDAD_CUSTODIA_NOMBRE_RUTA_FIRMANTES = "alfrescoafirma.nombreRutaFirmantes";
	public static final String PROPIEDAD_CUSTODIA_MAX_DOC_SIZE = "alfrescoafirma.maxDocumentSize";
	
	/**
	 * Connector classes are named in configuration, so the connector can be swapped without
	 * changing this interface.
	 */
	public static final String PROPIEDAD_CUSTODIA_CLASE_CONECTOR_SESION = "alfrescoafirma.claseConectorSesion";
	public static final String PROPIEDAD_CUSTODIA_CLASE_CONECTOR_MANAG = "alfrescoafirma.claseConectorManagement";
	
	/**
	 * The custodia.* keys sit in the same Properties as the alfrescoafirma.* keys but hold
	 * identity, credential and document metadata.
	 */
	public static final String PROPIEDAD_CUSTODIA_ID_SISTEMA = "custodia.identificadorSistema";
	public static final String PROPIEDAD_CUSTODIA_ID_APLICACION = "custodia.idAplicacion";
	public static final String PROPIEDAD_CUSTODIA_USUARIO = "custodia.alfresco.usuario";
	public static final String PROPIEDAD_CUSTODIA_PASSWORD = "custodia.alfresco.password";
	public static final String PROPIEDAD_CUSTODIA_VERSION_NTI = "custodia.versionNTI";
	public static final String PROPIEDAD_CUSTODIA_IDIOMA = "custodia.idioma";
	public static final String PROPIEDAD_FORMATO_FIRMA = "custodia.formatoFirma";
	public static final String PROPIEDAD_CSV_URL = "custodia.csv.url";
	
	/**
	 * Upper-case literals compared as strings against the configured values.
	 */
	public static final String MODOSUBIDA_FTP = "FTP";
	public static final String MODOSUBIDA_WS = "WS";
	public static final String MODOFTP_ACTIVO = "ACTIVO";
	public static final String MODOFTP_PASIVO = "PASIVO";
	public static final String TIPOFTP_BINARIO = "BINARIO";
	public static final String TIPOFTP_ASCII = "ASCII";
	
	/**
	 * This key uses the PROPIEDADES_ prefix, unlike the other keys, but it lives in the same
	 * configuration.
	 */
	public static final String PROPIEDADES_RUTARAIZDISCO="custodia.rutaRaizDisco";
	
	/**
	 *
	 * Retorna la configuración con la información para trabajar con custodia.
	 *
	 *
	 * @return
	 * 		Configuración de la custodia de documentos firmados.
	 */
	public Properties getConfiguracion();
	
	/**
	 * Obtiene los datos de acceso al servicio de custodia.
	 * @return Datos de acceso al servicio de custodia.
	 */
	public DTOAcceso getCredenciales();
	
	/**
	 * Obtiene el identificador del sistema para custodia.
	 * 
	 * @return
	 * 		Identificador del sistema en custodia.
	 */
	public String getIdentificadorSistema();
	
	/**
	 * Obtiene el identificador de la aplicación que custodia.
	 * 
	 * @return
	 * 		Identificador de la aplicación en custodia.
	 */
	public String getIdAplicacion();
	
	/**
	 * Obtiene el encoding de los documentos en custodia.
	 * 
	 * @return
	 * 		Encoding de los documentos en custodia.
	 */
	public String getEncoding();
	
	/**
	 * Obtiene la versión del NTI utilizado por custodia para identificación de los documentos.
	 * 
	 * @return
	 * 		Versión del NTI.
	 */
	public String getVersionNTI();
	
	/**
	 * Obtiene el idioma para los documentos custodiados.
	 * 
	 * @return
	 * 		Identificador del idioma en custodia.
	 */
	public String getIdioma();
	
	/**
	 * Obtiene el formato de los documentos.
	 * 
	 * @return
	 * 		Formato de firma.
	 */
	public String getFormatoFirma();
	
	/**
	 * Obtiene la url de CSV de Custodia
	 * 
	 * @return
	 * 		URL utilizada para el CSV de Custodia
	 */
	public String getCsvURL();

}

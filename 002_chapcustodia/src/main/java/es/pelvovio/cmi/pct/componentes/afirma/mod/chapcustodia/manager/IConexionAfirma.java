package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager;

import es.pelvovio.afirma.authentication.TicketClient;
import es.pelvovio.afirma.client.AfirmaClient;
import es.pelvovio.afirma.signer.bean.SignatureConfig;
import es.pelvovio.afirma.signer.bean.SignaturePolicyBean;
import es.pelvovio.afirma.signer.rmi.SignerDelegateClient;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.CredencialesAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;

import java.util.Properties;

/**
 *  Patrón de diseño facade para la integración con AFIRMA.
 *
 */
public interface IConexionAfirma {
    /**
     * Registration name of this facade. Lookups that use this constant follow any change to the
     * literal, but lookups that hard-code the string do not.
     */
    public static final String BEAN = "conexionAfirmaChap";
    /**
     * The signing switch and the authentication switch below are separate keys, so each can be
     * turned on or off independently.
     */
    public static final String PROPIEDAD_AFIRMA_ACTIVO = "afirma.on";
    public static final String PROPIEDAD_AUTENTICACION_ACTIVO = "autenticacion.on";
    /**
     * The PROPIEDAD_ constants are keys into the Properties returned by getConfiguracion. Changing
     * a literal means existing configuration files no longer supply that value.
     */
    public static final String PROPIEDAD_AFIRMA_IDAPP = "afirma.idapp";
    public static final String PROPIEDAD_AFIRMA_USER = "afirma.user";
    public static final String PROPIEDAD_AFIRMA_PASSWORD = "afirma.password";
    public static final String PROPIEDAD_AFIRMA_HOST = "afirma.host";
    public static final String PROPIEDAD_AFIRMA_TRUSTSTORE = "afirma.truststore";
    public static final String PROPIEDAD_AFIRMA_TRUSTSTORE_PASSWORD = "afirma.truststorePassword";
    public static final String PROPIEDAD_AFIRMA_SIGNATURE_TYPE = "afirma.signaturetype";
    /**
     * The miniapplet variants are separate keys from the server-side signature type and hash, so
     * client-side and server-side signing can differ.
     */
    public static final String PROPIEDAD_AFIRMA_SIGNATURE_TYPE_MA = "afirma.signaturetype.miniapplet";
    public static final String PROPIEDAD_AFIRMA_XML_SIGNATURE_MODE = "afirma.xmlsignaturemode";
    public static final String PROPIEDAD_AFIRMA_SIGNATURE_FORM = "afirma.signatureform";
    public static final String PROPIEDAD_AFIRMA_HASH_ALGORITHM = "afirma.hashalgorithm";
    public static final String PROPIEDAD_AFIRMA_HASH_ALGORITHM_MA = "afirma.hashalgorithm.miniapplet";
    public static final String PROPIEDAD_AFIRMA_KEY_NAME = "afirma.keyname";
    public static final String PROPIEDAD_AFIRMA_SIGNATURE_POLICY = "afirma.signaturePolicy";
    /**
     * Its value is expected to match AFIRMA_VERSION_5 or AFIRMA_VERSION_6 and is exposed as a
     * String through getVersionAfirma.
     */
    public static final String PROPIEDAD_AFIRMA_VERSION = "afirma.version";

    /**
     * The signer.* keys configure the delegated remote signing service, apart from the afirma.*
     * keys of the local client.
     */
    public static final String PROPIEDAD_FIRMA_SERVIDOR_HOST = "signer.rmi.host";
    public static final String PROPIEDAD_FIRMA_SERVIDOR_PUERTO = "signer.rmi.port";
    public static final String PROPIEDAD_FIRMA_SERVIDOR_MODO_FIRMA = "signer.signaturemode";
    /**
     * These four keys describe the parts of a signature policy: identifier, qualifier, identifier
     * hash and the algorithm of that hash.
     */
    public static final String PROPIEDAD_FIRMA_SERVIDOR_POLITICA_IDENTIFIER = "signer.signaturepolicy.identifier";
    public static final String PROPIEDAD_FIRMA_SERVIDOR_POLITICA_QUALIFIER = "signer.signaturepolicy.qualifier";
    public static final String PROPIEDAD_FIRMA_SERVIDOR_POLITICA_IDENTIFIER_HASH = "signer.signaturepolicy.identifierHash";
    public static final String PROPIEDAD_FIRMA_SERVIDOR_POLITICA_IDENTIFIER_HASH_ALGORITHM = "signer.signaturepolicy.identifierHashAlgorithm";
    
    /**
     * Host of the tickets facade, returned by getHostFachada.
     */
    public static final String PROPIEDAD_FACHADA_TICKETS_HOST = "afirma.tickets.auth.host";
    /** URL de retorno estática para la autenticación. */
    public static final String PROPIEDAD_FACHADA_TICKETS_URL_RETORNO_ESTATICA = "afirma.tickets.url.servlet";
    
    // Propiedades específicas de la autenticación
    public static final String PROPIEDAD_AUTENTICACION_TIPO = "afirma.autenticacion.tipo.autenticacion";
    /** Longud del texto a firmar para autenticacion (MA/FT). */
    public static final String PROPIEDAD_AUTENTICACION_LONGITUD_TEXTO = "afirma.autenticacion.longitud.texto";
    /**
     * The signature type and hash used in authentication are configured apart from the signing
     * ones, so authentication can use a different format or algorithm.
     */
    public static final String PROPIEDAD_AUTENTICACION_SIGNATURE_TYPE = "afirma.autenticacion.signaturetype";
    public static final String PROPIEDAD_AUTENTICACION_HASH_ALGORITHM = "afirma.autenticacion.hashalgorithm";
    /** Propiedad de Miniapplet para firma autenticacion. */
    public static final String PROPIEDAD_AUTENTICACION_MINIAPPLET_HASH_ALGORITHM = "afirma.autenticacion.miniapplet.hashalgorithm";
    /** Propiedad de Miniapplet para firma autenticacion. */
    public static final String PROPIEDAD_AUTENTICACION_MINIAPPLET_SIGNATURE_TYPE = "afirma.autenticacion.miniapplet.signaturetype";
    
    /**
     * Codes for the authentication mode returned by getModoAutenticacion: MA for miniapplet, FT
     * for the tickets facade. They are compared as strings, so the case must match.
     */
    public static final String AUTENTICACION_TIPO_MINIAPPLET = "MA";
    public static final String AUTENTICACION_TIPO_FACHADA_TICKETS = "FT";
    

    /**
     * Versions are kept as strings, so compare them with equals. A configured "5.0" would match
     * neither constant.
     */
    public static final String AFIRMA_VERSION_5 = "5";
    public static final String AFIRMA_VERSION_6 = "6";

    /**
     *
     * Retorna la configuración de AFIRMA cargada por el componente.
     *
     *
     * @return
     * 		Configuración de AFIRMA.
     */
    public Properties getConfiguracion();

    /**
     * Retorna la versión de AFIRMA configurada.
     *
     * @return
     * 		Versión de AFIRMA.
     */
    public String getVersionAfirma();

    /**
     *  Retorna el servidor de AFIRMA al que conectarse.
     *
     * @return
     * 		Hostname del servidor de AFIRMA.
     */
    public String getDnsServidorFirma();

    /**
     *  Retorna el algoritmo de hash a aplicar en el proceso de firma.
     *
     * @return
     * 		Algoritmo de HASH para firma.
     */
    public String getAlgoritmoHashFirma();
    /**
     * Miniapplet counterpart of getAlgoritmoHashFirma, read from its own key.
     */
    public String getAlgoritmoHashMiniApplet();

    /**
     *  Retorna el formato de firma deseado.
     *
     * @return
     * 		Formato de la firma.
     */
    public String getFormatoFirma();
    /**
     * Miniapplet counterpart of getFormatoFirma, read from its own key.
     */
    public String getFormatoFirmaMiniApplet();

    /**
     *  Retorna la configuración del upgrade de firma.
     *
     * @return
     * 		Perfil de Upgrade de firma.
     */
    public String getPerfilUpgrade();

    /**
     *  Retorna la política de firma deseada.
     *
     * @return
     * 		Política de firma.
     */
    public String getPoliticaFirma();

    /**
     *  Retorna el id de aplicación registrado en AFIRMA.
     *
     * @return
     * 		id de aplicación.
     */
    public String getIdAplicacion();
    
    /**
     * Alias of the certificate used for server-side signing. It is separate from the custodia flag
     * passed to getConexion.
     */
    public String getAliasCertFirmaServidor();

    /**
     *  Retorna el modo de firma a emplear cuando la firma no se hace en local.
     *
     * @return
     * 		API a emplear para el proceso de firma delegada.
     */
    public SignatureConfig.SignatureMode getFirmaDelegadaModo();

    /**
     *  Retorna la política de firma a aplicar si se emplea el servicio de firma
     *  delegada remota.
     *
     * @return Política de firma .
     */
    public SignaturePolicyBean getFirmaDelegadaPolitica();

    /**
     *  URL de la fachada del autenticador que será desplegada en FacadeTickets.
     * 
     * @return Host de la fachada de tickets.
     */
    public String getHostFachada();

    /**
     * URL de retorno estática de los servlet para la autenticación.
     * 
     * @return URL de retorno estática.
     */
    public String getUrlRetornoEstatica();
    
    /**
     *  Retorna el cliente para la conexión con el servidor local de firma de
     *  AFIRMA v5. Se usará el certificado de custodia si es requerido.
     *
     * @param custodia
     * 		Indica si se requiere usar el "certificado de custodia"
     *
     * @return AfirmaClient
     */
    public AfirmaClient getConexion(boolean custodia);
    
    /**
     *  Retorna el cliente para la conexión con el servidor local de firma de
     *  AFIRMA v5.
     *
     * @param credencialesAfirma	Credenciales de acceso a AFIRMA
     * @param custodia 				Indica si se debe firmar con el "certificado de custodia"
     *
     * @return AfirmaClient
     * @throws AFirmaCoreException 
     */
    public AfirmaClient getConexion(CredencialesAfirma credencialesAfirma, boolean custodia) throws AFirmaCoreException;

    /**
     *  Retorna el cliente para la conexión con el servidor  externo/remoto de
     *  firma de AFIRMA v5.
     *
     *
     * @return SignerDelegateClient
     */
    public SignerDelegateClient getConexionFirmaDelegada();

    /**
     *  Retorna el cliente para la conexión con el componente de autenticación.
     *
     * @return TicketClient
     */
    public TicketClient getConexionAutenticacion();

    /**
     * Obtiene la longitud del texto a firmar en el proceso de autamticación.
     * 
     * @return
     * 		Longitud del texto a firmar.
     */
    public String getLongitudTexto();
    
    /**
     * Obtiene el modo de autenticación MA/FT.
     *
     * @return modo autenticacion
     */
    public String getModoAutenticacion();

    /**
     * Obtiene el algoritmo usado para generar el hash del texto a firmar.
     * 
     * @return
     * 		Algoritmo de firma del texto a firmar.
     */
    public String getAlgoritmoHashAutenticacion();
    
    /**
     * Obtiene el formato de firma del texto.
     * 
     * @return
     * 		Formato de la firma del texto a firmar.
     */
    public String getFormatoFirmaAutenticacion();
    
    /**
     * Obtiene el algoritmo usado para generar el hash del texto a firmar.
     * 
     * @return
     * 		Algoritmo de firma del texto a firmar.
     */
    public String getAutenticacionAlgoritmoHashMiniApplet();

    /**
     * Obtiene el formato de firma del texto.
     * 
     * @return
     * 		Formato de la firma del texto a firmar.
     */
    public String getAutenticacionFormatoFirmaMiniApplet();

}

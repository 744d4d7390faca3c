package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.impl;

import es.pelvovio.afirma.authentication.TicketClient;
import es.pelvovio.afirma.authentication.TicketClientImpl;
import es.pelvovio.afirma.authentication.TicketConfiguration;
import es.pelvovio.afirma.client.AfirmaClient;
import es.pelvovio.afirma.client.AfirmaClientImpl;
import es.pelvovio.afirma.client.AfirmaConfiguration;
import es.pelvovio.afirma.signer.bean.SignatureConfig;
import es.pelvovio.afirma.signer.bean.SignaturePolicyBean;
import es.pelvovio.afirma.signer.rmi.SignerDelegateClient;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.CredencialesAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.exceptions.TiposErrorAfirmaChapCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager.IConexionAfirma;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the clients built by configurar. Until configurar succeeds, every client getter returns
 * null.
 */
public class ConexionAfirmaImpl implements IConexionAfirma, Serializable{
	
	private static final long serialVersionUID = -5068688135921485874L;
	
	private static final Logger log = LoggerFactory.getLogger(ConexionAfirmaImpl.class);
	
	/**
	 * Properties de configuración a la Plataforma.
	 */
	private Properties configuracion;
	
	/**
	 * Properties de configuración a la Plataforma de AUTENTICACIÓN.
	 */
	private Properties configuracionAutenticacion;
	
	/**
	 * Configuración de la Plataforma.
	 */
	private AfirmaConfiguration afirmaConfiguration;
	
	/**
	 * Configuración de la Plataforma de autenticación.
	 */
	private AfirmaConfiguration afirmaAutenticacionConfiguration;
	
	/**
	 * Configuración de la Plataforma
	 */
	private TicketConfiguration ticketConfiguration;
	
	/**
	 * Cliente de @firma. Conexión directa a la plataforma @firma.
	 */
	private AfirmaClient client;
	
	/**
	 * Cliente de @firma. Conexión directa a la plataforma @firma.
	 */
	private AfirmaClient clientAutenticacion;
	
	/**
	 * Clientes a utilizar en conexión a @firma con usuarios y credenciales no por defecto.
	 */
	private Map<String, AfirmaClient> clientesCustom;
	
	/**
	 * Clientes a utilizar en conexión a @firma con usuarios y credenciales no por defecto.
	 */
	private Map<String, AfirmaClient> clientesCustomAutenticacion;
	
	/**
	 * Cliente para la firma servidor delegada.
	 */
	private SignerDelegateClient clientFirmaDelegada;
	
	/**
	 * Manejador de peticiones de autenticación. Define una conexión indirecta con la plataforma de
	 * autenticación, ya que se utiliza ticketing.
	 */
	private TicketClient clientTicket;
	
	
	// Conexión @firma
	
	/**
	 * Host de conexión a @firma.
	 */
	private String host;
	
	/**
	 * Algoritmo a utilizar para la obtención del hash a firmar en @firma.
	 */
	private String algoritmoHashFirma;
	
	
	/**
	 * Algoritmo a utilizar para la obtención del hash a firmar en @firma en el applet.
	 */
	private String algoritmoHashMiniApplet;
	
	/**
	 * Formato de firma.
	 */
	private String formatoFirma;
	
	/**
	 * Formato de firma en applet.
	 */
	private String formatoFirmaMiniApplet;

	/**
	 * Perfil a utilizar para el upgrade de la firma.
	 */
	private String perfilUpgrade;
	
	/**
	 * Identfificador de la Política de Firma.
	 */
	private String politicaFirma;
	
	/**
	 * ID.APP de la aplicación.
	 */
	private String idAplicacion;
	
	/**
	 * Alias del certificado de la aplicación a utilizar en firma.
	 */
	private String aliasCertFirmaServidor;
	
	
	/**
	 * Servidor donde reside el servicio de firma delegada.
	 */
	private String firmaDelegadaServer;
	
	/**
	 * Puerto del servicio de firma delegada.
	 */
	private String firmaDelegadaPuerto;
	
	/**
	 * Modo de firma.
	 */
	private SignatureConfig.SignatureMode firmaDelegadaModo;
	
	/**
	 * Política de firma.
	 */
	private SignaturePolicyBean firmaDelegadaPolitica;
	
	// Conexión @firma-autenticación
	
	/**
	 * Fachada para la generación de tickets.
	 */
	private String hostFachada;
	
	/**
	 * URL de retorno estática.
	 */
	private String urlRetornoEstatica;
	
	/**
	 * Longitud del texto a generar para mostrar al usuario.
	 */
	private String longitudTexto;
	
	/**
	 * Algoritmo a utilizar para la obtención del hash a firmar en @firma.
	 */
	private String algoritmoHashAutenticacion;
	
	/**
	 * Formato de firma.
	 */
	private String formatoFirmaAutenticacion;
	
	
	/**
	 * Algoritmo a utilizar para la obtención del hash a firmar en @firma en el applet.
	 */
	private String autenticacionAlgoritmoHashMiniApplet;
	
	/**
	 * Formato de firma en applet.
	 */
	private String autenticacionFormatoFirmaMiniApplet;
	
	/**
	 * Modo de autenticación, ticketing o miniApplet.
	 * TA-> Ticketing, MA-> MiniApplet
	 */
	private String modoAutenticacion;
	
	
	
	/**
	 * Si la funcionalidad de firma se encuentra activa o no. Por defecto se encontrar
	 * desactivada.
	 */
	private boolean afirmaActivo;
	
	/**
	 * Si la funcionalidad de autenticación se encuentra activa o no. Por defecto se encontrar
	 * desactivada.
	 */
	private boolean autenticacionActivo;
	
	
	/**
	 * Once configurar succeeds, this is exactly "5" or "6".
	 */
	private String versionAfirma;
	
	/**
	 * @return the versionAfirma
	 */
	public String getVersionAfirma() {
		return versionAfirma;
	}

	/**
	 * @return the host
	 */
	public String getDnsServidorFirma() {
		return host;
	}

	/**
	 * @return the algoritmoHashFirma
	 */
	public String getAlgoritmoHashFirma() {
		return algoritmoHashFirma;
	}
	
	/**
	 * @return the algoritmoHashMiniApplet
	 */
	public String getAlgoritmoHashMiniApplet() {
		return algoritmoHashMiniApplet;
	}

	/**
	 * @return the formatoFirma
	 */
	public String getFormatoFirma() {
		return formatoFirma;
	}

	/**
	 * @return the formatoFirmaMiniApplet
	 */
	public String getFormatoFirmaMiniApplet() {
		return formatoFirmaMiniApplet;
	}

	/**
	 * @return the perfilUpgrade
	 */
	public String getPerfilUpgrade() {
		return perfilUpgrade;
	}

	/**
	 * @return the politicaFirma
	 */
	public String getPoliticaFirma() {
		return politicaFirma;
	}

	/**
	 * @return the idAplicacion
	 */
	public String getIdAplicacion() {
		return idAplicacion;
	}

	/**
	 * @return the aliasCertFirmaServidor
	 */
	public String getAliasCertFirmaServidor() {
		return aliasCertFirmaServidor;
	}

	/**
	 * @return the firmaDelegadaModo
	 */
	public SignatureConfig.SignatureMode getFirmaDelegadaModo() {
		return firmaDelegadaModo;
	}

	/**
	 * @return the firmaDelegadaPolitica
	 */
	public SignaturePolicyBean getFirmaDelegadaPolitica() {
		return firmaDelegadaPolitica;
	}

	/**
	 * @return the hostFachada
	 */
	public String getHostFachada() {
		return hostFachada;
	}

	/**
	 * @return the urlRetornoEstatica
	 */
	public String getUrlRetornoEstatica() {
		return urlRetornoEstatica;
	}

	/**
	 * @return the longitudTexto
	 */
	public String getLongitudTexto() {
		return longitudTexto;
	}
	
	/**
	 * @return the algoritmoHashAutenticacion
	 */
	public String getAlgoritmoHashAutenticacion() {
		return algoritmoHashAutenticacion;
	}

	/**
	 * @return the formatoFirmaAutenticacion
	 */
	public String getFormatoFirmaAutenticacion() {
		return formatoFirmaAutenticacion;
	}

	/**
	 * @return the autenticacionAlgoritmoHashMiniApplet
	 */
	public String getAutenticacionAlgoritmoHashMiniApplet() {
		return autenticacionAlgoritmoHashMiniApplet;
	}

	/**
	 * @return the autenticacionFormatoFirmaMiniApplet
	 */
	public String getAutenticacionFormatoFirmaMiniApplet() {
		return autenticacionFormatoFirmaMiniApplet;
	}

	/**
	 * @return the modoAutenticacion
	 */
	public String getModoAutenticacion() {
		return modoAutenticacion;
	}

	/**
	 * Devuelve las propiedades de configuración.
	 */
	@Override
	public Properties getConfiguracion() {
		return configuracion;
	}
	
	/**
	 * Devuelve las propiedades de configuración para la autenticación.
	 */
	public Properties getConfiguracionAutenticacion() {
		return configuracionAutenticacion;
	}
	
	/**
	 * Establece las propiedades de configuración para la herramienta con la 
	 * plataforma de @firma.
	 * 
	 * @param configuracion Nuevas propiedades de configuración.
	 */
	public	void setConfiguracion (Properties configuracion) {
		this.configuracion = configuracion;
	}
	
	/**
	 * Configura todos los elementos relativos a la conexión con la propia plataforma @firma. 
	 * @throws AFirmaCoreException Para todos los casos de error
	 */
	public void configurar() throws AFirmaCoreException {
		// Uses whatever was passed to setConfiguracion; with nothing set, configuration fails.
		configurar(this.configuracion);
	}
	
	/**
	 * Configura todos los elementos relativos a la conexión con la propia plataforma @firma. 
	 * 
	 * @param properties Propiedades de configuración del componente.
	 * @throws AFirmaCoreException Para todos los casos de error
	 */
	public void configurar(Properties properties) throws AFirmaCoreException {
		try {
			log.info("********* INICIO CONFIGURACIÓN HERRAMIENTA PARA LA CONEXIÓN CONTRA @FIRMA V5.5 CHAP ************");
			this.configuracion = properties;
			
			// The copy is taken before any edits below, so the authentication overrides never
			// touch the signing properties, and removing the XML mode from configuracion does not
			// affect this copy.
			this.configuracionAutenticacion = new Properties();
			// Copiamos las propertias.
			this.configuracionAutenticacion.putAll(properties);
			
			// Indicador de si tenemos firma delegada configurada y si se podrá hacer firma delegada.
			boolean configuradaFirmaDelegada = false;
			// Comprobamos que lleguen las propiedades de configuración.
			if (null == properties || (properties!= null && properties.isEmpty())) {
				throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000100, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000100);
			}
			// Only "true", in any letter case, turns a feature on. Missing or other values leave
			// the flag unchanged, and the flags are never reset to false, so calling this again
			// cannot turn a feature off.
			String afirmaActivoAux = properties.getProperty("afirma.on");
			if (null != afirmaActivoAux && "true".equalsIgnoreCase(afirmaActivoAux)) {
				afirmaActivo=true;
			}
			
			String autenticacionActivoAux = properties.getProperty("autenticacion.on");
			if (null != autenticacionActivoAux && "true".equalsIgnoreCase(autenticacionActivoAux)) {
				autenticacionActivo=true;
				
				// The mode is read only when authentication is on; otherwise it keeps its earlier
				// value.
				String modoAutenticacionAux = properties.getProperty("afirma.autenticacion.tipo.autenticacion");
				modoAutenticacion = modoAutenticacionAux;
			}
			
			// Si el servicio de firma y el servicio de autenticación se encuentran ambos en false, no tiene sentido
			// configurar el componente, todas las funcionalidades se encontrarán desactivadas.
			if (!afirmaActivo && !autenticacionActivo) {
				// At least one of afirma.on and autenticacion.on must be "true".
				throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000120, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000120);
			}
			
			// Configuramos lo relativo a la conexión a la plataforma @firma.
			//
			// Son iguales para ambas conexiones (normal y custom), sino que las hemos dejado
			// a nivel de clase para recuperarlas desde cualquier método.
			// IDAPP.
			this.idAplicacion = properties.getProperty("afirma.idapp");
			// Usuario
			String user = properties.getProperty("afirma.user");
			// Password
			String password = properties.getProperty("afirma.password");
			// Host
			this.host = properties.getProperty("afirma.host");
			// Truststore
			String truststore = properties.getProperty("afirma.truststore");
			// Password del truststore
			String truststorePassword = properties.getProperty("afirma.truststorePassword");
			
			// Versión de la plataforma a utilizar.
			this.versionAfirma = properties.getProperty("afirma.version");
			
			// Validaciones
			// IdApp
			if (null == idAplicacion || (idAplicacion != null && idAplicacion.trim().isEmpty())) {
				throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000101, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000101);
			}
			// Usuario
			if (null == user || (user != null && user.trim().isEmpty())) {
				throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000102, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000102);
			}
			// Password
			if (null == password || (password != null && password.trim().isEmpty())) {
				throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000103, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000103);
			}
			// Host
			if (null == host || (host != null && host.trim().isEmpty())) {
				throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000104, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000104);
			}
			// Versión de la plataforma
			if (null == this.versionAfirma || this.versionAfirma.trim().isEmpty()) {
				throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000121, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000121);
			}
			
			// Los únicos valores válidos son 5 y 6.
			if (!"5".equals(this.versionAfirma) &&
					!"6".equals(this.versionAfirma)) {
				throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000122, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000122);
			}
			
			if (afirmaActivo) {
				// Formato firma.
				this.formatoFirma = properties.getProperty("afirma.signaturetype");
				
				// El modo de la firma XML no es obligatorio y por lo tanto podría llegar con valores
				// nulos, lo eliminamos de la lista para que no afecte a las firmas.
				String xmlsignaturemode = properties.getProperty("afirma.xmlsignaturemode");
				if (null != xmlsignaturemode && xmlsignaturemode.trim().isEmpty()) {
					// configuracion is the same Properties object the caller passed in, so the
					// caller sees this removal too. A null value means the key is already absent,
					// so only a blank value is removed.
					configuracion.remove("afirma.xmlsignaturemode");
				}
				
				// Perfil de Upgrade.
				this.perfilUpgrade = properties.getProperty("afirma.signatureform");
				// Algoritmo firma.
				this.algoritmoHashFirma = properties.getProperty("afirma.hashalgorithm");
				// Alias cert.
				this.aliasCertFirmaServidor = properties.getProperty("afirma.keyname");
				// Pol firma.
				this.politicaFirma = properties.getProperty("afirma.signaturePolicy");
				
				
				// Applet
				// Formato firma.
				this.formatoFirmaMiniApplet = properties.getProperty("afirma.signaturetype.miniapplet");
				// Algoritmo firma.
				this.algoritmoHashMiniApplet = properties.getProperty("afirma.hashalgorithm.miniapplet");
				
				
				// Firma delegada.
				this.firmaDelegadaServer = properties.getProperty("signer.rmi.host");
				this.firmaDelegadaPuerto = properties.getProperty("signer.rmi.port");
				String modoFirma = properties.getProperty("signer.signaturemode");

				// Configuración de la política de firma.
				String firmaDelegadaPoliticaIdentifier = properties.getProperty("signer.signaturepolicy.identifier");
				String firmaDelegadaPoliticaQualifier = properties.getProperty("signer.signaturepolicy.qualifier");
				String firmaDelegadaPoliticaIdentifierHash = properties.getProperty("signer.signaturepolicy.identifierHash");
				String firmaDelegadaPoliticaIdentifierHashAlgorithm = properties.getProperty("signer.signaturepolicy.identifierHashAlgorithm");
				
				// Validaciones. Afirma.
				// PerfilUpgrade
				if (null == perfilUpgrade || (perfilUpgrade != null && perfilUpgrade.trim().isEmpty())) {
					throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000109, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000109);
				}
				
				// AliasCert
				if (null == aliasCertFirmaServidor || (aliasCertFirmaServidor != null && aliasCertFirmaServidor.trim().isEmpty())) {
					throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000111, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000111);
				}
				
				// Validaciones y carga de firma delegada.
				if (null == firmaDelegadaServer || (firmaDelegadaServer != null && firmaDelegadaServer.trim().isEmpty())) {
					// Dejamos la funcionalidad de firma no configurda, por defecto se cargará en false.
					// La clase servicio comprobara este atributo y devolverá los resultados oportunos
					// indicando que la funcionalidad no está incorporada a la aplicación.
					log.error("No se ha configurado el servidor de firma delegada, por lo que dicha funcionalidad dará error si se utiliza.");
				} else {
					// Validaciones restantes.
					if (null == firmaDelegadaPuerto || (firmaDelegadaPuerto != null && firmaDelegadaPuerto.trim().isEmpty())) {
						throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000113,
								TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000113);
					}
					
					// String.matches must match the whole value, so "8080" passes but " 8080" and
					// "-1" fail. A digit string outside int range, such as "99999999999", passes
					// here and fails later when it is parsed as the port.
					if (!firmaDelegadaPuerto.matches("\\d+")) {
						throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000114,
								TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000114);
					}
					
					if (null == modoFirma || (modoFirma != null && modoFirma.trim().isEmpty())) {
						throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000115,
								TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000115);
					}
					
					// Validamos que es uno de los modos contemplados.
					this.firmaDelegadaModo = SignatureConfig.SignatureMode.valueOf(modoFirma);
					if (null == this.firmaDelegadaModo) {
						throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000116,
								TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000116);
					}
					
					// La política de firma solo se compone si llegan todos sus valores.
					if (null != firmaDelegadaPoliticaIdentifier && !firmaDelegadaPoliticaIdentifier.trim().isEmpty()
							&& null != firmaDelegadaPoliticaIdentifierHash && !firmaDelegadaPoliticaIdentifierHash.trim().isEmpty()
							&& null != firmaDelegadaPoliticaIdentifierHashAlgorithm && !firmaDelegadaPoliticaIdentifierHashAlgorithm.trim().isEmpty()
							&& null != firmaDelegadaPoliticaQualifier && !firmaDelegadaPoliticaQualifier.trim().isEmpty()) {
						// Se compnen el bean con la política de firma.
						this.firmaDelegadaPolitica = new SignaturePolicyBean();
						this.firmaDelegadaPolitica.setIdentifier(firmaDelegadaPoliticaIdentifier);
						this.firmaDelegadaPolitica.setIdentifierHash(firmaDelegadaPoliticaIdentifierHash);
						this.firmaDelegadaPolitica.setIdentifierHashAlgorithm(firmaDelegadaPoliticaIdentifierHashAlgorithm);
						this.firmaDelegadaPolitica.setQualifier(firmaDelegadaPoliticaQualifier);
						StringBuffer sms = new StringBuffer("Se ha definido la siguiente política de firma a utilizar en las firmas en servidor:\n");
						sms.append(" - Identifier: [")
							.append(firmaDelegadaPoliticaIdentifier).append("]\n");
						sms.append(" - IdentifierHash: [")
							.append(firmaDelegadaPoliticaIdentifierHash).append("]\n");
						sms.append(" - IdentifierHashAlgorithm: [")
							.append(firmaDelegadaPoliticaIdentifierHashAlgorithm).append("]\n");
						sms.append(" - Qualifier: [")
							.append(firmaDelegadaPoliticaQualifier).append("].");
						log.info(sms.toString());
					}
					
					// Todo ok para cargar la firma delegada.
					configuradaFirmaDelegada = true;
				}
				// Inicializamos la lista de clientes custom.
				this.clientesCustom = new HashMap<String, AfirmaClient>();
				// Finalizadas las validaciones, podemos configurar el cliente @firma.
				if (configuradaFirmaDelegada) {
					// Configuramos la firma delegada.
					int puerto = Integer.valueOf(this.firmaDelegadaPuerto);
					// The port was already checked as digits above; a value outside int range
					// still throws here.
					this.clientFirmaDelegada = new SignerDelegateClient(firmaDelegadaServer, puerto);
				}
				
				// Configuración.
				this.afirmaConfiguration = new AfirmaConfiguration();
				// This reads configuracion after the blank XML mode was removed above, so the
				// signing client never sees an empty mode.
				this.afirmaConfiguration.configure(configuracion);
				// Instanciamos el objeto
				this.client = new AfirmaClientImpl(this.afirmaConfiguration);
			}
			
			// Everything below reads and writes configuracionAutenticacion, the copy, never the
			// caller's properties.
			if (autenticacionActivo) {
				// Inicializamos la lista de clientes custom de autenticación.
				this.clientesCustomAutenticacion = new HashMap<String, AfirmaClient>();
				
				
				// En la autenticación no se aplica ningún modo de firma XML, por lo que se
				// elimina del properties.
				this.configuracionAutenticacion.remove("afirma.xmlsignaturemode");

				// Subcomponente de autenticación.
				this.hostFachada = this.configuracionAutenticacion.getProperty("afirma.tickets.auth.host");
				// This field keeps the raw value, even when "DINAMICA" is written to the
				// properties below.
				this.urlRetornoEstatica = this.configuracionAutenticacion.getProperty("afirma.tickets.url.servlet");
				// A este parámetro no se le da uso, pero hay que meterle algún valor porque si no da excepcion,
				// por lo que forzamos. CUando se vaya a montar el componente con el generador se debería de
				// poner a vacío en ese propio generador.
				configuracionAutenticacion.setProperty("afirma.tickets.url.app", "NO_SE_USA");
				
				// Configuración de las propiedades de @firma.
				// Las leemos.
				this.algoritmoHashAutenticacion = this.configuracionAutenticacion.getProperty("afirma.autenticacion.hashalgorithm");
				this.formatoFirmaAutenticacion = this.configuracionAutenticacion.getProperty("afirma.autenticacion.signaturetype");
				// Las escribimos.
				configuracionAutenticacion.setProperty("afirma.signaturetype", formatoFirmaAutenticacion);
				configuracionAutenticacion.setProperty("afirma.hashalgorithm", algoritmoHashAutenticacion);
				
				// Passed as an array so slf4j fills both {} placeholders.
				Object[] logs = {this.formatoFirmaAutenticacion, this.algoritmoHashAutenticacion};
				log.info("[AFIRMA_CONFIG] Se establecen el formato de firma y el tipo de algorimo hash por " +
						"defecto en la autenticación a: [{}] - [{}]", logs);
				
				// Applet.
				this.autenticacionFormatoFirmaMiniApplet = this.configuracionAutenticacion.getProperty("afirma.autenticacion.miniapplet.signaturetype");
				this.autenticacionAlgoritmoHashMiniApplet = this.configuracionAutenticacion.getProperty("afirma.autenticacion.miniapplet.hashalgorithm");
				
				// Parámetros de configuración generales
				this.longitudTexto = this.configuracionAutenticacion.getProperty("afirma.autenticacion.longitud.texto");
				
				// The match is exact and case-sensitive. Any other value, including null, selects
				// ticketing, and in that mode clientAutenticacion stays null.
				if ("MA".equals(this.modoAutenticacion)) {
					// Configuración de @firma.
					this.afirmaAutenticacionConfiguration = new AfirmaConfiguration();
					// The authentication client uses the same idapp, user, password and host keys
					// as signing, with the overridden format and hash.
					this.afirmaAutenticacionConfiguration.configure(this.configuracionAutenticacion);
					// Instanciamos el objeto
					this.clientAutenticacion = new AfirmaClientImpl(this.afirmaAutenticacionConfiguration);
				} else {
					if (null == this.hostFachada || (this.hostFachada != null && this.hostFachada.trim().isEmpty())) {
						throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000117,
								TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000117);
					}
					
					// Si no hay URL de retorno estática, se utiliza la dinámica.
					if (null == this.urlRetornoEstatica || (this.urlRetornoEstatica != null && this.urlRetornoEstatica.trim().isEmpty())) {
						// Only the copied properties receive "DINAMICA"; urlRetornoEstatica keeps
						// its null or blank value.
						this.configuracionAutenticacion.setProperty("afirma.tickets.url.servlet", "DINAMICA");
					}
					
					// Configuración.
					this.ticketConfiguration = new TicketConfiguration();
					this.ticketConfiguration.configure(this.configuracionAutenticacion);
					// Instanciamos el objeto
					this.clientTicket = new TicketClientImpl(this.ticketConfiguration);
				}
			}
		} catch (Exception | Error e) {
			// The cause goes only to the log. Callers receive code A55_CD4_000118 for every
			// failure, including the specific validation codes raised above.
			log.error(TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000118, e);
			// Siempre se lanza el error controlado.
			throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000118, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000118);
		}
		finally {
			// Runs on success and on failure, so the end marker always pairs with the start
			// marker.
			log.info("********* FIN CONFIGURACIÓN HERRAMIENTA PARA LA CONEXIÓN CONTRA @FIRMA V5.5 CHAP ************");
		}
	}
	
	
	/**
	 * Permite utilizar el cliente de @firma para acceder a la plataforma. Se realiza con
	 * usuarios generales. Tanto la realización de firmas como la validación de firmas.
	 * 
	 * @param autenticacion flag que indica si se ha de acceder para uso de autenticación o firma
	 * @return Cliente de @firma.
	 */
	@Override
	public AfirmaClient getConexion(boolean autenticacion) {
		// Returns null for a feature that is not configured. With authentication in ticketing
		// mode, getConexion(true) returns null.
		AfirmaClient cliente = this.client;
		if (autenticacion) {
			cliente = this.clientAutenticacion;
		}
		return cliente;
	}

	/**
	 * Permite utilizar el cliente de @firma para acceder a la plataforma con otras credenciales.
	 * Tanto la realización de firmas como la validación de firmas.
	 * 
	 * @param credenciales Credenciales a utilizar para la conexión.
	 * @param autenticacion flag que indica si se ha de acceder para uso de autenticación o firma
	 * @return ConexionAfirma Cliente de @firma.
	 */
	@Override
	public AfirmaClient getConexion(CredencialesAfirma credenciales, boolean autenticacion) throws AFirmaCoreException {
		// Custom clients are built only when credentials arrive with isSoloCustodia true.
		// Otherwise the default client is returned, which may be null under the same rules as
		// getConexion(boolean).
		AfirmaClient c = null;
		try {
			// Si llegan credenciales y se ha pedido personalización,
			// se obtienen las properties y se modifican las credenciales.
			if (null != credenciales && credenciales.isSoloCustodia()) {
				// Componemos el identificador.
				String id = credenciales.getIdAplicacionAfirma()+"|"+credenciales.getUsuarioWS()+"|"+credenciales.getPasswordWS();
				// Signing and authentication keep separate caches, because each is built from
				// different base properties. The matching map exists only if its feature was
				// configured; otherwise this lookup throws and surfaces as A55_CD4_000119.
				if (autenticacion) {
					// Extraemos el objeto de la lista.
					c = this.clientesCustomAutenticacion.get(id);
				} else {
					// Extraemos el objeto de la lista.
					c = this.clientesCustom.get(id);
				}
				// Si no encontramos ninguno, se crea uno nuevo.
				if (null == c) {
					// Creo una copia de las propiedades.
					Properties p = new Properties();
					// Copy the base properties first, so the credential overrides never reach the
					// shared configuration.
					if (autenticacion) {
						p.putAll(this.configuracionAutenticacion);
					} else {
						p.putAll(this.configuracion);
					}
					// Properties rejects null values, so a null idapp, user or password in the
					// credentials throws here and surfaces as A55_CD4_000119.
					p.setProperty("afirma.idapp", credenciales.getIdAplicacionAfirma());
					p.setProperty("afirma.user", credenciales.getUsuarioWS());
					p.setProperty("afirma.password", credenciales.getPasswordWS());
					// Creo la configuración de @firma.
					AfirmaConfiguration config = new AfirmaConfiguration();
					config.configure(p);
					c = new AfirmaClientImpl(config);
					
					// Lo añado a la lista.
					if (autenticacion) {
						// Cached under the key built above, for example "APP|usr|pwd". Later calls
						// with the same three values reuse this client instead of building a new
						// one.
						this.clientesCustomAutenticacion.put(id, c);
					} else {
						this.clientesCustom.put(id, c);
					}
				}
			} else {
				// En otro caso cargo el cliente por defecto.
				if (autenticacion) {
					c = this.clientAutenticacion;
				} else {
					c = this.client;
				}
			}
		} catch (Exception | Error e) {            
			log.error(TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000119, e);
			 // Siempre se lanza el error controlado.
            throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000119, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000119, e);
		}
		return c;
	}
	
	/**
	 * Permite acceder directamente a las operaciones de firma delegada.
	 * 
	 * @return ConexionAfirma Conexión directa con el servicio del cliente de firma delegado.
	 */
	@Override
	public SignerDelegateClient getConexionFirmaDelegada() {
		// Null unless signing is on and signer.rmi.host is set.
		return this.clientFirmaDelegada;
	}
	
	/**
	 * Permite acceder directamente a las operaciones de arranque del proceso de autenticación.
	 * 
	 * @return TicketClient Manejador de peticiones de autenticación.
	 */
	@Override
	public TicketClient getConexionAutenticacion() {
		// Null unless authentication is on and the mode is not "MA".
		return this.clientTicket;
	}
	
}

/*
 * Implements the signing and custody operations of IComponenteFirma on two injected connections.
 * IConexionAfirma is used for hashing, signature verification, upgrade and delegated server
 * signing. IConexionCustodia is used for storing, reading and deleting documents, signatures and
 * signers. The setters inject the connections and the document factory, and init must then run
 * once to copy configuration into fields before any operation. Each public operation fills one
 * response object through validation and remote calls, throws on the first failure so a single
 * catch logs it, and lets finally stamp the error flag, code and message and write a timing line
 * to the statistics logger.
 */
package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.impl;

import es.pelvovio.afirma.client.AfirmaClient;
import es.pelvovio.afirma.client.AfirmaException;
import es.pelvovio.afirma.client.beans.ArchiveRetrievalResponse;
import es.pelvovio.afirma.client.beans.CertificateInfo;
import es.pelvovio.afirma.client.beans.IndividualSignatureReport;
import es.pelvovio.afirma.client.beans.VerifyCertificateResponse;
import es.pelvovio.afirma.client.beans.VerifySignatureResponse;
import es.pelvovio.afirma.signer.bean.SignatureConfig;
import es.pelvovio.afirma.signer.bean.SignaturePolicyBean;
import es.pelvovio.afirma.signer.rmi.SignerDelegateRemote;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.CredencialesAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.DocumentoENI;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.FirmaDocumentoENI;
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
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.ConversorFechaISO8601;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.FactoriaMapeos;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.TrazaLog;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.UtilidadesFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.VerifirmaCifrado;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.VersionesPlataformasConocidas;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.beans.CrearFirmanteCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.beans.HashDocumento;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.exceptions.TiposErrorAfirmaChapCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager.IConexionAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager.IConexionCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.utils.ConstantesModulo;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.utils.UtilidadesAfirma;
import es.pelvovio.cmi.pct.componentes.documentos.DocumentoPCT;
import es.pelvovio.cmi.pct.componentes.documentos.IDocumentoFactoria;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.DataSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tgs.custodia.alfresco.dto.DTOAcceso;
import tgs.custodia.alfresco.dto.DTODocumento;
import tgs.custodia.alfresco.dto.DTOFirma;
import tgs.custodia.alfresco.dto.DTOFirmante;
import tgs.custodia.alfresco.dto.DTOResActualizar;
import tgs.custodia.alfresco.dto.DTOResCrear;
import tgs.custodia.alfresco.dto.DTOResEliminar;
import tgs.custodia.alfresco.dto.DTOResObtenerDocumento;
import tgs.custodia.alfresco.dto.DTOResObtenerFirma;
import tgs.custodia.alfresco.dto.DTOResObtenerFirmante;
import tgs.custodia.alfresco.servicios.ActualizarModeloGestor;
import tgs.custodia.alfresco.servicios.ConsultarModeloGestor;
import tgs.custodia.alfresco.servicios.CrearModeloGestor;
import tgs.custodia.alfresco.servicios.EliminarModeloGestor;

/**
 * Holds per-instance configuration written by the setters and init, plus one mutable map of server
 * signers that all calls share. The mapping component is set by its field initializer. No other
 * field changes after init.
 */
public class ComponenteFirmaImpl implements IComponenteFirma,Serializable{

  private static final long serialVersionUID = 7046511265179573422L;

  private static final Logger log = LoggerFactory.getLogger(ComponenteFirmaImpl.class);

  /**
   * Named logger that receives one line per public operation from TrazaLog.toLog(). Because it is
   * a separate slf4j logger, its output can be configured apart from the class logger.
   */
  private static final Logger logEstadisticas = LoggerFactory
      .getLogger("AFIRMA_MOD_CHAP_FIRMA_ESTADISTICAS");

  /**
   * Returned by getNombreComponenteFirma and concatenated into several generic failure messages,
   * for example the late-failure messages of componerInfoParaFirma and registrarFirmaCustodia.
   */
  public static final String NOMBRE_COMPONENTE = "A6_CD4";

  /**
   * Injected before init. It supplies the signing platform connections, the delegated remote
   * signer and every signing default that init copies into the fields below.
   */
  private IConexionAfirma conexionAfirma;

  /**
   * Injected before init. It supplies the custody credentials that each operation requests fresh,
   * and the custody defaults such as system id, application id, encoding, NTI version, language,
   * ENI format and CSV URL.
   */
  private IConexionCustodia conexionCustodia;
  
  private IDocumentoFactoria factoriaDocumentoPCT;
  
  /**
   * Built when the object is constructed, before any setter runs. init refuses to continue when
   * the factory yields null. It composes signer detail strings, computes anagrams, parses
   * certificate info and builds Firmante objects.
   */
  private IComponenteDatosCertificado componenteDatosCertificado = new FactoriaMapeos().getInstance();
	
  private String idAplicacionAfirma;
  
  private String dnsServidorAfirma;
  
  /**
   * Hash algorithm in the platform's naming, defaulted to SHA256 by init. algoritmoHashFirmaJava
   * holds its translation for MessageDigest, and algoritmoHashFirmaMiniApplet holds the name
   * reported to the client-side signer by componerInfoParaFirma.
   */
  private String algoritmoHashFirma;
  private String algoritmoHashFirmaJava;
  private String algoritmoHashFirmaMiniApplet;
  /**
   * formatoFirma is the default format for upgrade and server signing and must name a
   * SignatureType constant, because it goes through valueOf. formatoFirmaMiniApplet is sent to the
   * client. formatoFirmaENI is recorded in custody. csvUrl goes back with every stored or
   * retrieved item. perfilUpgrade must name an AfirmaClient.SignatureForm constant.
   */
  private String formatoFirma;
  private String formatoFirmaMiniApplet;
  private String formatoFirmaENI;
  private String csvUrl;
  private String perfilUpgrade;
  
  /**
   * Filled by init. With platform version "6" it holds the V6 and V5.5 identifiers; otherwise it
   * holds only V5.5. The getter returns this same list object, not a copy.
   */
  private List<String> listaAfirmaCompatible;
  
  /**
   * Always a single entry: the custody version that init fixes to the V4 constant.
   */
  private List<String> listaCustodiaCompatible;
    
  private String identificadorSistemaCustodia;
  
  private String idAplicacionCustodia;
  
  private String politicaFirma;
  
  private String encodingCustodia;
  
  private String versionNTI;
  
  private String idioma;
  
  /**
   * Defaults for delegated server signing. The alias is used when a request names no certificate.
   * The mode is passed unchanged to the remote signer. The policy is passed to the signer, and its
   * identifier is stored and returned with server signatures; a null policy stores a null id.
   */
  private String aliasCertFirmaServidor;
  
  private SignatureConfig.SignatureMode modoFirmaServidor;
  
  private SignaturePolicyBean politicaFirmaServidor;
  
  /**
   * Cache of signers that firmaServidorCustodia has already created or refreshed in custody, keyed
   * as issuer + "_" + serial number, so issuer "CA1" and serial "123" give "CA1_123". As a
   * Hashtable, each single get and put is synchronized. It lives until init runs again.
   */
  private Map<String, DTOFirmante> firmantesServidor;
  
  /**
   * UTF-8 charset for converting signatures between String and bytes. It is set in init, so every
   * operation depends on init having run.
   */
  private Charset encoding_UTF8;
  
  /**
   * Platform version chosen in init and copied into success responses. The custody counterpart
   * below is never read from configuration.
   */
  private String versionPlataformaAfirma;
  private String versionPlataformaCustodia;
  
  public IConexionAfirma getConexionAfirma() {
	  
	return conexionAfirma;
  
  }

  public void setConexionAfirma(IConexionAfirma conexionAfirma) {
	  
	  this.conexionAfirma = conexionAfirma;
  
  }

  public IConexionCustodia getConexionCustodia() {
	  
	return conexionCustodia;
  
  }

  public void setConexionCustodia(IConexionCustodia conexionCustodia) {
	  
	  this.conexionCustodia = conexionCustodia;
  
  }

  /**
   * Required collaborator. init throws when it is missing, and both document retrieval operations
   * use it to wrap stored bytes as a DocumentoPCT for the response stream.
   */
  public void setFactoriaDocumentoPCT(IDocumentoFactoria factoriaDocumentoPCT) {
	  
	  this.factoriaDocumentoPCT = factoriaDocumentoPCT;
  
  }

  /**
   * Validates the injected collaborators and caches configuration read from both connections. It
   * must run once after the setters and before any operation, because every operation reads these
   * fields. The checks run in a fixed order: connections, factory, mapping component, hash
   * translation, CSV URL. Only the first problem found is raised as AFirmaCoreException.
   */
  public void init() throws AFirmaCoreException {

	  if(null == conexionAfirma) {
		  
		  throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000001, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000001);
		  
	  }
	  
	  if(null == conexionCustodia) {
		  
		  throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000002, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000002);
		  
	  }
	  
	  if(null == factoriaDocumentoPCT) {
		  
		  throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000003, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000003);
		  
	  }

	  if (null == componenteDatosCertificado) {
		  
		  throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000118, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000118);
		
	  }

	  // The custody platform version is not configurable; it is always the V4 constant, and it
	  // becomes the only entry of listaCustodiaCompatible below.
	  this.versionPlataformaCustodia = VersionesPlataformasConocidas.CUSTODIA_DIGITAL_V4;
	  
	  this.dnsServidorAfirma = conexionAfirma.getDnsServidorFirma();
	  
	  log.info("IP/DNS del servidor firma se ha establecido a ["+this.dnsServidorAfirma+"]");
	  
	  this.idAplicacionAfirma = conexionAfirma.getIdAplicacion();
	  
	  log.info("Identificador de la aplicación de firma por defecto establecido a ["+this.idAplicacionAfirma+"]");
			  
	  this.algoritmoHashFirma = conexionAfirma.getAlgoritmoHashFirma();
	  
	  // A null or empty hash setting falls back to SHA256 together with the module's default
	  // client hash name. Only a configured algorithm makes init read the client-side hash name
	  // from the connection, so the two names are either both defaults or both configured.
	  if(null == this.algoritmoHashFirma || this.algoritmoHashFirma.isEmpty()) {
		  
		  this.algoritmoHashFirma = "SHA256";
		  this.algoritmoHashFirmaMiniApplet = ConstantesModulo.MINIAPPLET_TIPO_HASH_DEFAULT;
		  
	  } else {
		  
		  this.algoritmoHashFirmaMiniApplet = conexionAfirma.getAlgoritmoHashMiniApplet();
		  
	  }
	  
	  // Translation into a MessageDigest algorithm name, which calcularHash uses whenever a
	  // request names no alternative. An untranslatable name stops init here with code 000004
	  // instead of failing later at the first hash.
	  this.algoritmoHashFirmaJava = UtilidadesFirma.traducirAlgoritmoHashJava(this.algoritmoHashFirma, null);
	  
	  if(null == this.algoritmoHashFirmaJava) {
		  
		  String sms = "El algoritmo de HASH [" + this.algoritmoHashFirma + " ] no se encuentra soportado por el componente.";
		  
		  log.error(sms);
		  
		  throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000004, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000004);
		  
	  }
	  
	  log.info("Algoritmo de hash de firma por defecto establecido a ["+this.algoritmoHashFirma+"] - [" + this.algoritmoHashFirmaJava + "]");
	  
	  this.formatoFirma = conexionAfirma.getFormatoFirma();
	  
	  // Same pattern as the hash. With no configured format, the module default is used and
	  // formatoFirmaMiniApplet is left unset, so componerInfoParaFirma then returns a null client
	  // format alongside the default server format.
	  if(null == this.formatoFirma || this.formatoFirma.isEmpty()) {
		  
		 this.formatoFirma = ConstantesModulo.MINIAPPLET_FORMATO_FIRMA_DEFAULT;
		  
	  } else {
		  
		  this.formatoFirmaMiniApplet = conexionAfirma.getFormatoFirmaMiniApplet();
		  
	  }
	  
	  log.info("Formato de firma por defecto establecido a ["+this.formatoFirma+"]");
	  
	  // Only logged here and not validated. The upgrade calls pass it through
	  // AfirmaClient.SignatureForm.valueOf, which throws for a null or unknown name at the first
	  // registration.
	  this.perfilUpgrade = this.conexionAfirma.getPerfilUpgrade();
	  
	  log.info("El perfil de firma al que hacer el upgrade se ha establecido a ["+this.perfilUpgrade+"]");
	  
	  this.listaAfirmaCompatible = new ArrayList<String>();
	  
	  // Only the exact string "6" selects V6; any other value, including null, selects V5.5.
	  // Choosing V5.5 also allows the archive fallback in recuperarFirma, which requires the
	  // configured version to be V5.5.
	  if("6".equals(conexionAfirma.getVersionAfirma())) {
		  
		  this.versionPlataformaAfirma = VersionesPlataformasConocidas.AFIRMA_V6;
		  this.listaAfirmaCompatible.add(this.versionPlataformaAfirma);
		  this.listaAfirmaCompatible.add(VersionesPlataformasConocidas.AFIRMA_V55);
		  
	  } else {
		  
		  this.versionPlataformaAfirma = VersionesPlataformasConocidas.AFIRMA_V55;
		  this.listaAfirmaCompatible.add(this.versionPlataformaAfirma);
		  
	  }

	  this.listaCustodiaCompatible = new ArrayList<String>();
	  this.listaCustodiaCompatible.add(this.versionPlataformaCustodia);	  
	  
	  this.identificadorSistemaCustodia = conexionCustodia.getIdentificadorSistema();
	  
	  log.info("Identificador del Sistema de Custodia Digital establecido a ["+this.identificadorSistemaCustodia+"]");
			  
	  this.idAplicacionCustodia = conexionCustodia.getIdAplicacion();
	  
	  log.info("ID aplicación Custodia Digital establecida a ["+this.idAplicacionCustodia+"]");
			  
	  this.politicaFirma = conexionAfirma.getPoliticaFirma();
	  
	  log.info("Política de Firma por defecto establecida a ["+this.politicaFirma+"]");
			  
	  this.encodingCustodia = conexionCustodia.getEncoding();
	  
	  log.info("Encoding de Custodia por defecto establecido a ["+this.encodingCustodia+"]");
			  
	  this.versionNTI = conexionCustodia.getVersionNTI();
	  
	  log.info("VersiónNTI establecida a ["+this.versionNTI+"]");
	  
	  this.idioma = conexionCustodia.getIdioma();
	  
	  log.info("Idioma por defecto establecido a ["+this.idioma+"]");
			  
	  // An empty ENI format falls back to the ENI_FORMATO_FIRMA_CADES constant. The value is
	  // stored as the signature format in custody whenever a request gives none.
	  this.formatoFirmaENI = conexionCustodia.getFormatoFirma();
	  
	  if(null == this.formatoFirmaENI || this.formatoFirmaENI.isEmpty()) {
		  
		  this.formatoFirmaENI = ConstantesModulo.ENI_FORMATO_FIRMA_CADES; 
		  
	  }
	  
	  log.info("Formato de firma ENI establecido a ["+this.formatoFirmaENI+"]");

	  this.csvUrl = conexionCustodia.getCsvURL();
	  
	  // The CSV URL is mandatory because every successful store and retrieval returns it next to
	  // the verification code. Missing it stops init with code 000005.
	  if(null == this.csvUrl || this.csvUrl.isEmpty()) {
		  
		  String sms = "No se ha especificado ninguna URL para la validación del CSV.";
		  
		  log.error(sms);
		  
		  throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000005, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000005);
		  
	  }
	  
	  log.info("URL validación CSV establecida a ["+this.csvUrl+"]");
	  
	  this.aliasCertFirmaServidor = conexionAfirma.getAliasCertFirmaServidor();
	  
	  log.info("Alias del certificador de firma en servidor establecido a ["+this.aliasCertFirmaServidor+"]");
	  
	  // The delegated signing mode and policy are stored as given, with no null checks.
	  // firmaServidorCustodia passes both straight to the remote signer and reads the policy's
	  // identifier only when it is non-null.
	  this.modoFirmaServidor = conexionAfirma.getFirmaDelegadaModo();
	  
	  this.politicaFirmaServidor = conexionAfirma.getFirmaDelegadaPolitica();
	  
	  // A fresh cache on every init, so running init again forgets every cached server signer and
	  // the next server signature goes back through crearFirmante.
	  this.firmantesServidor = new Hashtable<String, DTOFirmante>();
	  
	  // Charset instance reused for every String and byte conversion of signatures, so the charset
	  // is not looked up by name on each call.
	  this.encoding_UTF8 = Charset.forName("UTF-8");
	  
  }
  
  @Override
  public String getDnsServidorFirma() {
	  
	return dnsServidorAfirma;
  
  }

  @Override
  public String getNombreComponenteFirma() {
    
	return ComponenteFirmaImpl.NOMBRE_COMPONENTE;
  
  }

  /**
   * Same DNS value that getDnsServidorFirma returns; both read the field set from the connection
   * in init.
   */
  @Override
  public String getUrlServidorFirma() {
	  
	return dnsServidorAfirma;
  
  }
  
  @Override
  public String getVersionAfirma() {
	  
	return this.versionPlataformaAfirma;
  
  }
  
  @Override
  public String getVersionCustodia() {

	return this.versionPlataformaCustodia;
		  
  }
  
  @Override
  public List<String> getVersionesAfirmaCompatibles() {

	return this.listaAfirmaCompatible;
  
  }
 
  @Override
  public List<String> getVersionesCustodiaCompatibles() {
  
	return this.listaCustodiaCompatible;
  
  }

  /**
   * Prepares what a client needs to sign a document elsewhere. It digests the document stream and
   * returns the base64 hash together with the format, hash names, policy and platform version
   * configured in init. The credentials argument is not read. The client's signature comes back
   * later through registrarFirmaCustodia.
   */
  @Override
  public RespuestaComponerInfoParaFirma componerInfoParaFirma(PeticionComponerInfoParaFirma peticion,
      CredencialesAfirma credenciales) {

	  TrazaLog trazaLog = new TrazaLog("COMPONER_INFO_PARA_FIRMA", peticion.getIdPeticion());
	  
	  RespuestaComponerInfoParaFirma respuesta = new RespuestaComponerInfoParaFirma();

	  // Failure bookkeeping used by every operation. error starts true with a generic code, each
	  // check overwrites the code and message before throwing, and only the final success branch
	  // clears error.
	  boolean error = true;
	  String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000500;
	  String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000500;
	  
	  InputStream input = null;
	  DocumentoPCT docPCT = null;
	  
	  String idPeticion = null;
	  
	  try {
		  
		  idPeticion = peticion.getIdPeticion();
		  
		  DataHandler data = peticion.getDocumentoStream();
		  
		  if(null == data) {
			  
			  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000501;
			  
			  mensajeError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000501;
			  
			  throw new AfirmaException(mensajeError);
			  
		  }
		  
		  DataSource source = data.getDataSource();
		  
		  // When the stream comes from a DocumentoPCT, the source is kept so its own close methods
		  // run in the cleanup. Any other source is released only through its input stream.
		  if(null != source && source instanceof DocumentoPCT) {
			  
			  docPCT = (DocumentoPCT) source;
			  
		  }
		  
		  input = data.getInputStream();
		  
		  // A stream reporting zero available bytes is treated as empty and rejected with code 502
		  // before any hashing, even if more data could arrive later.
		  if(null == input || input.available() == 0) {
			  
			  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000502;
			  
			  mensajeError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000502;
			  
			  throw new AfirmaException(mensajeError);
			  
		  }
		  
		  trazaLog.capturaTiempoAccion();
		  // A non-empty alternative hash name goes straight to MessageDigest, so it must be a Java
		  // algorithm name. Without one, the Java name translated in init is used. Raw digest
		  // bytes are not requested here. If calcularHash returns null, getHashB64 throws and the
		  // call ends with the initial code 500.
		  HashDocumento hashDoc = calcularHash(idPeticion, input, peticion.getTipoHashAlternativo(), false);
		  String hash = hashDoc.getHashB64();
		  trazaLog.finCapturaTiempoAccion("CALCULAR_HASH");
		  
		  // calcularHash closes the stream it was given once it has read it, so the reference is
		  // dropped here and the finally block does not touch it again.
		  input = null;
		  
		  if(null != docPCT) {
				
			  // closeInput is called at this point, and the reference is nulled so the finally
			  // block skips the DocumentoPCT branch for this call.
			  docPCT.closeInput();
			  docPCT = null;
			  
		  }
		  
		  if(null == hash || hash.isEmpty()) {
			  
			  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000503;
			  
			  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000503;
			  
			  throw new AfirmaException(mensajeError);
			  
		  }
		  
		  respuesta.setHash(hash);
		  respuesta.setResumen(true);
		  
		  respuesta.setFormatoFirma(formatoFirma);
		  respuesta.setTipoHash(this.algoritmoHashFirma);
		  respuesta.setPoliticaFirma(this.politicaFirma);
		  
		  respuesta.setVersionPlataformaAfirma(this.versionPlataformaAfirma);
		  
		  // The client-side names can be null when init used the defaults, because the configured
		  // client names are only read alongside configured server values.
		  respuesta.setFormatoFirmaClienteFirma(this.formatoFirmaMiniApplet);
		  respuesta.setTipoHashClienteFirma(this.algoritmoHashFirmaMiniApplet);
		  
		  codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
		  
		  error = false;
		  
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_COMPONER_INFO;
		  
	  } catch (Exception | Error e) {

		  // Taken only when something throws after error was cleared. Otherwise the code set just
		  // before the throw, or the initial 500, stays in place.
		  if(!error) {
			  
			  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000504;
			  
			  error = true;
				  
			  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000504 + this.getNombreComponenteFirma() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
			    
		  }
	      
		  log.error(mensajeError, e);

		  // The returned object is the one the finally block fills in. Java runs finally after the
		  // return value is taken, so the caller still receives the flag, code and message set
		  // there.
		  return respuesta;
	    
	  } finally {

		  respuesta.setCodigoError(codigoError);
	      respuesta.setError(error);
	      respuesta.setMensajeError(mensajeError);
	      
	      // With a DocumentoPCT present, it is closed and input is only dropped. A plain stream is
	      // closed quietly, so a close failure cannot replace the outcome already recorded.
	      if(null != docPCT) {
				
				docPCT.close();
				docPCT = null;
				input = null;
				
			}
			
			if(null != input) {
				
				IOUtils.closeQuietly(input);
				input = null;
				
			}
			
		  // One statistics line per call, with the final code, whether the operation succeeded or
		  // not.
		  trazaLog.setCodigoError(codigoError);
		  logEstadisticas.info(trazaLog.toLog());
		  
	  }

	  return respuesta;
	  
  }

  /**
   * Stores a client-made signature with its document in custody. The signature is upgraded and
   * archived through the signing platform, the signer is reused, created or refreshed in custody,
   * and then the document, the signature and two links (document to signature, then signature to
   * signer) are created in that order. A failure part way leaves the earlier custody objects in
   * place; nothing is undone. The response carries the custody id, transaction id, upgraded
   * signature, signing date and CSV.
   */
  @Override
  public RespuestaRegistrarFirmaCustodiaComponente registrarFirmaCustodia(PeticionRegistrarFirmaCustodiaComponente peticion,
      CredencialesAfirma credenciales) {

	 TrazaLog trazaLog = new TrazaLog("REGISTRAR_FIRMA_CUSTODIA", peticion.getIdPeticion());
	  
	 RespuestaRegistrarFirmaCustodiaComponente respuesta = new RespuestaRegistrarFirmaCustodiaComponente();

	 boolean error = true;
	 String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000505;
	 String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000505;
	  
	 InputStream input = null;
	 DocumentoPCT docPCT = null;

	 String idEspecifico = null;

	 try {
		 
		 // Used only to label error and success messages; the document id stored in custody comes
		 // from the DTO built later.
		 idEspecifico = peticion.getIdEspecificoENI();

	     DataHandler data = peticion.getDocumentoStream();

	     if (null == data) {
	    	 
	       codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000506;
	      
	       mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000506_1 + idEspecifico + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000506_2;
	      
	       throw new AfirmaException(mensajeError);
	      
	     }

	     DataSource source = data.getDataSource();

	     if (null != source && source instanceof DocumentoPCT) {

	       docPCT = (DocumentoPCT) source;

	     }

	     input = data.getInputStream();

	     if (null == input || input.available() == 0) {

	       codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000507;

	       mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000507_1+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000507_2;

	       throw new AfirmaException(mensajeError);

	     }

	     // The signature is expected as base64 text and goes unchanged to the upgrade call. An
	     // empty value stops with code 508 before any remote call.
	     String firmaB64 = peticion.getFirma();

	     if (null == firmaB64 || firmaB64.isEmpty()) {

	       codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000508;

	       mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000508+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;

	       throw new AfirmaException(mensajeError);

	     }
	      
	     // The request format overrides the configured default. The result must be an
	     // AfirmaClient.SignatureType constant name; otherwise valueOf throws and the call ends
	     // with the initial code 505.
	     String formatoFirmaPeticion = peticion.getFormatoFirma() ; 
	      
	     if(null == formatoFirmaPeticion || formatoFirmaPeticion.isEmpty()) {
	      
	    	formatoFirmaPeticion = this.formatoFirma;
	      
	     }
	      
	     // Connection built from the caller's credentials. Every connection request in this class
	     // passes false as the flag argument.
	     AfirmaClient conexion = conexionAfirma.getConexion(credenciales, false);
	      
	     trazaLog.capturaTiempoAccion();
	     
	     // A single remote call verifies the signature and upgrades it to perfilUpgrade. Its
	     // archive identifier becomes the transaction id that recuperarFirma later looks up.
	     VerifySignatureResponse verifySigRet = conexion.dssAfirmaUpgrade(firmaB64,AfirmaClient.SignatureType.valueOf(formatoFirmaPeticion),null, AfirmaClient.SignatureForm.valueOf(this.perfilUpgrade));
	     
	     trazaLog.finCapturaTiempoAccion("DSS_AFIRMA_UPGRADE");
	      
	     if(null == verifySigRet) {
	    	  
	    	codigoError =  TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000509;
	
	    	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000509 + idEspecifico + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
	    	throw new AfirmaException(mensajeError);
	    	  
	     }
	      
	     // Field dump guarded by isDebugEnabled, because it includes the whole upgraded signature
	     // and verification report and the string building would otherwise run on every call.
	     if(log.isDebugEnabled()) {
	    	  
	    	log.debug("FirmaUsuario.getArchiveIdentifier = ["+verifySigRet.getArchiveIdentifier()+"]");
	    	log.debug("FirmaUsuario.getResult = ["+verifySigRet.getResult()+"]");
	    	log.debug("FirmaUsuario.getResultMajor = ["+verifySigRet.getResultMajor()+"]");
	    	log.debug("FirmaUsuario.getResultMessage = ["+verifySigRet.getResultMessage()+"]");
	    	log.debug("FirmaUsuario.getResultMinor = ["+verifySigRet.getResultMinor()+"]");
	    	log.debug("FirmaUsuario.getSignatureForm = ["+verifySigRet.getSignatureForm()+"]");
	    	log.debug("FirmaUsuario.getSignatureType = ["+verifySigRet.getSignatureType()+"]");
	    	log.debug("FirmaUsuario.getUpgradedSignature = ["+verifySigRet.getUpgradedSignature()+"]");
	    	log.debug("FirmaUsuario.getVerificationReport = ["+verifySigRet.getVerificationReport()+"]");
	    	log.debug("FirmaUsuario.getSignatureTimeStamp = ["+verifySigRet.getSignatureTimeStamp()+"]");
	    	
	     }

	     // Any result other than the module's OK constant stops here with code 510, before
	     // anything is written to custody, and the platform's result and message are embedded in
	     // the text.
	     if(!ConstantesModulo.AFIRMA_RESPUESTA_OK.equals(verifySigRet.getResult())) {
	    	  
	    	codigoError =  TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000510;
	    		  
	    	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000510_1 + idEspecifico + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000510_2 + verifySigRet.getResult() +TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO + verifySigRet.getResultMessage() +TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
	    	throw new AfirmaException(mensajeError);
	    	  
	     }	      
	     
	     String idTransFirma = verifySigRet.getArchiveIdentifier();
	     String firmaUpgradeB64 = verifySigRet.getUpgradedSignature();
	     
	     // The signing date is read from the upgraded signature, not from the request. If it
	     // yields null, fechaFirmaCalendar.setTime further down throws, but only after all custody
	     // objects have been created.
	     Date fechaFirma = UtilidadesFirma.obtenerFechaDeFirma(firmaUpgradeB64);

	     DTOAcceso dtoAcceso = conexionCustodia.getCredenciales();
	     
	     DTOFirmante firmante = null;
	     
	     // The caller's container map carries the signer between calls under the key
	     // "firmanteDTO". A signer found there skips the custody lookup entirely. A newly resolved
	     // signer is put into the caller's own map, or into a new one, which is then returned
	     // through setContenedorDatosComponente.
	     Map<String,Object> datosContenedor = peticion.getContenedorDatosComponente();
	     
	     if(null != datosContenedor) {

	    	 firmante = (DTOFirmante) datosContenedor.get("firmanteDTO");
	    	 
	     } else {
	    	 
	    	 datosContenedor = new HashMap<String,Object>();
	    	 
	     }

	     if(null == firmante) {
	    	 
	    	// Signer fields come from the request's certificate data. Both the responsable and the
	    	// representacion objects must be present, since their getters are called without null
	    	// checks.
	    	DatosCertificado datosCertificado =peticion.getDatosCertificado();
		    
		    Respuesta respuestaFirmante = new Respuesta();
		    
		    CrearFirmanteCustodia datosFirmante = new CrearFirmanteCustodia();
		    
		    datosFirmante.setApellido1Firmante(datosCertificado.getResponsable().getApellido1());
		    datosFirmante.setApellido2Firmante(datosCertificado.getResponsable().getApellido2());
		    datosFirmante.setCertificadoB64(peticion.getCertificadoB64());
		    datosFirmante.setDatosCertificado(datosCertificado);
		    datosFirmante.setIdentificadorPersonaFisica(datosCertificado.getResponsable().getIdentificador());
		    datosFirmante.setIdentificadorPersonaJuridica(datosCertificado.getRepresentacion().getIdentificador());
		    datosFirmante.setNombreFirmante(datosCertificado.getResponsable().getNombre());
		    datosFirmante.setRazonSocial(datosCertificado.getRepresentacion().getRazonSocial());
		    
		    trazaLog.capturaTiempoAccion();
		    
		    // crearFirmante reports its outcome through respuestaFirmante rather than by throwing.
		    // The flag is checked here, and its code and message are copied into this response
		    // before throwing.
		    firmante = crearFirmante(dtoAcceso, idEspecifico, datosFirmante, respuestaFirmante);
		    
		    trazaLog.finCapturaTiempoAccion("CREAR_FIRMANTE");
		    
		    if(respuestaFirmante.isError()) {
		    	
		    	codigoError = respuestaFirmante.getCodigoError();
		    	mensajeError = respuestaFirmante.getMensajeError();
		    	throw new AfirmaException(mensajeError);
		    	
		    }
		    
			datosContenedor.put("firmanteDTO", firmante);
	    	 
	     }
	     
	     // The signer's repository path is used by the last link call to attach the stored
	     // signature to this signer.
	     String pathFirmanteCustodia = firmante.getPathAlfresco();

	     String identificadorCustodia = null;
	     String codigoSeguroVerificacion = null;
	     
	     // Reads the whole document into the DTO. The stream is spent afterwards, so it is closed
	     // immediately: through the DocumentoPCT when there is one, otherwise directly.
	     DTODocumento dtoDocumento = traducirDocumentoDTO(peticion.getIdEspecificoENI(), peticion.getNombreDocumento(), peticion.getTipoMime(),
	    		 peticion.getEncoding(), peticion.getDocumentoENI(), input);
	     
	     if(null != docPCT) {
				
	       docPCT.close();
	       docPCT = null;
			
	     } else {
				
	       input.close();
	       input = null;
			
	     }

	     trazaLog.capturaTiempoAccion();
	     // Codes 1 and 2 both count as success for document creation. Every later create and link
	     // call in this method accepts only code 1.
	     DTOResCrear docCustodia = CrearModeloGestor.crearDocumento(dtoAcceso, dtoDocumento);
	     trazaLog.finCapturaTiempoAccion("CREAR_DOCUMENTO");
	      
	     // Drops the in-memory bytes once they have been sent, so the DTO kept for the link step
	     // holds only metadata.
	     dtoDocumento.setDocumento(null);
	      
	     if(null == docCustodia) {
	    	  
	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000511;
	
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000511_1+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
	    	  
	      throw new AfirmaException(mensajeError);
	    	  
	     }
	      
	     if(!docCustodia.estadoOperacion() || (docCustodia.getCodigoResultado() != 1 && docCustodia.getCodigoResultado() != 2)) {
	    	  
	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000512;
	
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000512_1+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+docCustodia.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+docCustodia.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
	      throw new AfirmaException(mensajeError);
	    	  
	     }
	      
	     identificadorCustodia = docCustodia.getIdentificador();
	     // The specific id from the custody result is returned to the caller as the secure
	     // verification code, next to the configured CSV URL.
	     codigoSeguroVerificacion = docCustodia.getIdEspecifico();
	      
	     dtoDocumento.setIdentificador(identificadorCustodia);
	      
	     dtoDocumento.setPathAlfresco(docCustodia.getPathObjeto());
	     
	     DTOFirma firma = new DTOFirma();

	     firma.setIdTransaccion(idTransFirma);
	     
	     // The ENI format stored in custody is the request's value or, when that is empty, the one
	     // set in init. It is independent of the format used for the upgrade.
	     String formatoFirmaENIPeticion = peticion.getFormatoFirmaENI(); 
	      
	     if(null == formatoFirmaENIPeticion || formatoFirmaENIPeticion.isEmpty()) {
	      
	    	formatoFirmaENIPeticion = this.formatoFirmaENI;
	      
	     }
	      
	     firma.setFormatoFirma(formatoFirmaENIPeticion);
	     firma.setIdAplicacion(this.idAplicacionCustodia);
	     firma.setEstado(ConstantesModulo.CUSTODIA_FIRMA_OK);
	     
	     // The hash name recorded in custody is the request's value or the configured
	     // platform-style name, not the Java algorithm name used for digests.
	     String algoritmoHashFirmaPeticion = peticion.getTipoHash();
	     
	     if(null == algoritmoHashFirmaPeticion || algoritmoHashFirmaPeticion.isEmpty()) {
	    	 
	    	algoritmoHashFirmaPeticion = this.algoritmoHashFirma;
	    	 
	     }
	     
	     firma.setTipoHash(algoritmoHashFirmaPeticion);
	     
	     String fecha = ConversorFechaISO8601.formatearFecha(fechaFirma);
	     firma.setFechaFirma(fecha); 

	     // The upgraded base64 text is stored as UTF-8 bytes, which recuperarFirma decodes with
	     // the same charset.
	     firma.setFirma(firmaUpgradeB64.getBytes(this.encoding_UTF8));
	     firma.setEsBloque(false);

	     // The policy stored and returned is the request's value or the configured default when
	     // that is empty.
	     String politicaPeticion = peticion.getPoliticaFirma();
	     
	     if(null == politicaPeticion || politicaPeticion.isEmpty()) {
	    	 
	    	politicaPeticion = this.politicaFirma;
           
	     }
	     
	     firma.setIdPolitica(politicaPeticion);
	     
	     String pathFirma = null;
	     
	     trazaLog.capturaTiempoAccion();
	     DTOResCrear crearFirma = CrearModeloGestor.crearFirma(dtoAcceso, firma);
	     trazaLog.finCapturaTiempoAccion("CREAR_FIRMA");
	     
	     if(null == crearFirma) {
	    	  
	    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000513;

	    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000513_1+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
	    	  
	    throw new AfirmaException(mensajeError);
	    	  
	     }
	     
	     if(!crearFirma.estadoOperacion() || (crearFirma.getCodigoResultado() != 1)) {
	    	  
	    	 codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000514;
	    	 
	    	 mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000513_1+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+crearFirma.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+crearFirma.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
	    	 throw new AfirmaException(mensajeError);
	    	  
	     }

	     pathFirma = crearFirma.getPathObjeto();
	     
	     String pathDocumento = dtoDocumento.getPathAlfresco();
	     
	     log.debug("pathDocumento = "+pathDocumento);
    	 log.debug("pathFirma = "+pathFirma);
	     
	     trazaLog.capturaTiempoAccion();
	     // Both links are made by repository path from the creation results, document to signature
	     // first. If the second link fails, the first one stays.
	     DTOResCrear crearVinculo = CrearModeloGestor.crearVinculoDocumentoFirmaPorPath(dtoAcceso, this.idAplicacionCustodia, pathDocumento, pathFirma);
	     trazaLog.finCapturaTiempoAccion("CREAR_VINCULO_DOCUMENTO_FIRMA");

	     if(null == crearVinculo) {
	    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000515;
		
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_VINCULO_DOC+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		 	 
		 if(!crearVinculo.estadoOperacion() || (crearVinculo.getCodigoResultado() != 1)) {
		    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000516;
	
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_VINCULO_DOC+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+crearVinculo.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+crearVinculo.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		 
		 trazaLog.capturaTiempoAccion();
	     // Uses the same codes 515 and 516 as the document link; only the message prefix tells the
	     // two link failures apart.
	     crearVinculo = CrearModeloGestor.crearVinculoFirmaFirmantePorPath(dtoAcceso, this.idAplicacionCustodia, pathFirma, pathFirmanteCustodia);
	     trazaLog.finCapturaTiempoAccion("CREAR_VINCULO_FIRMA_FIRMANTE");

	     if(null == crearVinculo) {
	    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000515;
		
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_VINCULO_FIRMANTE+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		 	 
		 if(!crearVinculo.estadoOperacion() || (crearVinculo.getCodigoResultado() != 1)) {
		    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000516;
	
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_VINCULO_FIRMANTE+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+crearVinculo.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+crearVinculo.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		 
		 respuesta.setIdAplicacionCustodia(this.idAplicacionCustodia);
		 
		 // When credentials are given, their application id is reported even if it is null. The
		 // configured id is used only when no credentials are passed.
		 String idAppFirma = this.idAplicacionAfirma;
	      
		 if(null != credenciales) {
	      
			idAppFirma = credenciales.getIdAplicacionAfirma();
	      
		 }
	      
		 respuesta.setIdAplicacionFirma(idAppFirma);
		 
		 respuesta.setIdCustodia(identificadorCustodia);
		 respuesta.setIdTransaccionFirma(idTransFirma);
	     respuesta.setFirma(firmaUpgradeB64);
	     
	     // The signing date read from the upgraded signature is returned as a Calendar in the
	     // JVM's default time zone.
	     Calendar fechaFirmaCalendar = Calendar.getInstance();
	     
	     fechaFirmaCalendar.setTime(fechaFirma);
	     
	     respuesta.setFechaFirma(fechaFirmaCalendar);
	     respuesta.setFechaResellado(null);
	     
	     respuesta.setIdPolitica(politicaPeticion);
	     respuesta.setNombreServidorFirma(this.getDnsServidorFirma());
	     
	     respuesta.setCodigoSeguroVerificacion(codigoSeguroVerificacion);
	     respuesta.setUrlCodigoSeguroVerificacion(this.csvUrl);
	     respuesta.setFormatoFirma(formatoFirmaPeticion);
	     respuesta.setTipoHash(algoritmoHashFirmaPeticion);
	     
	     respuesta.setVersionPlataformaCustodia(this.versionPlataformaCustodia);
		 respuesta.setVersionPlataformaFirma(this.versionPlataformaAfirma);
		 
		 respuesta.setContenedorDatosComponente(datosContenedor);
		 
		 // The uuid from document creation is what recuperarDocumentoCustodiaGestorDocumental
		 // later accepts to find the same document.
		 respuesta.setUuid(docCustodia.getUuid());
		 
		 error = false;
		 codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
		 
		 mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_REGISTRO_FIRMA_1+idTransFirma+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_REGISTRO_FIRMA_2+identificadorCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		 
	 } catch (Exception | Error e) {

		 if(!error) {
			  
			error = true;
			  
			codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000517;
			    
			mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000517+this.getNombreComponenteFirma()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
			      
		 }

		 log.error(mensajeError, e);
		 
		 return respuesta;

	 } finally {
		  
		 respuesta.setCodigoError(codigoError);
		 respuesta.setError(error);
		 respuesta.setMensajeError(mensajeError);
		 
		 if(null != docPCT) {
				
			 docPCT.close();
			 docPCT = null;
			 input = null;
				
		 }
			
		 if(null != input) {
				
			 IOUtils.closeQuietly(input);
			 input = null;
				
		 }
			
		 trazaLog.setCodigoError(codigoError);
		 logEstadisticas.info(trazaLog.toLog());

	}

	return respuesta;

  }

  /**
   * Finds the signer in custody by issuer and serial number. It creates the signer when absent, or
   * rewrites its metadata and detail content when the stored certificate or detail string differs.
   * The outcome goes into the given Respuesta; on failure the partly filled DTOFirmante, or null,
   * is still returned, so callers must check the Respuesta first. A signer found unchanged causes
   * no write and gets an empty message.
   */
  private DTOFirmante crearFirmante(DTOAcceso dtoAcceso, String idEspecificoENI, CrearFirmanteCustodia datosFirmante, Respuesta respuesta) {

	  String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000518;
	  String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000518;
	  boolean error = true;
	  
	  DTOFirmante firmante = null;
	  
	  try {
		  
		  DatosCertificado datosCertificado = datosFirmante.getDatosCertificado();

		  String emisor = datosCertificado.getIdEmisor();
		  String numeroSerie = datosCertificado.getNumeroSerie();
		  
		  // Looks up only by issuer and serial, with every other filter null, and later uses just
		  // the first match returned.
		  DTOResObtenerFirmante obtenerFirmantes = ConsultarModeloGestor.obtenerFirmantes(dtoAcceso, null, emisor, numeroSerie, null, null, null, null, null, null, null, null, true);
		  
		  boolean crearFirmante = false;
		  boolean actualizarFirmante = false;
		  
		  // Composed before the comparison, so an unchanged certificate with a changed detail
		  // string still triggers an update.
		  String detallesFirmante = componenteDatosCertificado.componerDetallesFirmante(datosCertificado);
		  
		  // Code 5 on a failed lookup is read as "not found" and falls through to creation, and a
		  // null result also leads to creation. Any other failure stops with 519. For example,
		  // status false with code 5 skips this branch, fails the next test and creates a new
		  // signer.
		  if(null != obtenerFirmantes && !obtenerFirmantes.estadoOperacion() && obtenerFirmantes.getCodigoResultado() != 5) {
				
		      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000519;	
		      
		      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000519+obtenerFirmantes.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+obtenerFirmantes.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_DOC_AFECTADO+idEspecificoENI+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
		      throw new AfirmaException(mensajeError);
		    	  
		  }
		  
		  if(null != obtenerFirmantes && obtenerFirmantes.estadoOperacion() && obtenerFirmantes.getCodigoResultado() == 1 && null != obtenerFirmantes.getFirmantes() && obtenerFirmantes.getFirmantes().length > 0) {
			  
			  firmante = obtenerFirmantes.getFirmantes()[0];

			  // Either a different base64 certificate or a different detail string marks the
			  // stored signer for update. The comparison is exact string equality, so the request
			  // certificate must not be null.
			  if(!datosFirmante.getCertificadoB64().equals(firmante.getCertificado()) || !detallesFirmante.equals(firmante.getDetalleFirmante())) {
				  
				  actualizarFirmante = true;
				  
			  }
			  
		  } else {
			  
			  firmante = new DTOFirmante();
			  crearFirmante = true;
			  
		  }
		  
		  if(!crearFirmante && !actualizarFirmante) {
			  
			  error = false;
			  codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
			  mensajeError = "";
			  
		  } else {
			  
			  // Creation and update fill the same fields. For an update, the DTO from the lookup
			  // keeps its repository path, which both update calls need.
			  firmante.setEmisor(emisor);
			  firmante.setNumeroSerie(numeroSerie);

			  firmante.setAnagrama(componenteDatosCertificado.calcularAnagrama(datosCertificado));

			  firmante.setCertificado(datosFirmante.getCertificadoB64());
			  firmante.setDetalleFirmante(detallesFirmante);
			  firmante.setCif(datosFirmante.getIdentificadorPersonaJuridica());
			  firmante.setRazonSocial(datosFirmante.getRazonSocial());
			  firmante.setNif(datosFirmante.getIdentificadorPersonaFisica());
			  firmante.setNombre(datosFirmante.getNombreFirmante());
			  firmante.setPrimerApellido(datosFirmante.getApellido1Firmante());
			  firmante.setSegundoApellido(datosFirmante.getApellido2Firmante());
			  
			  // The signer's encoding is always the configured custody encoding, whatever encoding
			  // the request's document uses.
			  firmante.setCodificacion(this.encodingCustodia);

			  log.debug("Los campos del certificado son: " + firmante.getDetalleFirmante());

			  if(crearFirmante) {
				  
				  DTOResCrear firmanteCustodia = CrearModeloGestor.crearFirmante(dtoAcceso, firmante);
				  
				  if(null == firmanteCustodia) {
					  
					  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000520;
					  
					  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000520+idEspecificoENI+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
					  
					  throw new AfirmaException(mensajeError);
					  
				  }
				  
				  if(!firmanteCustodia.estadoOperacion() || (firmanteCustodia.getCodigoResultado() != 1)) {
					  
					  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000521;
					  
					  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000521+firmanteCustodia.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+firmanteCustodia.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_DOC_AFECTADO+idEspecificoENI+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
					  
					  throw new AfirmaException(mensajeError);
					  
				  }
				  
				  // The new signer's repository path comes from the create result, and callers use
				  // it to link the signature to this signer.
				  firmante.setPathAlfresco(firmanteCustodia.getPathObjeto());
				  
				  error = false;
				  codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
				  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_ALTA_FIRMANTE+ emisor +TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO+ numeroSerie +TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO+ datosFirmante.getIdentificadorPersonaFisica()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
				  
			  } else {
				  
				  // Metadata update addresses the signer by its repository path and sends the
				  // freshly filled identity fields and anagram.
				  DTOResActualizar firmanteCustodia = ActualizarModeloGestor.actualizarMetadatosFirmante(dtoAcceso, null, null,
						  firmante.getPathAlfresco(), firmante.getAnagrama(), firmante.getNif(), firmante.getCif(),
						  firmante.getNombre(), firmante.getPrimerApellido(), firmante.getSegundoApellido(),
						  firmante.getRazonSocial());
				  
				  if(null == firmanteCustodia) {
					  
					  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000522;
					  
					  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000522+idEspecificoENI+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
					  
					  throw new AfirmaException(mensajeError);
					  
				  }
				  
				  if(!firmanteCustodia.estadoOperacion() || (firmanteCustodia.getCodigoResultado() != 1)) {
					  
					  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000523;
					  
					  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000523+firmanteCustodia.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+firmanteCustodia.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_DOC_AFECTADO+idEspecificoENI+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
					  
					  throw new AfirmaException(mensajeError);
					  
				  }
				  
				  error = false;
				  codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
				  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_ACTUALIZA_FIRMANTE+ emisor +TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO+ numeroSerie +TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO+ datosFirmante.getIdentificadorPersonaFisica()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
				  
				  // Issuer and serial joined by an underscore label the content-update errors, for
				  // example "CA1_123".
				  String idFirmante = emisor+"_"+numeroSerie;
				  
				  // The detail is encoded with the declared custody encoding. The detail string is
				  // what obtenerFirmante later parses back into certificate data.
				  byte[] detalles = detallesFirmante.getBytes(this.encodingCustodia);
				  
				  // Runs after the metadata update has succeeded. If this call fails, the metadata
				  // change stays in custody while the error codes 586 or 587 are reported.
				  DTOResActualizar actualizarDetalle = ActualizarModeloGestor.actualizarContenidoFirmante(dtoAcceso, null, null, firmante.getPathAlfresco(), detalles, "");
				  
				  if(null == actualizarDetalle) {
					  
					  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000586;
					  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000586+idFirmante+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
					    	  
					  throw new AfirmaException(mensajeError);
					    	  
				  }
				    	 
				  if(!actualizarDetalle.estadoOperacion() || (actualizarDetalle.getCodigoResultado() != 1)) {
					    	  
					  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000587;
					  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000587+actualizarDetalle.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+actualizarDetalle.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIRMANTE_AFECTADO+idFirmante+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
					    	  
					  throw new AfirmaException(mensajeError);
					    	  
				  }
				  
			  }
			  
		  }
		  
	  } catch (Exception | Error e) {

		  // Same late-failure rule as the public operations: the generic code 524 only replaces a
		  // cleared flag.
		  if(!error) {
			  
			error = true;
			  
			codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000524;
			    
			mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000524;
			      
		  }

	      log.error(mensajeError, e);
	      
	      // Returns whatever signer object was built so far; the failure shows only through the
	      // Respuesta fields set in finally.
	      return firmante;
	      
	  } finally {
		  
	      respuesta.setError(error);
	      respuesta.setCodigoError(codigoError);
	      respuesta.setMensajeError(mensajeError);
	      
	  }
	  
	  return firmante;
	  
  }

  /**
   * Builds the custody DTO for a new document from request values and ENI metadata. It falls back
   * to the configured language, encoding and NTI version when those are null or empty, and it
   * reads the whole input into the DTO. The ENI object must be non-null. The stream is not closed
   * here; callers close it right after.
   */
  private DTODocumento traducirDocumentoDTO(String idEspecificoENI, String nombreDocumento, String tipoMime, String encoding,
		DocumentoENI eni, InputStream input) throws IOException{
    	
	DTODocumento doc = new DTODocumento();
    	
	doc.setIdAplicacion(this.idAplicacionCustodia);
    	
	doc.setIdentificadorSistema(this.identificadorSistemaCustodia);
    	
	doc.setIdDocumento(idEspecificoENI);
	
	doc.setIdDocumento(null);
    	
	doc.setNombreDocumento(nombreDocumento);

	String idioma = eni.getIdioma();
	    	
	if (null == idioma || idioma.isEmpty()) {
		      
		idioma = this.idioma;
		      
       }
	    	
	doc.setIdioma(idioma);
	    	
	// The creation date is formatted only when present. Without it, fechaAlta stays unset in the
	// DTO.
	Calendar fecha = eni.getFecha();
	    	
	if(null != fecha) {
		    	
		doc.setFechaAlta(ConversorFechaISO8601.formatearFecha(fecha));
		    	
	}
	    	 
	// Custody takes a single organism. The first is kept, any extra ones are only logged, and a
	// null or empty list leaves organos unset.
	List<String> lista = eni.getOrganismos();
	    	
	if(null != lista && !lista.isEmpty()) {
		    	
		 doc.setOrganos(lista.get(0));
		    	
		 if(lista.size() > 1) {
			    	 
		       log.error("Se han informado más de un organismo para el documento [" +nombreDocumento + "]. Se custodia bajo el organismo [" + lista.get(0) + "]");
		    	 
		}
	}
	    	
	// isOrigen true maps to the administration origin constant and false to the citizen one; both
	// retrieval methods map it back using the same administration constant.
	if(eni.isOrigen()) {
	    	 
		doc.setOrigenAdministracion(ConstantesModulo.ENI_ORIGEN_ADMINISTRACION);
	    	 
	}else {
	    	 
	     doc.setOrigenAdministracion(ConstantesModulo.ENI_ORIGEN_CIUDADANO);
	    	 
	}
    	
	doc.setIdentificadorDocumentoOrigen(eni.getIdentificadorOrigen());
	    	
	doc.setReferenciaFichero(null);
    	
	String encodingPeticion = encoding;
	    	
	if(null == encodingPeticion || encodingPeticion.isEmpty()) {
	    	
	   encodingPeticion = this.encodingCustodia;
	    	
	}
	    	
	doc.setCodificacion(encodingPeticion);
	    	
	doc.setTipoMime(tipoMime);
	    	
	String versionNTI = eni.getVersionNTI();
	    	
	if(null == versionNTI || versionNTI.isEmpty()) {
	    	
	   versionNTI = this.versionNTI;
	    	
	}
	    	
	doc.setVersionNTI(versionNTI);
	    	
	doc.setEstadoElaboracion(eni.getEstadoElaboracion());
	    	
	doc.setTipoDocumental(eni.getTipoDocumental());
	    	
	doc.setTipoDocumento(eni.getFormato());
	    	
	// IOUtils.toByteArray reads until end of stream, so the full document sits in memory until the
	// caller clears it after creation.
	doc.setDocumento(IOUtils.toByteArray(input));
	    	
	return doc;
	    	
  }
  
/**
 * Signs a document on the server and stores it. The document is hashed, the raw hash is signed by
 * the remote delegate signer, and the signature is verified against that hash and upgraded. The
 * signer is then resolved through the firmantesServidor cache, and the document, signature and
 * links are created in custody in the same order as in registrarFirmaCustodia. The response
 * returns the signature as the signer produced it, while custody keeps the upgraded form.
 */
@Override
  public RespuestaFirmaServidorCustodia firmaServidorCustodia(PeticionFirmaServidorCustodia peticion,
      CredencialesAfirma credenciales) {

	TrazaLog trazaLog = new TrazaLog("FIRMA_SERVIDOR_CUSTODIA", peticion.getIdPeticion());
	  
	RespuestaFirmaServidorCustodia respuesta = new RespuestaFirmaServidorCustodia();

	boolean error = true;
	String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000531;
	String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000531;
	  
	InputStream input = null;
	DocumentoPCT docPCT = null;

	String idPeticion = null;

	try {
		 
		 idPeticion = peticion.getIdPeticion();

	     DataHandler data = peticion.getDocumentoStream();

	     if (null == data) {
	    	 
	       codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000532;
	      
	       mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000532_1 + idPeticion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000532_2;
	      
	       throw new AfirmaException(mensajeError);
	      
	     }

	     DataSource source = data.getDataSource();

	     if (null != source && source instanceof DocumentoPCT) {

	       docPCT = (DocumentoPCT) source;

	     }

	     input = data.getInputStream();

	     if (null == input || input.available() == 0) {

	       codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000533;

	       mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000533_1+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000533_2;

	       throw new AfirmaException(mensajeError);

	     }
	     
	     trazaLog.capturaTiempoAccion();
          
	     // Raw digest bytes are requested because the remote signer receives the hash itself, not
	     // the document; a null result makes getHashB64 throw into the catch.
	     HashDocumento hashDoc = calcularHash(idPeticion, input, null, true);
	      
	     String hash = hashDoc.getHashB64();
	      
	     trazaLog.finCapturaTiempoAccion("CALCULAR_HASH");
	      
	     // calcularHash has already closed this stream, so the reference is dropped rather than
	     // closed again later.
	     input = null;
            
	     if(null != docPCT) {
				
	    	 // The DocumentoPCT is kept after closeInput because the document is read a second
	    	 // time below, when it is stored in custody.
	    	 docPCT.closeInput();
			
	     }
	      
	     if(null == hash || hash.isEmpty()) {
	    	  
	       codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000534;
	       
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000534;
	    	  
	      throw new AfirmaException(mensajeError);
	    	  
	     }
	     
	     // The request's alias takes precedence; an empty one falls back to the alias configured
	     // for server signing.
	     String aliasPeticion = peticion.getAliasCertificado();
	     
	     if(null == aliasPeticion || aliasPeticion.isEmpty()) {
	    	 
	    	aliasPeticion = this.aliasCertFirmaServidor;
	    	 
	     }
	     
	     String formatoFirmaPeticion = peticion.getFormatoFirma();
	     
	     if(null == formatoFirmaPeticion || formatoFirmaPeticion.isEmpty()) {
	    	 
	    	formatoFirmaPeticion = this.formatoFirma;
	    	 
	     }
	     
	     // The same format string later goes through AfirmaClient.SignatureType.valueOf as well,
	     // so it must be a constant name in both enums or the call ends in the catch.
	     SignatureConfig.SignatureType formatoFirmaServidor = SignatureConfig.SignatureType.valueOf(formatoFirmaPeticion);
	     
	     SignatureConfig.SignatureMode modoFirmaMiniApplet = this.modoFirmaServidor;
	     
	     trazaLog.capturaTiempoAccion();
	     
	     // The remote signer is obtained on every call through the delegated signing connection,
	     // and the lookup is timed on its own.
	     SignerDelegateRemote remote = this.conexionAfirma.getConexionFirmaDelegada().getSignerDelegateRemote();
	     
	     trazaLog.finCapturaTiempoAccion("OBTENER_SIGNER_DELEGATE_REMOTE");
	     
	     byte[] b = hashDoc.getHashRaw();
	     
	     trazaLog.capturaTiempoAccion();
	     
	     // Signs the raw hash with the chosen alias, the configured mode and server policy, and
	     // the platform-style hash name, so the algorithm passed must match the one used to
	     // compute the digest.
	     byte[] firmaServidor = remote.sign(b, formatoFirmaServidor, modoFirmaMiniApplet, aliasPeticion, this.politicaFirmaServidor, true, this.algoritmoHashFirma);
	     
	     trazaLog.finCapturaTiempoAccion("SIGN");
	     
	     b = null;
	     
	     if(null == firmaServidor || firmaServidor.length == 0) {
	    	 
	    	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000535;
	    	 
	    	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000535+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	 
	    	throw new AfirmaException(mensajeError);
	    	 
	     }
	     
	     // Encoded into base64 text because verification and upgrade both take the signature as a
	     // string.
	     String firmaB64 = new String(Base64.encodeBase64(firmaServidor), this.encoding_UTF8);
	     
	     // One connection from the caller's credentials is shared by the verification and the
	     // upgrade below.
	     AfirmaClient conexion = conexionAfirma.getConexion(credenciales, false);
	     
	     // Verification is run against the original hash rather than the document, since only the
	     // hash was signed; the format is needed for the hash-based verify call.
	     PeticionVerificarFirma peticionVerifica = new PeticionVerificarFirma();
	     
	     peticionVerifica.setFirma(firmaB64);
	     peticionVerifica.setFormatoFirma(formatoFirmaPeticion);
	     peticionVerifica.setTipoHash(this.algoritmoHashFirma);
	     peticionVerifica.setHash(hash);
	     
	     trazaLog.capturaTiempoAccion();
	     
	     RespuestaVerificarFirma respuestaVerificarFirma = verificarFirma(peticionVerifica,credenciales,conexion);
	     
	     trazaLog.finCapturaTiempoAccion("VERIFICAR_FIRMA");
	     
	     if(null == respuestaVerificarFirma) {
	    	 
	    	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000536;
	    		 
	    	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000536_1 + idPeticion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000536_2;
	    		 
	    	throw new AfirmaException(mensajeError);
	    		 
	     }
	     
	     // Both a failed call and a signature judged invalid stop here. verificarFirma reports an
	     // invalid signature with the error flag false, so isCorrecto has to be checked as well.
	     if(null != respuestaVerificarFirma && (respuestaVerificarFirma.isError() || !respuestaVerificarFirma.isCorrecto())) {
	    	 
	    	 codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000537;
	    		 
	    	 mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000537 + idPeticion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN + respuestaVerificarFirma.getMensajeError();
	    		 
	    	 throw new AfirmaException(mensajeError);
	    		 
	     }
	     
	     AfirmaClient.SignatureType formatoFirmaAfirma = AfirmaClient.SignatureType.valueOf(formatoFirmaPeticion);
	      
	     trazaLog.capturaTiempoAccion();
	     
		 // Upgraded to perfilUpgrade exactly as for client signatures, and the archive identifier
		 // becomes the transaction id stored with the signature.
		 VerifySignatureResponse verifySigRet = conexion.dssAfirmaUpgrade(firmaB64,formatoFirmaAfirma,null, AfirmaClient.SignatureForm.valueOf(this.perfilUpgrade));

		 trazaLog.finCapturaTiempoAccion("DSS_AFIRMA_UPGRADE");
		 
	     if(null == verifySigRet) {
	    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000538;
	
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000538 + idPeticion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		      
		 if(log.isDebugEnabled()) {
		    	  
		  log.debug("FirmaServidor.getArchiveIdentifier = ["+verifySigRet.getArchiveIdentifier()+"]");
		  log.debug("FirmaServidor.getResult = ["+verifySigRet.getResult()+"]");
		  log.debug("FirmaServidor.getResultMajor = ["+verifySigRet.getResultMajor()+"]");
		  log.debug("FirmaServidor.getResultMessage = ["+verifySigRet.getResultMessage()+"]");
		  log.debug("FirmaServidor.getResultMinor = ["+verifySigRet.getResultMinor()+"]");
		  log.debug("FirmaServidor.getSignatureForm = ["+verifySigRet.getSignatureForm()+"]");
		  log.debug("FirmaServidor.getSignatureType = ["+verifySigRet.getSignatureType()+"]");
		  log.debug("FirmaServidor.getUpgradedSignature = ["+verifySigRet.getUpgradedSignature()+"]");
		  log.debug("FirmaServidor.getVerificationReport = ["+verifySigRet.getVerificationReport()+"]");
		  log.debug("FirmaServidor.getSignatureTimeStamp = ["+verifySigRet.getSignatureTimeStamp()+"]");
		    	
		 }

		 if(!ConstantesModulo.AFIRMA_RESPUESTA_OK.equals(verifySigRet.getResult())) {
		    	  
		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000539;
		    		  
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000539_1 + idPeticion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000539_2 + verifySigRet.getResult() +TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO + verifySigRet.getResultMessage() +TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
		  throw new AfirmaException(mensajeError);
		    	  
		 }	      
		     
		 String idTransFirma = verifySigRet.getArchiveIdentifier();
		 String firmaUpgradeB64 = verifySigRet.getUpgradedSignature();
		     
		 // The date comes from the upgraded signature. A null value makes Calendar.setTime throw
		 // near the end, after the custody objects exist.
		 Date fechaFirma = UtilidadesFirma.obtenerFechaDeFirma(firmaUpgradeB64);

		 trazaLog.capturaTiempoAccion();
		  
	     DTOAcceso dtoAcceso = conexionCustodia.getCredenciales();
	     
	     trazaLog.finCapturaTiempoAccion("OBTENER_CREDENCIALES_CUSTODIA");
	     
	     DTOFirmante firmante = null;

	     // Signer identity comes from the certificate reported by verification, that is, the
	     // certificate behind the alias that actually signed.
	     DatosCertificado datosCertificado = respuestaVerificarFirma.getDatosCertificado();

	     String emisor = datosCertificado.getIdEmisor();
	     String numeroSerie = datosCertificado.getNumeroSerie();
	     
	     // Issuer and serial form the cache key, so both must be present; the message names the
	     // alias and both values.
	     if(null == emisor || emisor.isEmpty() || null ==  numeroSerie || numeroSerie.isEmpty()) {
	    	 
	    	 codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000540;
	    	 mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000540_1 + aliasPeticion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000540_2 + idPeticion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000540_3+emisor+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000540_4 + numeroSerie + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	 throw new AfirmaException(mensajeError);
	     }
	     
	     String idFirmanteMapa = emisor+"_"+numeroSerie;
	     
	     // A cache hit skips the custody lookup but still rewrites the signer below. A miss goes
	     // through crearFirmante, and the result is cached only after it succeeds.
	     firmante = this.firmantesServidor.get(idFirmanteMapa);
	     
	     String certificadoB64 = respuestaVerificarFirma.getCertificadoB64();
	     
	     if(null == firmante) {
	    
		     Respuesta respuestaFirmante = new Respuesta();
		        
		     CrearFirmanteCustodia datosFirmante = new CrearFirmanteCustodia();
		     
		     datosFirmante.setCertificadoB64(certificadoB64);
		     datosFirmante.setDatosCertificado(datosCertificado);
		     datosFirmante.setIdentificadorPersonaJuridica(datosCertificado.getRepresentacion().getIdentificador());
		     datosFirmante.setRazonSocial(datosCertificado.getRepresentacion().getRazonSocial());
		     datosFirmante.setIdentificadorPersonaFisica(datosCertificado.getResponsable().getIdentificador());
		     datosFirmante.setNombreFirmante(datosCertificado.getResponsable().getNombre());
		     datosFirmante.setApellido1Firmante(datosCertificado.getResponsable().getApellido1());
		     datosFirmante.setApellido2Firmante(datosCertificado.getResponsable().getApellido2());
		     
		     trazaLog.capturaTiempoAccion();
			    
		     firmante = crearFirmante(dtoAcceso, idPeticion, datosFirmante, respuestaFirmante);
			    
		     trazaLog.finCapturaTiempoAccion("CREAR_FIRMANTE");
		     
		     if(respuestaFirmante.isError()) {
			    	
		    	codigoError = respuestaFirmante.getCodigoError();
		    	mensajeError = respuestaFirmante.getMensajeError();
		    	throw new AfirmaException(mensajeError);
			    	
		     }
		     
		     this.firmantesServidor.put(idFirmanteMapa, firmante);
		     
	     } else {
	    	 
	    	 // On a cache hit, the cached object's fields are overwritten with the current
	    	 // certificate data, and both the metadata and the detail content are written to
	    	 // custody on every call.
	    	 String detallesFirmante = componenteDatosCertificado.componerDetallesFirmante(datosCertificado);
	    	 
	    	 if(certificadoB64.equals(firmante.getCertificado()) && !detallesFirmante.equals(firmante.getDetalleFirmante())) {

	    	 }
	    	 
	    	 firmante.setCertificado(certificadoB64);
		     firmante.setDetalleFirmante(detallesFirmante);
		     firmante.setCif(datosCertificado.getRepresentacion().getIdentificador());
		     firmante.setRazonSocial(datosCertificado.getRepresentacion().getRazonSocial());
		     firmante.setNif(datosCertificado.getResponsable().getIdentificador());
		     firmante.setNombre(datosCertificado.getResponsable().getNombre());
		     firmante.setPrimerApellido(datosCertificado.getResponsable().getApellido1());
		     firmante.setSegundoApellido(datosCertificado.getResponsable().getApellido2());
		     
		     trazaLog.capturaTiempoAccion();
		     
			 DTOResActualizar firmanteCustodia = ActualizarModeloGestor.actualizarMetadatosFirmante(dtoAcceso, null, null,
					  firmante.getPathAlfresco(), firmante.getAnagrama(), firmante.getNif(), firmante.getCif(),
					  firmante.getNombre(), firmante.getPrimerApellido(), firmante.getSegundoApellido(),
					  firmante.getRazonSocial());
				  
			trazaLog.finCapturaTiempoAccion("ACTUALIZAR_METADATOS_FIRMANTE");
			
			if(null == firmanteCustodia) {
					
				codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000541;
						  
				mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000541+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
						  
				throw new AfirmaException(mensajeError);
					  
			}
					  
			if(!firmanteCustodia.estadoOperacion() || (firmanteCustodia.getCodigoResultado() != 1)) {
					  
				codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000523;
						  
				mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000523+firmanteCustodia.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+firmanteCustodia.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_DOC_AFECTADO+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
						  
				throw new AfirmaException(mensajeError);
					  
			}
						  
			// The detail bytes use the custody encoding. An unsupported name throws
			// UnsupportedEncodingException, and the call ends with the initial code 531.
			byte[] detalles = detallesFirmante.getBytes(this.encodingCustodia);
					  
			DTOResActualizar actualizarDetalle = ActualizarModeloGestor.actualizarContenidoFirmante(dtoAcceso, null, null, firmante.getPathAlfresco(), detalles, "");
					  
			if(null == actualizarDetalle) {
					  
				codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000584;
				mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000584+idFirmanteMapa+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
					    	  
				throw new AfirmaException(mensajeError);
					    	  
			}
			    	 
			if(!actualizarDetalle.estadoOperacion() || (actualizarDetalle.getCodigoResultado() != 1)) {
				    	  
				codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000585;
				mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000585+actualizarDetalle.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+actualizarDetalle.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIRMANTE_AFECTADO+idFirmanteMapa+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
				    	  
				throw new AfirmaException(mensajeError);
				    	  
			}
	     }

	     String pathFirmanteCustodia = firmante.getPathAlfresco();

	     String identificadorCustodia = null;
	     String codigoSeguroVerificacion = null;

	     // A second stream is taken from the DataHandler because hashing consumed and closed the
	     // first one. This requires the source to return a fresh, readable stream on each request.
	     input = data.getInputStream();
	     
	     DTODocumento dtoDocumento = traducirDocumentoDTO(peticion.getIdEspecificoENI(), peticion.getNombreDocumento(), peticion.getTipoMime(),
	    		 peticion.getEncoding(), peticion.getDocumentoENI(), input);
	     
	     if(null != docPCT) {
				
	       docPCT.close();
	       docPCT = null;
			
	     } else {
				
	       input.close();
	       input = null;
			
	     }

	     trazaLog.capturaTiempoAccion();
	     DTOResCrear docCustodia = CrearModeloGestor.crearDocumento(dtoAcceso, dtoDocumento);
	     trazaLog.finCapturaTiempoAccion("CREAR_DOCUMENTO_CUSTODIA");
	      
	     if(null == docCustodia) {
	    	  
	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000511;
	
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000511_1+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
	    	  
	      throw new AfirmaException(mensajeError);
	    	  
	     }
	      
	     // Codes 1 and 2 count as success, as in the other document creations.
	     if(!docCustodia.estadoOperacion() || (docCustodia.getCodigoResultado() != 1 && docCustodia.getCodigoResultado() != 2)) {
	    	  
	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000511;
	
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000511_1+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+docCustodia.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+docCustodia.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
	      throw new AfirmaException(mensajeError);
	    	  
	     }
	      
	     identificadorCustodia = docCustodia.getIdentificador();
	     codigoSeguroVerificacion = docCustodia.getIdEspecifico();
	      
	     dtoDocumento.setIdentificador(identificadorCustodia);
	      
	     dtoDocumento.setPathAlfresco(docCustodia.getPathObjeto());
	     
	     DTOFirma firma = new DTOFirma();

	     firma.setIdTransaccion(idTransFirma);
	     
	     String formatoFirmaENIPeticion = peticion.getFormatoFirmaENI(); 
	      
	     if(null == formatoFirmaENIPeticion || formatoFirmaENIPeticion.isEmpty()) {
	      
	    	formatoFirmaENIPeticion = this.formatoFirmaENI;
	      
	     }
	      
	     firma.setFormatoFirma(formatoFirmaENIPeticion);
	     firma.setIdAplicacion(this.idAplicacionCustodia);
	     firma.setEstado(ConstantesModulo.CUSTODIA_FIRMA_OK);
	     
	     String algoritmoHashFirmaPeticion = peticion.getTipoHash();
	     
	     if(null == algoritmoHashFirmaPeticion || algoritmoHashFirmaPeticion.isEmpty()) {
	    	 
	    	algoritmoHashFirmaPeticion = this.algoritmoHashFirma;
	    	 
	     }
	     
	     firma.setTipoHash(algoritmoHashFirmaPeticion);
	     
	     String fecha = ConversorFechaISO8601.formatearFecha(fechaFirma);
	     firma.setFechaFirma(fecha); 

	     firma.setFirma(firmaUpgradeB64.getBytes(this.encoding_UTF8));
	     firma.setEsBloque(false);

	     // The stored and returned policy is the server policy's identifier, or null when none is
	     // configured. Request policy fields are not read in this method.
	     String idPolitica = null;
	     
	     if(null != this.politicaFirmaServidor) {
	     
	    	 idPolitica = this.politicaFirmaServidor.getIdentifier();
	    	 
	     }
         
	     firma.setIdPolitica(idPolitica);
	     
	     String pathFirma = null;

	     trazaLog.capturaTiempoAccion();
	     DTOResCrear crearFirma = CrearModeloGestor.crearFirma(dtoAcceso, firma);
	     trazaLog.finCapturaTiempoAccion("CREAR_FIRMA");
	     
	     if(null == crearFirma) {
	    	  
	    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000513;

	    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000513_1+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
	    	  
	    throw new AfirmaException(mensajeError);
	    	  
	     }
	     
	     if(!crearFirma.estadoOperacion() || (crearFirma.getCodigoResultado() != 1)) {
	    	  
	    	  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000513;
	    	 
	    	  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000513_1+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+crearFirma.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+crearFirma.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
	    	  throw new AfirmaException(mensajeError);
	    	  
	     }

	     pathFirma = crearFirma.getPathObjeto();
	     
	     String pathDocumento = dtoDocumento.getPathAlfresco();
	     
	     log.debug("pathDocumento = "+pathDocumento);
    	 log.debug("pathFirma = "+pathFirma);
	     
	     trazaLog.capturaTiempoAccion();
	     // The document is linked to the signature first and the signature to the signer second,
	     // both by the repository paths returned by the create calls.
	     DTOResCrear crearVinculo = CrearModeloGestor.crearVinculoDocumentoFirmaPorPath(dtoAcceso, this.idAplicacionCustodia, pathDocumento, pathFirma);
	     trazaLog.finCapturaTiempoAccion("CREAR_VINCULO_DOCUMENTO_FIRMA");

	     if(null == crearVinculo) {
	    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000515;
		
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_VINCULO_DOC+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		 	 
		 if(!crearVinculo.estadoOperacion() || (crearVinculo.getCodigoResultado() != 1)) {
		    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000516;
	
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_VINCULO_DOC+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+crearVinculo.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+crearVinculo.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		 
		 trazaLog.capturaTiempoAccion();
	     crearVinculo = CrearModeloGestor.crearVinculoFirmaFirmantePorPath(dtoAcceso, this.idAplicacionCustodia, pathFirma, pathFirmanteCustodia);
	     trazaLog.finCapturaTiempoAccion("CREAR_VINCULO_FIRMA_FIRMANTE");

	     if(null == crearVinculo) {
	    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000542;
		
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_VINCULO_FIRMANTE+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		 	 
		 if(!crearVinculo.estadoOperacion() || (crearVinculo.getCodigoResultado() != 1)) {
		    	  
		    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000543;
	
		    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_VINCULO_FIRMANTE+idPeticion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+crearVinculo.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+crearVinculo.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
		    throw new AfirmaException(mensajeError);
		    	  
		 }
		 
		 respuesta.setIdAplicacionCustodia(this.idAplicacionCustodia);
		 
		 // The credentials' application id is reported whenever credentials are given, otherwise
		 // the configured one, as in registrarFirmaCustodia.
		 String idAppFirma = this.idAplicacionAfirma;
	      
		 if(null != credenciales) {
	      
			idAppFirma = credenciales.getIdAplicacionAfirma();
	      
		 }
	      
		 respuesta.setIdAplicacionFirma(idAppFirma);
		 
		 respuesta.setIdCustodia(identificadorCustodia);
	     respuesta.setIdTransaccionFirma(idTransFirma);
	     
	     Calendar fechaFirmaCalendar = Calendar.getInstance();
	     
	     fechaFirmaCalendar.setTime(fechaFirma);
	     
	     respuesta.setFechaFirma(fechaFirmaCalendar);
	     
         respuesta.setIdPolitica(idPolitica);
	     respuesta.setNombreServidorFirma(this.getDnsServidorFirma());
	     
	     respuesta.setCodigoSeguroVerificacion(codigoSeguroVerificacion);
	     respuesta.setUrlCodigoSeguroVerificacion(this.csvUrl);
	     respuesta.setFormatoFirma(formatoFirmaPeticion);
	     respuesta.setTipoHash(algoritmoHashFirmaPeticion);
	     
	     respuesta.setVersionPlataformaCustodia(this.versionPlataformaCustodia);
		 respuesta.setVersionPlataformaFirma(this.versionPlataformaAfirma);
		 
		 respuesta.setFirma(firmaB64);
		 
		 respuesta.setUuid(docCustodia.getUuid());
		 
		 error = false;
		 codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
		 
		 mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_REGISTRO_FIRMA_1+idTransFirma+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_REGISTRO_FIRMA_2+identificadorCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		 
	 } catch (Exception | Error e) {

		 if(!error) {
			  
			error = true;
			  
			codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000517;
			    
			mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000517;
			      
		 }

		 log.error(mensajeError, e);
		 
		 return respuesta;

	 } finally {
		  
		 respuesta.setCodigoError(codigoError);
		 respuesta.setError(error);
		 respuesta.setMensajeError(mensajeError);
		 
		 if(null != docPCT) {
				
			 docPCT.close();
			 docPCT = null;
			 input = null;
				
		 }
			
		 if(null != input) {
				
			 IOUtils.closeQuietly(input);
			 input = null;
				
		 }
			
		 trazaLog.setCodigoError(codigoError);
		 logEstadisticas.info(trazaLog.toLog());

	}

	return respuesta;
	  
  }

  /**
   * Retrieves a stored signature by its transaction id. Custody is tried first: the signature, its
   * first signer and its first linked document are read and mapped into the response. Only when
   * that did not succeed, and both the configured and the requested platform versions are V5.5, is
   * the signature fetched from the signing platform's archive and verified to rebuild the same
   * fields. If neither path succeeds, error stays true with the initial code 544.
   */
  @Override
  public RespuestaRecuperarFirma recuperarFirma(PeticionRecuperarFirma peticion, CredencialesAfirma credencial) {

	  TrazaLog trazaLog = new TrazaLog("RECUPERAR_FIRMA", peticion.getIdPeticion());
	  
	  RespuestaRecuperarFirma respuesta = new RespuestaRecuperarFirma();

	  boolean error = true;
	  String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000544;
	  String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000544;

	  try {
		  
	    String idTransaccion = peticion.getIdTransaccionFirma();

	    if (null == idTransaccion || idTransaccion.isEmpty()) {

	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000545;
	
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000545;

	      throw new AfirmaException(mensajeError);

	    }

	    boolean recuperado = false;
	    
	    DTOAcceso credencialCustodia = conexionCustodia.getCredenciales();
	    
	    // An application id from the credentials overrides the configured one only when it is
	    // non-blank after trimming.
	    String idAppCustodia = this.idAplicacionCustodia;
	    
	    if(null != credencial) {
	    	
	    	String aux = credencial.getIdAplicacionCustodia();
	    	
	    	if(null != aux && !aux.trim().isEmpty()) {
	    		
	    		idAppCustodia = aux;
	    		
	    	}
	    	
	    }
	    
	    trazaLog.capturaTiempoAccion();
	    
	    // Queries by application id and transaction id alone, with every other filter null.
	    DTOResObtenerFirma obtenerFirmas = ConsultarModeloGestor.obtenerFirmas(credencialCustodia, idAppCustodia, null, idTransaccion, null, null, null, null, null, null, null, null, null, true);
	    
	    trazaLog.finCapturaTiempoAccion("OBTENER_FIRMAS");
	    
	    // A null custody answer is not an error at this point; it is logged, and the archive
	    // fallback may still run.
	    if(null == obtenerFirmas) {
	    	
	    	log.error("No se ha obtenido ninguna respuesta desde Custodia digital, se procederá a consultar los datos desde @firma.");
	    	
	    } else {
	    	
	    	// Any status other than success with code 1 is also only logged, leaving recuperado
	    	// false for the fallback test.
	    	if(obtenerFirmas.estadoOperacion() && obtenerFirmas.getCodigoResultado() == 1) {
	    		
	    		DTOFirma[] firmas = obtenerFirmas.getFirmas();
	    		
	    	    if(null == firmas || firmas.length == 0) {
	    	    	
	    	    	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000548;
	    	        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000547_1+idTransaccion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000547_2;
	    	        
	    	        throw new AfirmaException(mensajeError);
	    	        
	    	    }
	    	    
	    	    // Only the first signature is used, and likewise only the first signer and first
	    	    // document further down.
	    	    DTOFirma dtoFirma = firmas[0];
	    	    
	    	    byte[] firma = dtoFirma.getFirma();
	    	    
	    	    if(null == firma || firma.length == 0) {
	    	    	
	    	    	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000548;
	    	        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000548+idTransaccion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	        
	    	        throw new AfirmaException(mensajeError);
	    	        
	    	    }
	    	    
	    	    DTOFirmante firmanteDTO = null;
	    	    
	    	    trazaLog.capturaTiempoAccion();
	    	    
	    	    // Signers are looked up by the signature's repository path together with the
	    	    // transaction id.
	    	    DTOResObtenerFirmante obtenerFirmantesFirma = ConsultarModeloGestor.obtenerFirmantesFirma(credencialCustodia, idAppCustodia, dtoFirma.getPathAlfresco(), idTransaccion, true);
	    	    
	    	    trazaLog.finCapturaTiempoAccion("OBTENER_FIRMANTES_FIRMA");
	    	    
	    	    if(null == obtenerFirmantesFirma) {
	    	    	
	    	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000549;
	    	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000549_1+idTransaccion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000549_2+dtoFirma.getPathAlfresco()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	      
	    	      throw new AfirmaException(mensajeError);
	    	    	
	    	    }
	    	    
	    	    if(!obtenerFirmantesFirma.estadoOperacion() || obtenerFirmantesFirma.getCodigoResultado() != 1) {
	    	    	
	    	        codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000551;
	    	        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000551_1+idTransaccion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000551_2+dtoFirma.getPathAlfresco()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+obtenerFirmantesFirma.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+obtenerFirmantesFirma.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	        throw new AfirmaException(mensajeError);
	    	            
	    	    }
	    	    
	    	    DTOFirmante[] firmantes = obtenerFirmantesFirma.getFirmantes();
	    	    
	    	    if(null == firmantes || firmantes.length == 0) {
	    	    	
	    	        codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000550;
	    	        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000550_1+idTransaccion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000550_2+dtoFirma.getPathAlfresco()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000550_3;
	    	        
	    	        throw new AfirmaException(mensajeError);
	    	            
	    	    }
	    	    
	    	    firmanteDTO = firmantes[0];
	    	    
    	        trazaLog.capturaTiempoAccion();
    	        
	    	    DTOResObtenerDocumento obtenerDocumentos = ConsultarModeloGestor.obtenerDocumentosFirma(credencialCustodia, idAppCustodia, null, idTransaccion, false);
	    	    
	    	    trazaLog.finCapturaTiempoAccion("OBTENER_DOCUMENTOS_FIRMA");
	    	    
	    	    if(null == obtenerDocumentos) {
	    	    	
	    	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000582;
	    	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000582+idTransaccion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	      
	    	      throw new AfirmaException(mensajeError);
	    	    	
	    	    }
	    	    
	    	    // When the document query does not return success with code 1, nothing is filled
	    	    // in and recuperado stays false, so the fallback may still run.
	    	    if(obtenerDocumentos.estadoOperacion() && obtenerDocumentos.getCodigoResultado() == 1) {
	    	    	
	    	      DTODocumento[] documentos = obtenerDocumentos.getDocumentos();
	    	    	
	    	      if(null == documentos || documentos.length == 0) {
	    	    		
	    	      	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000583;
	    	      	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000583_1+idTransaccion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000583_2;
		    	        
        	        throw new AfirmaException(mensajeError);
		    	        
		    	  }
		    	    
		    	  DTODocumento dtoDocumento = documentos[0];
		    	    
		    	  // The stored bytes are decoded as UTF-8, matching how registration encoded the
		    	  // upgraded signature.
		    	  respuesta.setFirma(new String(firma,this.encoding_UTF8));
		    	    
		    	  String fechaFirma = dtoFirma.getFechaFirma();
		    	    
		    	  log.debug("Fecha de Firma: " + fechaFirma);
		    	    
		    	  // Tries the millisecond ISO 8601 form first and the plain form when that yields
		    	  // null, so stored dates in either form are accepted.
		    	  Calendar fechaFirmaC = ConversorFechaISO8601.convertirFechaMs(fechaFirma);
		    	    
		    	  if(null == fechaFirmaC) {
		    	    		
		    	     fechaFirmaC = ConversorFechaISO8601.convertirFecha(fechaFirma);
		    	    		
		    	  }
		    	    
		          log.debug("Fecha de Firma Calendar: " + fechaFirmaC);
		    	    
		    	  respuesta.setFechaFirma(fechaFirmaC);
		    	  respuesta.setFormatoFirma(dtoFirma.getFormatoFirma());
		    	  respuesta.setTipoAlgoritmoHash(dtoFirma.getTipoHash());
		    	  respuesta.setIdAplicacionFirma(dtoFirma.getIdAplicacion());
		    	    
		    	  respuesta.setIdPolitica(dtoFirma.getIdPolitica());
		    	  respuesta.setIdTransaccionFirma(idTransaccion);
		    	  respuesta.setNombreServidorFirma(this.dnsServidorAfirma);
                  
		    	  // The signer is rebuilt from the stored DTO, including its stored detail string,
		    	  // without contacting the signing platform.
		    	  Firmante firmante = obtenerFirmante(firmanteDTO);
		    	    
		    	  respuesta.setFirmante(firmante);
		    	    
		    	  // The CSV is the linked document's specific id, the same value that registration
		    	  // returned.
		    	  respuesta.setCodigoSeguroVerificacion(dtoDocumento.getIdEspecifico());
		    	  respuesta.setUrlCodigoSeguroVerificacion(this.csvUrl);
		    	    
		    	  recuperado = true;	    
		    	    
		    	  codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
		    	  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_RECUPERAR_FIRMA_CUST;
		    	  
		    	  error = false;
		    	  
	    	  }
	    	  
	    	} else {
	    		
	    		log.error("No se ha podido obtener la firma para el identificador de transacción de firma [" + idTransaccion + "].");
	    		
	    	}
	    	  
	    }
	    
	    // Fallback condition: not recovered from custody, platform configured as V5.5, and the
	    // request naming V5.5. With V6 configured, the fallback never runs.
	    if(!recuperado && VersionesPlataformasConocidas.AFIRMA_V55.equals(this.versionPlataformaAfirma) && VersionesPlataformasConocidas.AFIRMA_V55.equals(peticion.getVersionPlataformaFirma())) {
	    	
	    	log.info("No se ha encontrado el documento en custodia, por lo que se procede a recuperarlo de afirma. El documento debería estar almacenado en custodia");
	    	
	    	AfirmaClient afirmaClient = this.conexionAfirma.getConexion(credencial, false);
	    	
	    	trazaLog.capturaTiempoAccion();
	    	
	    	// Archive retrieval by transaction id returns the signature as the platform kept it
	    	// when it was upgraded.
	    	ArchiveRetrievalResponse datosDeAfirma = afirmaClient.dssAfirmaArchiveRetrieval(idTransaccion);
	    	
	    	trazaLog.finCapturaTiempoAccion("DSS_AFIRMA_ARCHIVE_RETRIEVAL");
	    	
	    	if(null == datosDeAfirma) {

    	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000581;
    	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000581+idTransaccion+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    		
	    	  throw new AfirmaException(mensajeError);
	    		
	    	} 
	    	
	    	if(ConstantesModulo.AFIRMA_RESPUESTA_OK.equals(datosDeAfirma.getResult())) {
	    	    	
    	        String firma = datosDeAfirma.getSignature();
    	        
    	        respuesta.setFirma(firma);
    	    	
    	        // Neither hash nor format is set, so verificarFirma takes its single-argument
    	        // verify branch.
    	        PeticionVerificarFirma peticionDatos = new PeticionVerificarFirma();
    	        peticionDatos.setFirma(firma);
    	        
        	    trazaLog.capturaTiempoAccion();
    	        
    	        RespuestaVerificarFirma verificarFirma = verificarFirma(peticionDatos, credencial, afirmaClient);
    	        
        	    trazaLog.finCapturaTiempoAccion("VERIFICAR_FIRMA");
    	        
    	        // A verification error is only logged. The response then carries the signature
    	        // already set above, but error stays true and the code stays 544.
    	        if(!verificarFirma.isError()) {
    	        	
    	        	String certificado = verificarFirma.getCertificadoB64();
    	        	respuesta.setBloqueFirma(false);
    	        	String tipoFirma = verificarFirma.getTipoFirma();
    	        	String formatoFirma = verificarFirma.getFormatoFirma();

    	        	// The type and form reported by verification are combined into one format name
    	        	// for the response.
    	        	String formatoFirmaTraducido = UtilidadesAfirma.componerFormatoFirma(tipoFirma, formatoFirma, false);
    	        	
    	        	log.debug("Formato firma traducido: [" + formatoFirmaTraducido + "]");
	    	      
    	        	respuesta.setFormatoFirma(formatoFirmaTraducido);
    	        	respuesta.setFechaFirma(verificarFirma.getFechaFirma());
    	            Firmante firmante = obtenerFirmante(verificarFirma.getDatosCertificado(), certificado);
    	            
	    	        respuesta.setFirmante(firmante);
	    	        respuesta.setIdAplicacionFirma(this.idAplicacionAfirma);
	    	        respuesta.setIdPolitica(verificarFirma.getPolitica());
	    	        respuesta.setIdTransaccionFirma(idTransaccion);
	    	        respuesta.setNombreServidorFirma(this.dnsServidorAfirma);
	    	         
	    	        // On this path the CSV is computed from the transaction id by VerifirmaCifrado
	    	        // instead of being read from a stored document.
	    	        respuesta.setCodigoSeguroVerificacion(VerifirmaCifrado.encrypt(idTransaccion, null));
	    	        respuesta.setUrlCodigoSeguroVerificacion(this.csvUrl);
	    	         
	    	        recuperado = true;	    
	    	    
	    	        codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
	    	        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_RECUPERAR_FIRMA;
	    	        error = false;
	    	        
    	        } else {
    	        	
    	        	log.error("Se ha producido un error al validar la firma en @firma, se procederá a consultar los datos desde Custodia Digital: COD:[" + verificarFirma.getCodigoError() +"] - SMS:[" + verificarFirma.getMensajeError() +"]");
    	        	
    	        }
    	        
	    	    // Drops the signature text held by the platform response once it has been copied
	    	    // into the response.
	    	    datosDeAfirma.setSignature(null);
	    	        
	    	} 
	    
	    }
	    
	  } catch (Exception | Error e) {

	      if(!error) {
	    	  
	    	error = true;
	    	  
	    	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000553;
	          
	    	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000553;
	              
          }

	      log.error(mensajeError, e);
	      
	      return respuesta;
	      
	  } finally {
		  
	      respuesta.setError(error);
	      respuesta.setCodigoError(codigoError);
	      respuesta.setMensajeError(mensajeError);
	      
	      trazaLog.setCodigoError(codigoError);
          logEstadisticas.info(trazaLog.toLog());
          
	  }
	  
	  return respuesta;
	  
  }

  /**
   * Maps a stored custody signer to Firmante. The serial number becomes the sid, and the stored
   * detail string is translated into a map and loaded into DatosCertificado, so the certificate
   * fields come back without asking the signing platform.
   */
  private Firmante obtenerFirmante(DTOFirmante firmanteDTO) {
	  
      Firmante firmante = new Firmante();
      
      firmante.setAnagramaFiscal(firmanteDTO.getAnagrama());
      firmante.setApellido1(firmanteDTO.getPrimerApellido());
      firmante.setApellido2(firmanteDTO.getSegundoApellido());
      firmante.setCertificado(firmanteDTO.getCertificado());
      
      firmante.setEmisor(firmanteDTO.getEmisor());
      firmante.setIdentificador(firmanteDTO.getNif());
      firmante.setIdentificadorPersonaJuridica(firmanteDTO.getCif());
      firmante.setNombre(firmanteDTO.getNombre());
      
      firmante.setRazonSocial(firmanteDTO.getRazonSocial());
      firmante.setSid(firmanteDTO.getNumeroSerie());
      
      String detalleFirmante = firmanteDTO.getDetalleFirmante(); 
      
      log.debug("DetalleFirmante: [" + detalleFirmante +"]");
      
      DatosCertificado datosCertificado = new DatosCertificado();
      datosCertificado = componenteDatosCertificado.cargaDatosCertificadoMapa(UtilidadesFirma.traducirDetallesFirmante(detalleFirmante));

      firmante.setInfoAfirma(datosCertificado);
      
      return firmante;
  }

	/**
	 * Delegates to the mapping component. obtenerDatosCertificado and the archive fallback of
	 * recuperarFirma build their Firmante here.
	 */
	@Override
	public Firmante obtenerFirmante(DatosCertificado datosCertificado, String certificadoB64) {

		return componenteDatosCertificado.obtenerFirmante(datosCertificado, certificadoB64);
		
	}

  /**
   * Reads a stored document by custody id. The first matching document's bytes are wrapped as a
   * DocumentoPCT, its signatures are listed as FirmaDocumentoENI entries, and the ENI metadata is
   * rebuilt from the stored fields. Null or empty content is only logged, and a failed signature
   * listing leaves the list null without failing the call.
   */
  @Override
  public RespuestaRecuperarDocumentoCustodia recuperarDocumentoCustodia(PeticionRecuperarDocumentoCustodia peticion, CredencialesAfirma credenciales) {

	TrazaLog trazaLog = new TrazaLog("RECUPERAR_DOCUMENTO_CUSTODIA", peticion.getIdPeticion());
	  
	RespuestaRecuperarDocumentoCustodia respuesta = new RespuestaRecuperarDocumentoCustodia();

	boolean error = true;
	String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000554;
	String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000554;

	try {

	  String idCustodia = peticion.getIdCustodia();

	  if (null == idCustodia || idCustodia.isEmpty()) {

	   codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000555;
	 
	   mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000555;
	    	  
	   throw new AfirmaException(mensajeError);
	    	  
	  }

	  DTOAcceso credencialesCustodia = conexionCustodia.getCredenciales();
	  
	  String idAppCustodia = this.idAplicacionCustodia;
	  
	  if(null != credenciales) {
	    	
	  	String aux = credenciales.getIdAplicacionCustodia();
	    	
	  	if(null != aux && !aux.trim().isEmpty()) {
	    		
	  		idAppCustodia = aux;
	    		
        }
	    	
      }
	  
	  trazaLog.capturaTiempoAccion();

	  DTOResObtenerDocumento obtenerDocumentos = ConsultarModeloGestor.obtenerDocumentos(credencialesCustodia, idAppCustodia, null, null, idCustodia, null, null, null, true);
	  
	  trazaLog.finCapturaTiempoAccion("OBTENER_DOCUMENTOS");
	  
	  if (null == obtenerDocumentos) {
	    	  
		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000556;
	
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000556+idCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	
		  throw new AfirmaException(mensajeError);
	    	  
	  }
	  
	  // Unlike the signature lookups, any status other than success with code 1 fails this call
	  // with 558.
	  if (!obtenerDocumentos.estadoOperacion() || (obtenerDocumentos.getCodigoResultado() != 1)) {
	    	  
		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000558;
	
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000558 + idCustodia + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD_SOLO + obtenerDocumentos.getCodigoResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC + obtenerDocumentos.getDescripcionResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
		  throw new AfirmaException(mensajeError);
	    	  
	  }

	  DTODocumento[] documentos = obtenerDocumentos.getDocumentos();

	  if (null == documentos || (documentos.length == 0)) {
	    	  
		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000557;
	
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000557_1 + idCustodia + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000557_2;
	    	  
		  throw new AfirmaException(mensajeError);

	  }

	  DTODocumento dtoDocumento = documentos[0];
	  
	  DocumentoPCT documentoPCT = null;
	  
	  byte[] contenido = dtoDocumento.getDocumento();
	  
	  // The factory wraps the bytes, and the DTO's reference is cleared so only the DocumentoPCT
	  // holds the content.
	  if(null != contenido && contenido.length != 0) {
			
		documentoPCT = this.factoriaDocumentoPCT.getDocumentoPCT(contenido, null);
		
		contenido = null;
		
		dtoDocumento.setDocumento(null);
		
	  } else {
			
	    	log.error("El documento de Custodia Digital con id ["+idCustodia+"] carece de contenido (NULL o array vacío)");
			
	  }
	  
	  List<FirmaDocumentoENI> firmasAvalan = null;
	  
	  trazaLog.capturaTiempoAccion();
	  
	  // Signatures are listed by the document's repository path. A null result, or any status
	  // other than success with code 1, simply yields no list.
	  DTOResObtenerFirma obtenerFirmasDocumento = ConsultarModeloGestor.obtenerFirmasDocumento(credencialesCustodia, idAppCustodia, dtoDocumento.getPathAlfresco(), null, null, null, false);
	  
	  trazaLog.finCapturaTiempoAccion("OBTENER_FIRMAS_DOCUMENTO");
	  
	  if(null != obtenerFirmasDocumento && obtenerFirmasDocumento.estadoOperacion() && obtenerFirmasDocumento.getCodigoResultado() == 1) {
		  
		  DTOFirma[] firmasCustodia = obtenerFirmasDocumento.getFirmas();

		  if(null != firmasCustodia && firmasCustodia.length > 0) {
			  
			  firmasAvalan = new ArrayList<FirmaDocumentoENI>();
			  
			  for(DTOFirma f : firmasCustodia) {
				  
				  FirmaDocumentoENI aux = new FirmaDocumentoENI();

				  aux.setTipoFirma(f.getFormatoFirma());
				  
				  aux.setDefinicionCSV(f.getTipoCvsRegulacion());
				  aux.setValorCSV(f.getTipoCvsValor());
				  
				  firmasAvalan.add(aux);
				  
			  }
			  
		  }
		  
	  }
	  
	  DocumentoENI documentoENI = new DocumentoENI();
	  
	  documentoENI.setEstadoElaboracion(dtoDocumento.getEstadoElaboracion());
	  
	  // The stored creation date is parsed with the plain ISO 8601 form only, unlike signature
	  // dates, which also try milliseconds.
	  Calendar fecha = ConversorFechaISO8601.convertirFecha(dtoDocumento.getFechaAlta());
	  
	  documentoENI.setFecha(fecha);
	  
	  documentoENI.setFirmasAvalan(firmasAvalan);
	  
	  documentoENI.setFormato(dtoDocumento.getTipoDocumento());
	  
	  documentoENI.setIdentificador(dtoDocumento.getIdentificador());
	  documentoENI.setIdentificadorOrigen(dtoDocumento.getIdentificadorDocumentoOrigen());
	  
	  documentoENI.setIdioma(dtoDocumento.getIdioma());
	  
	  // The single stored organism becomes a one-element list, mirroring registration, which keeps
	  // only the first one.
	  String organismo = dtoDocumento.getOrganos();
	  
	  if(null != organismo && !organismo.isEmpty()) {
		  
		  List<String> lista = new ArrayList<String>();
		  lista.add(organismo);
		  
		  documentoENI.setOrganismos(lista);
		  
	  }
	  
	  // Origin maps back to true only for the administration constant; any other stored value,
	  // including null, gives false.
	  documentoENI.setOrigen(ConstantesModulo.ENI_ORIGEN_ADMINISTRACION.equals(dtoDocumento.getOrigenAdministracion()));
	  
	  documentoENI.setTipoDocumental(dtoDocumento.getTipoDocumental());
	  
	  documentoENI.setVersionNTI(dtoDocumento.getVersionNTI());

	  respuesta.setDocumentoENI(documentoENI);
	  
	  respuesta.setCodigoSeguroVerificacion(dtoDocumento.getIdEspecifico());
	  respuesta.setUrlCodigoSeguroVerificacion(this.csvUrl);
	  
	  respuesta.setNombreDocumento(dtoDocumento.getNombreDocumento());
	  
	  respuesta.setTipoMime(dtoDocumento.getTipoMime());
	  respuesta.setEncoding(dtoDocumento.getCodificacion());
	  
	  respuesta.setUuid(dtoDocumento.getUuid());
	  
	  // The content travels to the caller as a DataHandler over the DocumentoPCT built above.
	  DataHandler documentoStream = new DataHandler(documentoPCT);
	  
	  respuesta.setDocumentoStream(documentoStream);
	  
	  codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;

	  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_RECUPERAR_DOC_CUST;

	  error = false;

	} catch (Exception | Error e) {

	    if(!error) {
	    	  
	    	error = true;
	    	  
	    	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000559;
	          
	    	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000559;
	              
        }

	    log.error(mensajeError, e);
	      
	    return respuesta;
	      
	} finally {
		  
	    respuesta.setError(error);
	    respuesta.setCodigoError(codigoError);
	    respuesta.setMensajeError(mensajeError);
	    
	    trazaLog.setCodigoError(codigoError);
        logEstadisticas.info(trazaLog.toLog());
        
	}
	  
	return respuesta;
	  
	}

  /**
   * Deletes a custody document together with the signatures attached to it. Signatures found for
   * the id are deleted one by one, by transaction id, before the document. A lookup reporting code
   * 5 with a failed status deletes the document alone. Any other lookup outcome deletes nothing
   * and returns error true with the initial code 560. The configured custody application id is
   * used, and credentials are not read.
   */
  @Override
  public RespuestaEliminarDocumentoCustodia eliminarDocumentoCustodia(PeticionEliminarDocumentoCustodia peticion, CredencialesAfirma credenciales) {

	TrazaLog trazaLog = new TrazaLog("ELIMINAR_DOCUMENTO_CUSTODIA", peticion.getIdPeticion());
	  
	RespuestaEliminarDocumentoCustodia respuesta = new RespuestaEliminarDocumentoCustodia();

	boolean error = true;
	String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000560;
	String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000560;

	try {

	  String idCustodia = peticion.getIdCustodia();

	  if (null == idCustodia || idCustodia.isEmpty()) {

	    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000555;

	    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000555;

	    throw new AfirmaException(mensajeError);

	  }

	  DTOAcceso credencialesCustodia = conexionCustodia.getCredenciales();

	  trazaLog.capturaTiempoAccion();
	  
	  // Signatures are looked up by custody id here, not by repository path as in
	  // recuperarDocumentoCustodia.
	  DTOResObtenerFirma obtenerFirma = ConsultarModeloGestor.obtenerFirmasDocumento(credencialesCustodia, this.idAplicacionCustodia, null, null, idCustodia, null, false);
	  
	  trazaLog.finCapturaTiempoAccion("OBTENER_FIRMAS_DOCUMENTO");
	  
	  if(null == obtenerFirma) {
		  
		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000561;
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000561+idCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
		  throw new AfirmaException(mensajeError);
		  
	  }
	  
	  if(obtenerFirma.estadoOperacion() && obtenerFirma.getCodigoResultado() == 1) {
	    	
		  DTOFirma[] firmas = obtenerFirma.getFirmas();
	    	
		  if(null != firmas && firmas.length > 0) {
		    	
			  // Stops at the first signature that fails to delete; earlier deletions stay done and
			  // the document is kept.
			  for(int i = 0; i < firmas.length; i++) {
			    	
				  DTOFirma dtoFirma = firmas[i];
	    	    
				  trazaLog.capturaTiempoAccion();
				  
				  DTOResEliminar eliminarFirma = EliminarModeloGestor.eliminarFirma(credencialesCustodia, this.idAplicacionCustodia, dtoFirma.getIdTransaccion(), null);
				  
				  trazaLog.finCapturaTiempoAccion("ELIMINAR_FIRMA");
				  
				  if(null == eliminarFirma) {
					  
					  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000562;
					  
					  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000562+dtoFirma.getIdTransaccion()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
				    	  
					  throw new AfirmaException(mensajeError);
					  
				    }
					  
			    	if(!eliminarFirma.estadoOperacion() || eliminarFirma.getCodigoResultado() != 1) {
				    	  
			    		codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000563;
	    	  
			    		mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000563+dtoFirma.getIdTransaccion()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD_SOLO+eliminarFirma.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+eliminarFirma.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
				    	  
			    		throw new AfirmaException(mensajeError);
				    	  
			    	}
				    
			}
			
		}
	    	
		trazaLog.capturaTiempoAccion();
	    	
		// The document is deleted only after every listed signature has been removed.
		DTOResEliminar eliminarDocumentos = EliminarModeloGestor.eliminarDocumento(credencialesCustodia, this.idAplicacionCustodia, null, idCustodia, null, null);
		
		trazaLog.finCapturaTiempoAccion("ELIMINAR_DOCUMENTO");
	  
		if(null == eliminarDocumentos) {
			  
			codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000564;
			  
			mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000564+idCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
			throw new AfirmaException(mensajeError);
		    	  
		}
	    
		if(!eliminarDocumentos.estadoOperacion() || (eliminarDocumentos.getCodigoResultado() != 1)) {
		    	  
			codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000565;
		
			mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000565+idCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD_SOLO+eliminarDocumentos.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+eliminarDocumentos.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
		    	  
			throw new AfirmaException(mensajeError);
		    	  
		}
	    
		codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;

	    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_ELIMINAR_DOC_CUST;

	    error = false;
	    	
	  } else {
	    	
		  // Code 5 with a failed status is read as "no signatures", following the same code-5 rule
		  // crearFirmante uses for a missing signer.
		  if(!obtenerFirma.estadoOperacion() && obtenerFirma.getCodigoResultado() == 5) {
	    		
			  trazaLog.capturaTiempoAccion();
		    	
			  DTOResEliminar eliminarDocumentos = EliminarModeloGestor.eliminarDocumento(credencialesCustodia, this.idAplicacionCustodia, null, idCustodia, null, null);
			  
			  trazaLog.finCapturaTiempoAccion("ELIMINAR_DOCUMENTO");
			  
			  if(null == eliminarDocumentos) {
				  
				  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000564;
				  
				  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000564+idCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
			    	  
				  throw new AfirmaException(mensajeError);
			    	  
			  }
		    
			  if(!eliminarDocumentos.estadoOperacion() || (eliminarDocumentos.getCodigoResultado() != 1)) {
			    	  
				  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000565;
			
				  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000565+idCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD_SOLO+eliminarDocumentos.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+eliminarDocumentos.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
			    	  
				  throw new AfirmaException(mensajeError);
			    	  
			  }
		    
			  codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;

			  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_ELIMINAR_DOC_CUST;

			  error = false;
	    		
		  }
	    	
	  }
	  
	} catch (Exception | Error e) {

	  if(!error) {
	    	  
		error = true;
	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000566;
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000566;
	              
      }

	  log.error(mensajeError, e);
	      
	  return respuesta;
	  
	} finally {
		  
	  respuesta.setError(error);
	  respuesta.setCodigoError(codigoError);
	  respuesta.setMensajeError(mensajeError);
	    
	  trazaLog.setCodigoError(codigoError);
      logEstadisticas.info(trazaLog.toLog());
        
	}
	  
	return respuesta;

  }

  /**
   * Verifies a base64 certificate on the signing platform and turns its certificate info into a
   * Firmante. The connection is built without the caller's credentials. Only the presence of
   * certificate info is checked; the result and message are used only in logs and error text.
   */
  @Override
  public RespuestaObtenerDatosCertificado obtenerDatosCertificado(PeticionObtenerDatosCertificado peticion, CredencialesAfirma credenciales) {

	TrazaLog trazaLog = new TrazaLog("OBTENER_DATOS_CERTIFICADO", peticion.getIdPeticion());
	
	RespuestaObtenerDatosCertificado resultado = new RespuestaObtenerDatosCertificado();
	  
	boolean error = true;
	String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000567;
	String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000567;
	  
	try {

	    String certificado = peticion.getCertificado();

	    if (null == certificado || certificado.isEmpty()) {

	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000568;

	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000568;

	      // AFirmaCoreException is thrown here, but every exception type ends in the same catch
	      // and keeps the code just set.
	      throw new AFirmaCoreException(mensajeError);

	    }

	    AfirmaClient conexion = conexionAfirma.getConexion(false);
	    
	    trazaLog.capturaTiempoAccion();
	    
	    VerifyCertificateResponse response = conexion.dssAfirmaVerifyCertificate(peticion.getCertificado());
	    
	    trazaLog.finCapturaTiempoAccion("DSS_AFIRMA_VERIFY_CERTIFICATE");
	    
	    if (null == response) {

	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000569;

	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000569;
	      
	      // The certificate itself is logged only at debug level, alongside the failure message.
	      log.debug(mensajeError + " Certificado a analizar: [" + certificado + "]");

	      throw new AFirmaCoreException(mensajeError);

	    }
	    
	    String respuesta = response.getResult();
	    String mensaje = response.getResultMessage();
	    
	    log.debug("result: [" + respuesta + "]");
	    log.debug("resultMessage: [" + mensaje + "]");
	    
	    List<CertificateInfo> certificateInfoList = response.getCertificateInfoList();
	    
	    if (null == certificateInfoList || certificateInfoList.isEmpty()) {

	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000570;

	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000570 + respuesta + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC + mensaje + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;

	      log.debug(mensajeError + " Certificado a analizar: [" + certificado + "]");

	      throw new AFirmaCoreException(mensajeError);

	    }
	    
	    DatosCertificado datosCertificado = new DatosCertificado();
	    
	    // The certificate info list is parsed by the mapping component, and its result replaces
	    // the empty DatosCertificado created just before.
	    datosCertificado = componenteDatosCertificado.cargaDatosCertificado(certificateInfoList);
	    
	    Firmante firmante = obtenerFirmante(datosCertificado, certificado);
	    
	    resultado.setFirmante(firmante);
	    
	    error = false;
	    codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
	    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_OBTENER_CERTIFICADO;

	  } catch(Exception | Error e) {

	      if(!error) {
	    	  
	    	error = true;
	    	  
	    	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000571;
	          
	    	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000571;
	              
          }

	      log.error(mensajeError, e);
	      
	      return resultado;
	      
	   } finally {
		  
		   resultado.setError(error);
		   resultado.setCodigoError(codigoError);
		   resultado.setMensajeError(mensajeError);
		   
		   trazaLog.setCodigoError(codigoError);
	       logEstadisticas.info(trazaLog.toLog());
	        
      }

	  return resultado;

	}

  /**
   * Public entry point. The private overload does the work with a connection built from the
   * credentials, and this wrapper only times it and writes the statistics line with the resulting
   * code.
   */
  @Override
  public RespuestaVerificarFirma verificarFirma(PeticionVerificarFirma peticion, CredencialesAfirma credenciales) {

	 RespuestaVerificarFirma respuestaVerificaFirma = new RespuestaVerificarFirma();
	 
	 TrazaLog trazaLog = new TrazaLog("VERIFICAR_FIRMA", peticion.getIdPeticion());
	 
	 try {
		 
		 trazaLog.capturaTiempoAccion();
		 
		 respuestaVerificaFirma = verificarFirma(peticion, credenciales, null);
		 
		 trazaLog.finCapturaTiempoAccion("VERIFICAR_FIRMA");
		 
	 } finally {
		 
		 // The private overload catches Exception and Error and sets its code in finally, so the
		 // code read here is the final one.
		 trazaLog.setCodigoError(respuestaVerificaFirma.getCodigoError());
         logEstadisticas.info(trazaLog.toLog());
		 
	 }
	 
	 return respuestaVerificaFirma;
	 
  }
  
  /**
   * Verifies a signature on the signing platform, reusing conexionExistente when given, and fills
   * validity, certificate data, signer id, date, format, type and policy from the first individual
   * report. An invalid signature is not an error: error is false, code SIN_ERROR, isCorrecto
   * false, and the message lists the three result values. A missing signature, response, report or
   * certificate info is an error.
   */
  private RespuestaVerificarFirma verificarFirma(PeticionVerificarFirma peticion, CredencialesAfirma credenciales, AfirmaClient conexionExistente) {
	  
	  RespuestaVerificarFirma respuesta = new RespuestaVerificarFirma();

	  boolean error = true;
	  String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000572;
	  String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000572;
	  
	  try { 
		  
	   String firma = peticion.getFirma();

	   if(null == firma || firma.isEmpty()) {

	     codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000573;
	
	     mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000573;
	    	  
	     throw new AfirmaException(mensajeError);
	    	  
	   }

	   AfirmaClient conexion = conexionExistente;
	   
	   if(null == conexion) {
	    	  
	   	 conexion = conexionAfirma.getConexion(credenciales, false);
		 	   	 
	   }
	   
	   VerifySignatureResponse verifySign = null; 
	   
	   // With a hash, the signature is checked against that digest and the request must carry a
	   // format valid for AfirmaClient.SignatureType. Without a hash, the platform receives only
	   // the signature.
	   if(null != peticion.getHash() && !peticion.getHash().isEmpty()) {
		   
		  verifySign = conexion.dssAfirmaVerify(firma, null, peticion.getHash(), AfirmaClient.SignatureType.valueOf(peticion.getFormatoFirma()), null);
		  
	   } else {
		   
		   verifySign = conexion.dssAfirmaVerify(firma);
		   
	   }
	      
	   if(null == verifySign) {
	    	  
		 codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000574;
	
		 mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000574;
	    	  
		 throw new AfirmaException(mensajeError);
	    	  
	   }
	    
	    List<IndividualSignatureReport> reportlist = verifySign.getIndividualSignatureReportlist();

	    if(null == reportlist || reportlist.isEmpty()) {

	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000575;

	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000575;
	      
	      throw new AfirmaException(mensajeError);

	    }
	        
	    // Only the first individual report is read, even when the input holds several signatures.
	    IndividualSignatureReport individual = reportlist.get(0);
	    
	    String resultado = verifySign.getResult();
	    String resultadoIndividual = individual.getResultMajor();
	    String signatureOK = individual.getSignatureOk();
	    
	    log.debug("VerificationReport: ["+verifySign.getVerificationReport()+"]");
	    log.debug("UpgradedSignature: ["+verifySign.getUpgradedSignature()+"]");
	    
	    // Valid if any one of three indicators says so: the overall result major, the first
	    // report's result major, or its core signature code. For example, an overall result that
	    // does not match still counts as valid when signatureOk equals the core ValidSignature
	    // code.
	    boolean firmaValida = ("urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature".equals(resultado) || "urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature".equals(resultadoIndividual) || "urn:afirma:dss:1.0:profile:XSS:detail:SignatureCore:code:ValidSignature".equals(signatureOK));
	    
	    List<CertificateInfo> infoList = individual.getCertificateInfoList();
	    
	    if(null == infoList || infoList.isEmpty()) {

		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000576;
	
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000576;
	     
	      throw new AfirmaException(mensajeError);
		    	  
	   	}

	   	DatosCertificado datos = new DatosCertificado();
	   	
	   	datos = componenteDatosCertificado.cargaDatosCertificado(infoList);
	    	
	   	// An empty signer id returns early with error still true, so finally records code 577
	   	// while validity and certificate fields stay unset.
	   	String idFirmante = componenteDatosCertificado.obtenerIdentificador(datos);
	    	
	   	if(null == idFirmante || idFirmante.isEmpty()) {
	    	  
	   	  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000577;
		
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000577;
	    	  
	      log.error(mensajeError + " - FIRMA: ["+firma+"]");

	      return respuesta;
	    	  
	   	}
	   	
	   	respuesta.setCorrecto(firmaValida);
	   	
	   	respuesta.setCertificadoB64(individual.getCertificateB64());
	   	respuesta.setDatosCertificado(datos);
	   	respuesta.setIdentificadorFirmante(idFirmante);
	   	
	   	// The report's timestamp is parsed with milliseconds first and then without. With no
	   	// timestamp, the date is read from the signature itself and may remain null.
	   	String fechaFirma = individual.getDateTimeStamp();
	    	
	   	log.debug("DateTimeStamp: ["+fechaFirma+"]");
	    	
	   	Calendar fechaFirmaC = null;
	    	
	   	if(null != fechaFirma && !fechaFirma.isEmpty()) {
	    		
	   		fechaFirmaC = ConversorFechaISO8601.convertirFechaMs(fechaFirma);
		    	    
		    if(null == fechaFirmaC) {
		    	    		
		       fechaFirmaC = ConversorFechaISO8601.convertirFecha(fechaFirma);
		    	    		
		    }
	    	
	   	}else {
	    		
	   	   Date dateAux = UtilidadesFirma.obtenerFechaDeFirma(firma);
	    		
	   	   if(null != dateAux) {
	    			
		    	 fechaFirmaC = Calendar.getInstance();
		    	 fechaFirmaC.setTime(dateAux);
		    	 
	       }
	   	}
	    	
	    respuesta.setFechaFirma(fechaFirmaC);
	    	
	    String formatoFirma = verifySign.getSignatureForm();
	    
	    log.debug("formatoFirma: ["+formatoFirma+"]");
	    	
	    // A non-empty upgraded value replaces the signature form before it is translated into an
	    // upper-case short name.
	    String upgrade = verifySign.getUpgradedSignature();
	    	
        if(null != upgrade && !upgrade.isEmpty()) {
	    		
        	log.debug("upgrade: ["+upgrade+"]");
	    		
        	formatoFirma = upgrade;
	    	
        }
        
        String formatoFirmaTraducido = UtilidadesAfirma.getSignatureFormFromURI(formatoFirma);
        
        if(null != formatoFirmaTraducido) {
        	
        	formatoFirmaTraducido = formatoFirmaTraducido.toUpperCase();
        	
        }
	    
	    log.debug("formato traducido: ["+formatoFirmaTraducido+"]");
	    
	    respuesta.setFormatoFirma(formatoFirmaTraducido);
	    
	    String tipoFirma = verifySign.getSignatureType();
	    
	    log.debug("tipoFirma: ["+tipoFirma+"]");
	    
	    // The signature type URI is translated the same way; a null translation is passed on as
	    // null rather than upper-cased.
	    String tipoFirmaTraducido = UtilidadesAfirma.getNativeSignatureTypeFromURI(tipoFirma);
	    
	    if(null != tipoFirmaTraducido) {
	    	
	    	tipoFirmaTraducido = tipoFirmaTraducido.toUpperCase();
	    	
	    }
	    
	    log.debug("tipoFirma traducido: ["+tipoFirmaTraducido+"]");
	    
	    respuesta.setTipoFirma(tipoFirmaTraducido);
	    
	    respuesta.setPolitica(individual.getSignaturePolicyIdentifier());
	    
	    // Cleared before the validity branch, so valid and invalid outcomes both report SIN_ERROR
	    // and differ only in isCorrecto and the message.
	    error = false;
	    codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
	    
	    if(firmaValida) {
    		
		 mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_VALIDAR_FIRMA;
		    		
	    } else {

		 StringBuffer buffer = new StringBuffer("La firma no es válida: [urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature] = [")
		  															.append(resultado).append("] - [")
		  															.append("urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature] = ").append(resultadoIndividual).append("] - [")
		  															.append("urn:afirma:dss:1.0:profile:XSS:detail:SignatureCore:code:ValidSignature] = [").append(signatureOK)
		  			.append("]");
		    		
		mensajeError = buffer.toString();
		    		
	    }

	   } catch(Exception | Error e) {

		   if(!error) {
			  
			   error = true;
			  
			   codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000578;
		   
			   mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000578;
			    	  
		   }

		   log.error(mensajeError, e);
	      
		   return respuesta;
	      
	   } finally {
		  
		   respuesta.setError(error);
		   respuesta.setCodigoError(codigoError);
		   respuesta.setMensajeError(mensajeError);
        
	  }

	  return respuesta;

   }

  /**
   * Digests the whole stream with the named Java algorithm, or the configured one when none is
   * given, and returns the base64 digest plus the raw bytes when incluirRaw is set. For example, a
   * SHA-256 digest is 32 bytes and encodes to 44 base64 characters. Any failure is logged and null
   * is returned, which callers meet as a NullPointerException inside their own try.
   */
  private HashDocumento calcularHash(String idPeticion, InputStream input, String tipoHashAlternativo, boolean incluirRaw) {

	  HashDocumento dev = null;
	  DigestInputStream digestStream = null;
	    
	  try {
	    
		  String tipoAlgoritmo = tipoHashAlternativo;
	    
		  if(null == tipoAlgoritmo || tipoAlgoritmo.isEmpty()) {
	    	
			  tipoAlgoritmo = this.algoritmoHashFirmaJava;
	    	
	      }
	    
		  log.debug("Se ha va obtener el HASH de tipo [" + tipoAlgoritmo + "] del documento [" + idPeticion + "].");
	    
		  MessageDigest messageDigest = MessageDigest.getInstance(tipoAlgoritmo);
	    
		  // Bytes pass through the DigestInputStream, which updates messageDigest as each one is
		  // read, so the loop only has to drain the stream.
		  digestStream = new DigestInputStream(input, messageDigest);
	            
		  // Se lee el stream completo para que el digest procese todo el contenido
		  while (-1 != digestStream.read()) {
	    	  
		  } 
	            
		  byte[] digest = messageDigest.digest();
	            
		  // Closing the DigestInputStream also closes the caller's stream, which is why every
		  // caller drops its own reference after hashing.
		  digestStream.close();
	            
		  digestStream = null;
	                
          String hashB64 = new String(Base64.encodeBase64(digest), "UTF-8");
	    
          dev = new HashDocumento();
          
          dev.setHashB64(hashB64);
          
          if(incluirRaw) {
        	  
        	  dev.setHashRaw(digest);
        	  
          }
	    
	    } catch(Exception | Error e) {
	            
	      log.error("No se ha podido calcular el hash a firmar a partir del documento: ", e);
	            
	      return dev;
	            
	    } finally {

	      // Still set only when a failure happened after wrapping; the caller's stream is then
	      // closed quietly. A failure before wrapping, such as an unknown algorithm, leaves the
	      // stream open for the caller's finally.
	      if(null != digestStream) {

	        IOUtils.closeQuietly(input);

	      }

	    }
	    
	  return dev;
	  
  }

  /**
   * Stores a document without any signature. It validates the stream, builds the custody DTO,
   * creates the document and returns its custody id, CSV, uuid and custody version. Stream
   * handling and the accepted codes 1 or 2 match the signature registration, and nothing is sent
   * to the signing platform.
   */
  @Override
  public RespuestaRegistrarDocumentoCustodia registrarDocumentoCustodia(PeticionRegistrarDocumentoCustodia peticion,
		CredencialesAfirma credenciales) {

	  TrazaLog trazaLog = new TrazaLog("REGISTRAR_DOCUMENTO_CUSTODIA", peticion.getIdPeticion());
	  
	  RespuestaRegistrarDocumentoCustodia respuesta = new RespuestaRegistrarDocumentoCustodia();

	  boolean error = true;
	  String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000579;
	  String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000579;
	  
	  InputStream input = null;
	  DocumentoPCT docPCT = null;

	  String idEspecifico = null;

	  try {
		 
		 idEspecifico = peticion.getIdEspecificoENI();

	     DataHandler data = peticion.getDocumentoStream();

	     if (null == data) {
	    	 
	       codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000506;
	      
	       mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000506_1 + idEspecifico + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000506_1;
	      
	       throw new AfirmaException(mensajeError);
	      
	     }

	     DataSource source = data.getDataSource();

	     if (null != source && source instanceof DocumentoPCT) {

	       docPCT = (DocumentoPCT) source;

	     }

	     input = data.getInputStream();

	     if (null == input || input.available() == 0) {

	       codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000507;

	       mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000507_1+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000507_2;

	       throw new AfirmaException(mensajeError);

	     }
	     
	     DTOAcceso dtoAcceso = conexionCustodia.getCredenciales();

	     String identificadorCustodia = null;
	     String codigoSeguroVerificacion = null;
	     
	     DTODocumento dtoDocumento = traducirDocumentoDTO(peticion.getIdEspecificoENI(), peticion.getNombreDocumento(), peticion.getTipoMime(),
	    		 peticion.getEncoding(), peticion.getDocumentoENI(), input);
	     
	     if(null != docPCT) {
				
	       docPCT.close();
	       docPCT = null;
			
	     } else {
				
	       input.close();
	       input = null;
			
	     }
	     
	     String pathDocumento = dtoDocumento.getPathAlfresco();
	     
	     log.debug("pathDocumento = "+pathDocumento);

	     trazaLog.capturaTiempoAccion();
	     DTOResCrear docCustodia = CrearModeloGestor.crearDocumento(dtoAcceso, dtoDocumento);
	     trazaLog.finCapturaTiempoAccion("CREAR_DOCUMENTO");
	      
	     // Drops the in-memory bytes once the creation call has returned, whatever its outcome.
	     dtoDocumento.setDocumento(null);
	      
	     if(null == docCustodia) {
	    	  
	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000511;
	
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000511_1+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_RESPUESTA;
	    	  
	      throw new AfirmaException(mensajeError);
	    	  
	     }
	      
	     if(!docCustodia.estadoOperacion() || (docCustodia.getCodigoResultado() != 1 && docCustodia.getCodigoResultado() != 2)) {
	    	  
	      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000511;
	
	      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000511_1+idEspecifico+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD+docCustodia.getCodigoResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC+docCustodia.getDescripcionResultado()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
	      throw new AfirmaException(mensajeError);
	    	  
	     }
	      
	     identificadorCustodia = docCustodia.getIdentificador();
	      
	     dtoDocumento.setIdentificador(identificadorCustodia);
	     
	     codigoSeguroVerificacion = docCustodia.getIdEspecifico();
	      
	     dtoDocumento.setPathAlfresco(docCustodia.getPathObjeto());

	     respuesta.setIdAplicacionCustodia(this.idAplicacionCustodia);
	     respuesta.setIdCustodia(identificadorCustodia);
	     
	     respuesta.setCodigoSeguroVerificacion(codigoSeguroVerificacion);
	     respuesta.setUrlCodigoSeguroVerificacion(this.csvUrl);
	     
	     respuesta.setVersionPlataformaCustodia(this.versionPlataformaCustodia);
	     
	     respuesta.setUuid(docCustodia.getUuid());
	     
		 error = false;
		 codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
		 
		 mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_REGISTRAR_DOC_CUSTODIA+identificadorCustodia+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;

	  } catch (Exception | Error e) {

		 if(!error) {
			  
			error = true;
			  
			codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000580;
			    
			mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000580+this.getNombreComponenteFirma()+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
			      
		 }

		 log.error(mensajeError, e);
		 
		 return respuesta;

	  } finally {
		  
		 respuesta.setCodigoError(codigoError);
		 respuesta.setError(error);
		 respuesta.setMensajeError(mensajeError);
		 
		 if(null != docPCT) {
				
			 docPCT.close();
			 docPCT = null;
			 input = null;
				
		 }
			
		 if(null != input) {
				
			 IOUtils.closeQuietly(input);
			 input = null;
				
		 }
			
		 trazaLog.setCodigoError(codigoError);
		 logEstadisticas.info(trazaLog.toLog());

	  }

	  return respuesta;
	  
	}

/**
 * Reads a custody document by uuid instead of custody id, fetching its content only when
 * obtenerContenido is true. Signatures are not queried, so the ENI document always carries an
 * empty list. The rest of the mapping matches recuperarDocumentoCustodia.
 */
@Override
  public RespuestaRecuperarDocumentoCustodia recuperarDocumentoCustodiaGestorDocumental(String uuid,boolean obtenerContenido,
		CredencialesAfirma credenciales) {

	TrazaLog trazaLog = new TrazaLog("RECUPERAR_DOCUMENTO_CUSTODIA_GESTOR_DOCUMENTAL", uuid);
	
	RespuestaRecuperarDocumentoCustodia respuesta = new RespuestaRecuperarDocumentoCustodia();

	boolean error = true;
	String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000554;
	String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000554;

	try {

	  if (null == uuid || uuid.isEmpty()) {

	   codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000555;
	 
	   mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000555;
	    	  
	   throw new AfirmaException(mensajeError);
	    	  
	  }
	  
	  String idAppCustodia = this.idAplicacionCustodia;
	  
	  if(null != credenciales) {
	    	
	  	String aux = credenciales.getIdAplicacionCustodia();
	    	
	  	if(null != aux && !aux.trim().isEmpty()) {
	    		
	  		idAppCustodia = aux;
	    		
        }
	    	
      }

	  DTOAcceso credencialesCustodia = conexionCustodia.getCredenciales();
	  
	  trazaLog.capturaTiempoAccion();

	  // The obtenerContenido flag is passed through to custody, so metadata-only reads do not
	  // transfer the document bytes.
	  DTOResObtenerDocumento obtenerDocumentos = ConsultarModeloGestor.obtenerDocumento(credencialesCustodia, idAppCustodia, uuid, obtenerContenido);
	  
	  trazaLog.finCapturaTiempoAccion("OBTENER_DOCUMENTO");
	  
	  if (null == obtenerDocumentos) {
	    	  
		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000556;
	
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000556+uuid+TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	
		  throw new AfirmaException(mensajeError);
	    	  
	  }
	  
	  if (!obtenerDocumentos.estadoOperacion() || (obtenerDocumentos.getCodigoResultado() != 1)) {
	    	  
		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000558;
	
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000558 + uuid + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_COD_SOLO + obtenerDocumentos.getCodigoResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC + obtenerDocumentos.getDescripcionResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
	    	  
		  throw new AfirmaException(mensajeError);
	    	  
	  }

	  DTODocumento[] documentos = obtenerDocumentos.getDocumentos();

	  if (null == documentos || (documentos.length == 0)) {
	    	  
		  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000557;
	
		  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000557_1 + uuid + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000557_2;
	    	  
		  throw new AfirmaException(mensajeError);

	  }

	  DTODocumento dtoDocumento = documentos[0];
	  
	  DocumentoPCT documentoPCT = null;

	  // Without content requested, the DTO bytes are not read and the DataHandler is built around
	  // a null DocumentoPCT.
	  if(obtenerContenido) {
		  
		  byte[] contenido = dtoDocumento.getDocumento();
		  
		  if(null != contenido && contenido.length != 0) {
				
		    documentoPCT = this.factoriaDocumentoPCT.getDocumentoPCT(contenido, null);
			
		    contenido = null;
			
		    dtoDocumento.setDocumento(null);
			
		  } else {
				
		   	log.error("El documento de Custodia Digital con UUID ["+uuid+"] carece de contenido (NULL o array vacío)");
				
		  }
		  
	  }
	  
	  // Empty rather than null, unlike recuperarDocumentoCustodia, which leaves the list null when
	  // no signatures are found.
	  List<FirmaDocumentoENI> firmasAvalan = new ArrayList<FirmaDocumentoENI>();
	  
	  DocumentoENI documentoENI = new DocumentoENI();
	  
	  documentoENI.setEstadoElaboracion(dtoDocumento.getEstadoElaboracion());
	  
	  Calendar fecha = ConversorFechaISO8601.convertirFecha(dtoDocumento.getFechaAlta());
	  
	  documentoENI.setFecha(fecha);
	  
	  documentoENI.setFirmasAvalan(firmasAvalan);
	  
	  documentoENI.setFormato(dtoDocumento.getTipoDocumento());
	  
	  documentoENI.setIdentificador(dtoDocumento.getIdentificador());
	  documentoENI.setIdentificadorOrigen(dtoDocumento.getIdentificadorDocumentoOrigen());
	  
	  documentoENI.setIdioma(dtoDocumento.getIdioma());
	  
	  String organismo = dtoDocumento.getOrganos();
	  
	  if(null != organismo && !organismo.isEmpty()) {
		  
		  List<String> lista = new ArrayList<String>();
		  lista.add(organismo);
		  
		  documentoENI.setOrganismos(lista);
		  
	  }
	  
	  documentoENI.setOrigen(ConstantesModulo.ENI_ORIGEN_ADMINISTRACION.equals(dtoDocumento.getOrigenAdministracion()));
	  
	  documentoENI.setTipoDocumental(dtoDocumento.getTipoDocumental());
	  
	  documentoENI.setVersionNTI(dtoDocumento.getVersionNTI());

	  respuesta.setDocumentoENI(documentoENI);
	  
	  respuesta.setCodigoSeguroVerificacion(dtoDocumento.getIdEspecifico());
	  respuesta.setUrlCodigoSeguroVerificacion(this.csvUrl);
	  
	  respuesta.setNombreDocumento(dtoDocumento.getNombreDocumento());
	  
	  respuesta.setTipoMime(dtoDocumento.getTipoMime());
	  respuesta.setEncoding(dtoDocumento.getCodificacion());
	  respuesta.setUuid(dtoDocumento.getUuid());
	  
	  DataHandler documentoStream = new DataHandler(documentoPCT);
	  
	  respuesta.setDocumentoStream(documentoStream);
	  
	  codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;

	  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_RECUPERAR_DOC_CUST;

	  error = false;

	} catch (Exception | Error e) {

	    if(!error) {
	    	  
	    	error = true;
	    	  
	    	codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000559;
	          
	    	mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000559;
	              
        }

	    log.error(mensajeError, e);
	      
	    return respuesta;
	      
	} finally {
		  
	    respuesta.setError(error);
	    respuesta.setCodigoError(codigoError);
	    respuesta.setMensajeError(mensajeError);
	    
	    trazaLog.setCodigoError(codigoError);
        logEstadisticas.info(trazaLog.toLog());
        
	}
	  
	return respuesta;

}

}

/*
 * Authenticates users in one of two modes fixed by init: MiniApplet ("MA"), where a random
 * challenge is hashed and the client's signature is later verified through @firma, or the ticket
 * facade, where a ticket produces a redirect URL and the facade's reply is cross-checked.
 * generarDatosInicio builds the starting definition, and validarAutenticacion must later receive
 * that same definition together with the client's reply. Both paths turn certificate info into
 * DatosCertificado and UsuarioPCT through componenteDatosCertificado, and may then register the
 * signer in Custodia through crearFirmante. obtenerInfoCertificado checks a certificate regardless
 * of mode. Public methods report failures in their result objects, set in finally, and write one
 * statistics line.
 */
package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.impl;

import es.pelvovio.afirma.authentication.TicketClient;
import es.pelvovio.afirma.authentication.beans.xml.GenerateTicketResponse;
import es.pelvovio.afirma.authentication.beans.xml.GetTicketValInfoResponse;
import es.pelvovio.afirma.client.AfirmaClient;
import es.pelvovio.afirma.client.AfirmaException;
import es.pelvovio.afirma.client.beans.CertificateInfo;
import es.pelvovio.afirma.client.beans.IndividualSignatureReport;
import es.pelvovio.afirma.client.beans.VerifyCertificateResponse;
import es.pelvovio.afirma.client.beans.VerifySignatureResponse;
import es.pelvovio.afirma.servlet.AutFachadaUtil;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacionFachadaTickets;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacionMiniApplet;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.RespuestaObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.UsuarioPCT;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.FactoriaMapeos;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.TrazaLog;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.UtilidadesFirma;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.exceptions.TiposErrorAfirmaChapCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager.IConexionAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager.IConexionCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.utils.ConstantesModulo;

import java.io.Serializable;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tgs.custodia.alfresco.dto.DTOAcceso;
import tgs.custodia.alfresco.dto.DTOFirmante;
import tgs.custodia.alfresco.dto.DTOResActualizar;
import tgs.custodia.alfresco.dto.DTOResCrear;
import tgs.custodia.alfresco.dto.DTOResObtenerFirmante;
import tgs.custodia.alfresco.servicios.ActualizarModeloGestor;
import tgs.custodia.alfresco.servicios.ConsultarModeloGestor;
import tgs.custodia.alfresco.servicios.CrearModeloGestor;

/**
 * Clase que implementa el componente de autenticaci&oacute;n que permite acceder a los distintos m&eacute;todos para
 * autenticar a los usuarios a trav&eacute;s de miniapplet o alguno de los servicios de @firma.
 */
public class ComponenteAutenticacionImpl implements IComponenteAutenticacion, Serializable {

  /** *****************************************************
   * ATRIBUTOS FIJOS
   ******************************************************/
  private static final long serialVersionUID = 2637778470092671277L;
  private static final Logger log = LoggerFactory.getLogger(ComponenteAutenticacionImpl.class);
  /**
   * Separate named logger that receives exactly one TrazaLog line per public operation from each
   * finally block, so statistics can be routed apart from the class's ordinary log.
   */
  private static final Logger logEstadisticas = LoggerFactory.getLogger("AFIRMA_MOD_CHAP_AUTENTICACION_ESTADISTICAS");

  /**
   * Returned unchanged by getNombreComponenteAutenticacion.
   */
  public static final String NOMBRE_COMPONENTE = "A6_MA42_FT2";
  public static final String ANAGRAMA_NOMBRE_CAMPO = "ANAGRAMA";
  /**
   * Compared case-insensitively in init with the injected registrarFirmante text, so "true",
   * "TRUE" or "True" enable signer registration and any other value, null included, leaves it off.
   */
  private static final String REGISTRAR_FIRMANTE = "true";
  /**
   * Bounds used by init for the challenge length: a configured length below the minimum is
   * replaced by the maximum, not by the minimum.
   */
  private static final int TEXTO_AUTENTICACION_MAX_SIZE = 512;
  private static final int TEXTO_AUTENTICACION_MIN_SIZE = 50;

  /** *****************************************************
   * ATRIBUTOS INYECTADOS
   ******************************************************/
  private IConexionAfirma conexionAfirma;
  /**
   * Only required when registrarFirmanteBol ends up true; it then supplies the Custodia encoding
   * in init and the access credentials in validarAutenticacion.
   */
  private IConexionCustodia conexionCustodia;
  /**
   * Built by the field initializer rather than a setter; init still rejects null, which covers a
   * factory that returns null.
   */
  private IComponenteDatosCertificado componenteDatosCertificado = new FactoriaMapeos().getInstance();

  /** *****************************************************
   * ATRIBUTOS GENERALES
   ******************************************************/
  private String modoAutenticacion; // Variable que recoge el modo de autenticacion (MA o FT)
  /**
   * Set in init to true only when the mode text equals "MA" exactly; any other value, null or "ma"
   * included, sends generarDatosInicio and validarAutenticacion down the ticket facade path.
   */
  private boolean modoAutenticacionMiniApplet; // Flag para el modo de autenticacion (true=MA, false=FT)
  /**
   * SecureRandom created by init only in MA mode and shared by every generarDatosInicio call on
   * this instance; it stays null in facade mode.
   */
  private Random generadorTexto; // Generador de datos aleatorios usado para el modo mini-applet
  private String longitudTexto; // Longitud del dato aleatorio introducida en string
  /**
   * Number of random bytes in each challenge, always at least the minimum once init has run in MA
   * mode.
   */
  private int longitudTextoNum; // Longitud del dato aleatorio convertida a num
  private String algoritmoHash; // Algoritmo de hash para la firma del dato aleatorio (modo MA)
  /**
   * MessageDigest name used by calcularHash; init fails with 000004 when the configured name has
   * no translation.
   */
  private String algoritmoHashJava; // Algoritmo de hash para la firma del dato aleatorio traducido a Java
  private String formatoFirma; // Formato de firma a utilizar para la autenticacion
  /**
   * Parsed once in init from formatoFirma and passed to dssAfirmaVerify when checking the client
   * signature.
   */
  private AfirmaClient.SignatureType signatureType; // Formato de firma del cliente AFirma

  /** *****************************************************
   * ATRIBUTOS PARA USAR FACHADA TICKETS
   ******************************************************/
  private String hostFachada; // Host de el servicio Fachada Tickets
  /**
   * Written into the facade URL as appId and required to equal the appId returned to
   * validarAutenticacion.
   */
  private String idAplicacion; // Identificador de la aplicacion que va a realizar la autenticacion

  /** *****************************************************
   * ATRIBUTOS PARA USAR MINIAPPLET
   ******************************************************/
  private String algoritmoHashMiniApplet; // Algoritmo de firma que se usara en el Miniapplet
  /**
   * Copied into every MiniApplet definition for the client side; init refuses an empty value.
   */
  private String formatoFirmaMiniApplet; // Formato de firma que se usara en el miniapplet

  /** *****************************************************
   * ATRIBUTOS PARA REGISTRAR FIRMANTE EN CUSTODIA
   ******************************************************/
  private String registrarFirmante; // Flag para decidir si registramos al firmante en Custodia o no
  /**
   * Parsed from registrarFirmante in init; gates the Custodia step that follows a successful
   * validation.
   */
  private boolean registrarFirmanteBol;
  /**
   * Stored as the codificacion of each signer record and used as the charset when the detail text
   * is converted to bytes on update.
   */
  private String encodingCustodia; // Encoding a usar en el cliente de Custodia para recoger los datos

  /** *****************************************************
   * MÉTODOS INYECTADOS
   ******************************************************/

  public void setRegistrarFirmante(String registrarFirmante) {
    // Raw flag text; it only takes effect when init runs afterwards.
    this.registrarFirmante = registrarFirmante;
  }

  public void setLongitudTexto(String longitudTexto) {
    // In MA mode init overwrites this with the value read from conexionAfirma, so the injected
    // text never reaches the challenge; in facade mode it is not read.
    this.longitudTexto = longitudTexto;
  }

  public void setConexionAfirma(IConexionAfirma conexionAfirma) {
    // Mandatory: init throws 000001 while this is still null.
    this.conexionAfirma = conexionAfirma;
  }

  public void setConexionCustodia(IConexionCustodia conexionCustodia) {
    this.conexionCustodia = conexionCustodia;
  }

  /** *****************************************************
   * GETTERS
   ******************************************************/

  public String getAlgoritmoHashMiniApplet() {
    // Null until init runs in MA mode, where init guarantees a non-empty value.
    return algoritmoHashMiniApplet;
  }

  public String getFormatoFirmaMiniApplet() {
    return formatoFirmaMiniApplet;
  }

  /** *****************************************************
   * MÉTODOS PROPIOS DE LA CLASE
   ******************************************************/

  public void init() throws AFirmaCoreException {
    // Cargamos la configuracion
    if (null == conexionAfirma) {
      // Every setting is read from conexionAfirma, so its absence is rejected first; init must run
      // after the setters and before any operation, because all flows read the fields it fills.
      throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000001, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000001);
    }
    if (null == componenteDatosCertificado) {
      throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000118, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000118);
    }
    // The mode is read only once here; a later change in conexionAfirma has no effect until init
    // runs again.
    this.modoAutenticacion = conexionAfirma.getModoAutenticacion();
    this.modoAutenticacionMiniApplet = ("MA".equals(this.modoAutenticacion)) ? true
        : false;
    // COMPROBACIONES DEL CONFIG DEL MODO ESCOGIDO (FT o MA)
    if (this.modoAutenticacionMiniApplet) {
      log.info(
          "El modo de autenticación se ha establecido para utilizar MINIAPPLET [" + this.modoAutenticacion + "]");
      // Cargamos las configuraciones referentes al modo MINIAPPLET
      this.longitudTexto = conexionAfirma.getLongitudTexto();
      // Comprobamos que los datos son correctos
      if (null != this.longitudTexto && !this.longitudTexto.isEmpty()) {
        // Integer.valueOf throws NumberFormatException for non-numeric text such as "abc"; it is
        // not caught here, so init fails with that exception rather than an AFirmaCoreException.
        this.longitudTextoNum = Integer.valueOf(this.longitudTexto);
      } else {
        this.longitudTextoNum = 0;
      }
      if (this.longitudTextoNum < TEXTO_AUTENTICACION_MIN_SIZE) {
        // Worked values: missing or "" gives 0 and then 512; "30" gives 512; "50" stays 50; "2000"
        // stays 2000, since no upper limit is applied.
        this.longitudTextoNum = TEXTO_AUTENTICACION_MAX_SIZE;
      }
      log.info("La longitud de los textos para la autenticación se ha establecido a ["
          + this.longitudTextoNum + "]");
      this.generadorTexto = new SecureRandom();
      // Cargamos los datos de la firma que se realizara
      this.algoritmoHash = conexionAfirma.getAlgoritmoHashAutenticacion();
      if (null == this.algoritmoHash || this.algoritmoHash.isEmpty()) {
        // Default used when nothing is configured; it still goes through the same translation
        // check below.
        this.algoritmoHash = "SHA256";
      }
      // Comprobamos el algoritmo de hash proporcionado y su correspondencia en Java
      this.algoritmoHashJava = UtilidadesFirma.traducirAlgoritmoHashJava(this.algoritmoHash, null);
      // A null translation means the name is not supported; stopping init here means calcularHash
      // never meets an unknown algorithm.
      if (null == this.algoritmoHashJava) {
        String sms = "El algoritmo de HASH [" + algoritmoHash + " ] "
            + "no se encuentra soportado por el componente.";
        log.error(sms);
        throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000004,
            TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000004);
      }
      log.info("Algoritmo de hash de firma para la autenticación establecido a ["
          + this.algoritmoHash + "] - [" + this.algoritmoHashJava + "]");
      // Cargamos el formato de firma.
      this.formatoFirma = conexionAfirma.getFormatoFirmaAutenticacion();
      if (null == this.formatoFirma || this.formatoFirma.isEmpty()) {
        // Fallback from ConstantesModulo when the setting is missing or empty.
        this.formatoFirma = ConstantesModulo.MINIAPPLET_FORMATO_FIRMA_DEFAULT;
      }
      log.info("Formato de firma por defecto establecido a [" + this.formatoFirma + "]");
      // Enum valueOf needs the exact constant name and throws IllegalArgumentException otherwise,
      // which leaves init unwrapped; the default value goes through the same parsing.
      this.signatureType = AfirmaClient.SignatureType.valueOf(this.formatoFirma);
      // CONFIGURACION PARA EL MODO MINIAPPLET
      this.algoritmoHashMiniApplet = conexionAfirma.getAutenticacionAlgoritmoHashMiniApplet();
      this.formatoFirmaMiniApplet = conexionAfirma.getAutenticacionFormatoFirmaMiniApplet();
      // Both client-side values are mandatory in MA mode: an empty format fails with 000400 and an
      // empty hash algorithm with 000401, checked in that order.
      if (null == this.formatoFirmaMiniApplet || this.formatoFirmaMiniApplet.isEmpty()) {
        throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000400,
            TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000400);
      }
      if (null == this.algoritmoHashMiniApplet || this.algoritmoHashMiniApplet.isEmpty()) {
        throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000401,
            TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000401);
      }
    } else {
      log.info("El modo de autenticación se ha establecido para utilizar FACHADATICKETS ["
          + this.modoAutenticacion + "]");
      // CONFIGURACION PARA EL MODO FACHADA TICKETS
      this.hostFachada = conexionAfirma.getHostFachada();
      this.idAplicacion = conexionAfirma.getIdAplicacion();
    }
    // Depende del valor configurado de registrar firmante, establecemos la variable a true o false.
    this.registrarFirmanteBol = (REGISTRAR_FIRMANTE.equalsIgnoreCase(this.registrarFirmante)) ? true : false;
    if (this.registrarFirmanteBol) {
      // Registration demands the Custodia connection here, so a missing connection fails init with
      // 000006 instead of failing inside a later validation.
      if (null == conexionCustodia) {
        String sms = "Se ha indicado que se va a registrar el firmante en Custodia Digital pero no existe el componente de conexión " +
            "contra Custodia.";
        log.error(sms);
        throw new AFirmaCoreException(TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000006,
            TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000006);
      }
      // Read once here; crearFirmante uses it both as a stored metadata value and as the charset
      // for getBytes.
      this.encodingCustodia = conexionCustodia.getEncoding();
      log.info("Encoding de Custodia por defecto establecido a [" + this.encodingCustodia + "]");
    }
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getNombreComponenteAutenticacion() {
    return NOMBRE_COMPONENTE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DefinicionAutenticacion generarDatosInicio(String idAutenticacion) {
    // Log para estadisticas
    TrazaLog trazaLog = new TrazaLog("COMPONER_INFO_PARA_FIRMA", idAutenticacion);
    // Variable para el resultado
    DefinicionAutenticacion resultado = new DefinicionAutenticacion();
    // Variables generales
    resultado.setIdentificador(idAutenticacion);
    // Builds the starting data for one authentication. Error starts true with the generic code
    // 002000; each failure point overwrites code and message before throwing, and success clears
    // the flag only as its last step. Nothing raised inside the try reaches the caller: finally
    // always writes error, code and message into the returned object.
    boolean error = true;
    String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002000;
    String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002000
        + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
        try {

          // Comprobamos si el modo es MINIAPPLET o FACHADA TICKETS
          if (this.modoAutenticacionMiniApplet) { // MODO MINI-APPLET
            DefinicionAutenticacionMiniApplet resultadoMA = new DefinicionAutenticacionMiniApplet();
            // resultado is swapped for the mode-specific subtype before any work, so even a failed
            // call returns a DefinicionAutenticacionMiniApplet carrying the error fields.
            resultado = resultadoMA;
            // Generamos el dato aleatorio a firmar
            byte[] textoAleatorio = new byte[this.longitudTextoNum];
            for (int i = 0; i < this.longitudTextoNum; i++) {
              // nextInt(255) yields 0 to 254 before the cast; 200, for example, is stored as the
              // Java byte -56. With a length of 512 the challenge is 512 such bytes.
              byte c = (byte) this.generadorTexto.nextInt(255);
              textoAleatorio[i] = c;
            }
            // Calculamos el hash del dato aleatorio a firmar
            String datoFirmaHash = this.calcularHash(textoAleatorio);
            // calcularHash returns null on any digest failure; that becomes 002001, and the
            // exception thrown here is caught below, which keeps that code.
            if (null == datoFirmaHash || datoFirmaHash.isEmpty()) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002001;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002001 + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            // Cargamos datos en el resultado
            resultadoMA.setDatoFirma(textoAleatorio);
            resultadoMA.setDatoFirmaHash(datoFirmaHash);
            resultadoMA.setAlgoritmoResumen(this.algoritmoHashJava);
            resultadoMA.setAlgoritmoResumenApplet(this.algoritmoHashMiniApplet);
            resultadoMA.setFormatoFirma(this.formatoFirma);
            resultadoMA.setFormatoFirmaApplet(this.formatoFirmaMiniApplet);
            // Success is flagged only after every field of the definition is set.
            error = false;
            codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_AUT_CREACION + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_AUT_CREACION_MINIAPPLET;

          } else { // MODO FACHADA TICKETS
            DefinicionAutenticacionFachadaTickets resultadoFT = new DefinicionAutenticacionFachadaTickets();
            resultado = resultadoFT;
            // Obtenemos conexion contra Fachada de Tickets de Autenticacion
            TicketClient ticketClient = conexionAfirma.getConexionAutenticacion();
            // Generamos el ticket para la fachada
            trazaLog.capturaTiempoAccion();
            // The same idAutenticacion passed to generateTicket is written into the URL as
            // webSessionId, which validarAutenticacion later compares with the facade's reply.
            GenerateTicketResponse ticket = ticketClient.generateTicket(idAutenticacion);
            trazaLog.finCapturaTiempoAccion("GENERAR_TICKET_FACHADA_TICKETS");
            if (null == ticket) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002002;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002002 + idAutenticacion
                  + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            // Tratamos la respuesta
            String codigoErrorTicket = ticket.getCodigo();
            // Only code "0" counts as success; any other code sets 002003 with the facade's
            // description and ends without throwing, so the catch block is skipped and that code
            // reaches the caller.
            if ("0".equals(codigoErrorTicket)) {
              String idTicket = ticket.getIdTicket();
              // Only the ticket id is URL-encoded, as UTF-8 ("a+b/c" becomes "a%2Bb%2Fc"); appId
              // and webSessionId are appended as they are.
              String idTicketURL = URLEncoder.encode(idTicket, "UTF-8");
              // Cargamos el ticket a la URL
              StringBuffer urlLlamadaFachada = new StringBuffer("https://").append(this.hostFachada);
              urlLlamadaFachada.append("/authFacade?action=validateCert&ticketId=").append(idTicketURL);
              urlLlamadaFachada.append("&appId=").append(this.idAplicacion);
              urlLlamadaFachada.append("&webSessionId=").append(idAutenticacion);
              // The URL ends with an empty comeBackURL parameter; the fixed return URL is handed
              // back separately through setUrlRetornoFija.
              urlLlamadaFachada.append("&comeBackURL=");
              String urlFachada = urlLlamadaFachada.toString();
              log.debug("Se ha generado la siguiente URL de acceso a la Fachada de Tickets: [" + urlFachada + "]");
              // Cargamos los datos en el resultado
              resultadoFT.setIdTicket(idTicket);
              resultadoFT.setUrlLlamadaFachada(urlFachada);
              resultadoFT.setUrlRetornoFija(conexionAfirma.getUrlRetornoEstatica());
              error = false;
              codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_AUT_CREACION + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_AUT_CREACION_FACHADA;
            } else {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002003;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002003 + codigoErrorTicket + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC
                  + ticket.getDescripcion() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
            }
          }
        } catch (Exception | Error e) {
          // Se conserva el codigo de error ya establecido; si se habia marcado exito, se usa el de excepcion.
          if (!error) {
            // If, for example, getConexionAutenticacion throws, error is still true and 002000
            // stays; 002004 is used only when success had already been flagged.
            error = true;
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002004;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002004 + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
          }
          log.error(mensajeError, e);
        } finally {
          // Establecemos los datos del resultado y devolvemos el resultado
          resultado.setError(error);
          resultado.setCodigoError(codigoError);
          resultado.setMensajeError(mensajeError);
          // Logs de estadisticas
          trazaLog.setCodigoError(codigoError);
          // One statistics line per call, success or failure, tagged with the final code.
          logEstadisticas.info(trazaLog.toLog());
        }
        return resultado;
  }
  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unused")
  @Override
  public ResultadoAutenticacion validarAutenticacion(String idAutenticacion, String datosAutenticacion,
      Map<String, String> datosAutenticacionMap, DefinicionAutenticacion definicionInicialOriginal) {
    // Log para estadisticas
    TrazaLog trazaLog = new TrazaLog("COMPONER_INFO_PARA_FIRMA", idAutenticacion);
    // Cargamos los valores a recuperar como resultado de la autenticación
    ResultadoAutenticacion resultado = new ResultadoAutenticacion();
    // Variables generales
    boolean error = true;
    // Checks the client's reply against the definition returned earlier by generarDatosInicio: MA
    // mode verifies the signature through verificarFirma, while facade mode checks the returned
    // parameters and fetches the ticket's validation. When registration is on and the check
    // succeeded, the signer is then written to Custodia. Failures without a specific code keep
    // 002005.
    String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002005;
    String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002005 + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
        try {
          // Comprobamos si el modo es MINIAPPLET o FACHADA TICKETS
          if (this.modoAutenticacionMiniApplet) { // MODO MINI-APPLET
            // Recuperamos los datos de la autenticacion inicial y comprobamos que sea un Miniapplet
            DefinicionAutenticacionMiniApplet definicionMA = (DefinicionAutenticacionMiniApplet) definicionInicialOriginal;
            // The cast above requires a MiniApplet definition; a definition of the other type
            // throws ClassCastException, and a null one fails on the call below, both caught with
            // 002005 kept.
            trazaLog.capturaTiempoAccion();
            // resultado is replaced by verificarFirma's object, which already carries certificate
            // data and its own code; only the message is rewritten here.
            resultado = this.verificarFirma(datosAutenticacion, definicionMA.getDatoFirmaHash());
            trazaLog.finCapturaTiempoAccion("VERIFICAR_FIRMA_MINI_APPLET");
            error = resultado.isError();
            codigoError = resultado.getCodigoError();
            if (error) {
              // On failure the code stays verificarFirma's, for example 002025 for an invalid
              // signature, while the message adds the stage text in front of verificarFirma's
              // detail.
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002006 + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN +
                  resultado.getMensajeError();
            } else {
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_AUT_MINIAPPLET + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
            }

          } else { // MODO FACHADA TICKETS
            // Recuperamos los datos de la autenticacion inicial y comprobamos que sea una Fachada
            DefinicionAutenticacionFachadaTickets definicionFT = (DefinicionAutenticacionFachadaTickets) definicionInicialOriginal;
            // Analisis de los valores recibidos en respuesta de la Fachada de Autenticación
            String rErrorCode = datosAutenticacionMap.get("resCode");
            String rTicketId = datosAutenticacionMap.get("ticketId");
            String rAppId = datosAutenticacionMap.get("appId");
            String rSessionId = datosAutenticacionMap.get("webSessionId");
            // Checks run in a fixed order, facade result, session id, application id, ticket id,
            // and the first mismatch sets its own code, 002007 to 002010, and stops.
            if (!"0".equals(rErrorCode)) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002007;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002007 + rErrorCode + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC
                  + AutFachadaUtil.analisisErrorModulo(rErrorCode) + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            // The returned webSessionId must equal the id that generarDatosInicio put into the
            // URL, tying this reply to this authentication.
            if (!idAutenticacion.equals(rSessionId)) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002008;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002008_1 + rSessionId + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002008_2
                  + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            if (!this.idAplicacion.equals(rAppId)) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002009;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002009_1 + rAppId + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002009_2
                  + this.idAplicacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            String idTicket = definicionFT.getIdTicket();
            // Compared against the ticket stored in the definition, so a reply carrying any other
            // ticket is rejected with 002010.
            if (!idTicket.equals(rTicketId)) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002010;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002010_1 + rTicketId + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002010_2 + idTicket + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            // Obtenemos conexion contra Fachada de Tickets de Autenticacion
            // Obtenemos la respuesta de la Fachada de autenticación
            trazaLog.capturaTiempoAccion();
            // The facade is asked for the validation only after all four checks pass, so the
            // ticket and session ids sent here equal the stored ones.
            GetTicketValInfoResponse ticketResp = conexionAfirma.getConexionAutenticacion().getTicketValInfo(rTicketId, rSessionId);
            trazaLog.finCapturaTiempoAccion("OBTENER_VALIDACION_TICKET_FACHADA_TICKETS");
            if (null == ticketResp) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002011;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002011 + rTicketId + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            // Cargamos los campos de la respuesta en los datos de salida y verificamos que sea una firma valida
            String codigoResp = ticketResp.getCodigo();
            // Two separate "0" codes are required: the call result, otherwise 002012, and the
            // certificate validation state, otherwise 002013.
            if (!"0".equals(codigoResp)) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002012;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002012 + codigoResp + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC
                  + ticketResp.getDescripcion() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            String codigoRespCer = ticketResp.getEstadoValidacionCertificado();
            if (!"0".equals(codigoRespCer)) {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002013;
              mensajeError =
                  TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002013 + codigoRespCer + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC
                      + ticketResp.getDescripcionEstadoValidacionCertificado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
              throw new AFirmaCoreException(mensajeError);
            }
            // Cargamos los datos del certificado a partir del componente datos certificado
            DatosCertificado datosCertificado=new DatosCertificado();
            // The empty DatosCertificado created above is replaced at once by the one mapped from
            // the facade's certificate info list.
            datosCertificado=this.componenteDatosCertificado.cargaDatosCertificadoAutenticacion(ticketResp.getCertificateInfoList());
            String idUsuario=this.componenteDatosCertificado.obtenerIdentificador(datosCertificado);
            String detallesCertificado = this.componenteDatosCertificado.componerDetallesFirmante(datosCertificado);

            log.debug("detallesCertificado: [" + detallesCertificado + "]");
            // Cargamos datos en el objeto de salida
            resultado.setCertificado(null);
            resultado.setDatosCertificado(datosCertificado);
            resultado.setDetallesCertificado(detallesCertificado);
            resultado.setIdUsuario(idUsuario);
            // Here the authentication time is the server clock at validation; in MA mode it comes
            // from the date inside the signature instead.
            resultado.setTiempoAutenticacion(System.currentTimeMillis());
            resultado.setResultado(true);
            resultado.setResultadoMensaje(ticketResp.getDescripcion() + "-" + ticketResp.getDescripcionEstadoValidacionCertificado());
            // Datos del usuario para la autenticacion propia de PCT
            resultado.setUsuarioPCT(this.componenteDatosCertificado.obtenerUsuarioPCT(datosCertificado));
            error = false;
            codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_AUT_FACHADA + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
          }
          // Registramos el firmante en Custodia si debemos
          if (this.registrarFirmanteBol && !error) {
            // Runs for both modes, only after the flow above succeeded; credentials are requested
            // from conexionCustodia on each call.
            DTOAcceso dtoAcceso = this.conexionCustodia.getCredenciales();
            Respuesta crearFirmante = this.crearFirmante(dtoAcceso, resultado);
            // A Custodia failure overrides the successful authentication: the result keeps its
            // certificate data but reports an error with crearFirmante's code and message.
            if (crearFirmante.isError()) {
              error = true;
              codigoError = crearFirmante.getCodigoError();
              mensajeError = crearFirmante.getMensajeError();
            }
          }
        } catch (Exception | Error e) {
          // Se conserva el codigo de error ya establecido; si se habia marcado exito, se usa el de excepcion.
          if (!error) {
            error = true;
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002014;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002014 + idAutenticacion +
                TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
          }
          log.error(mensajeError, e);
        } finally {
          // Establecemos los datos del resultado y devolvemos el resultado
          resultado.setError(error);
          resultado.setCodigoError(codigoError);
          resultado.setMensajeError(mensajeError);
          // Logs de estadisticas
          trazaLog.setCodigoError(codigoError);
          logEstadisticas.info(trazaLog.toLog());
        }
        return resultado;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public RespuestaObtenerInfoCertificado obtenerInfoCertificado(String idAutenticacion, PeticionObtenerInfoCertificado peticion) {
    // Log para estadisticas
    TrazaLog trazaLog = new TrazaLog("OBTENER_INFO_CERTIFICADO", peticion.getIdPeticion());
    // Cargamos la respuesta esperada
    RespuestaObtenerInfoCertificado resultado = new RespuestaObtenerInfoCertificado();
    // Variables generales
    boolean error = true;
    // Checks a certificate given in the request through @firma's certificate verification and maps
    // its fields, whatever the authentication mode. peticion is read for the statistics trace
    // before the try, so a null request throws NullPointerException to the caller instead of
    // returning an error result.
    String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002015;
    String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002015 + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
        try {
          String certificado = peticion.getCertificado();
          // Comprobamos que se haya proporcionado el certificado
          if (null == certificado || certificado.isEmpty()) {
            // A missing or empty certificate gives 002016, whose message carries no id.
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002016;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002016;
            throw new AFirmaCoreException(mensajeError);
          }
          // Obtenemos conexion contra @firma
          AfirmaClient conexion = this.conexionAfirma.getConexion(true);
          trazaLog.capturaTiempoAccion();
          // Sends the same certificate value that was checked for emptiness above.
          VerifyCertificateResponse response = conexion.dssAfirmaVerifyCertificate(peticion.getCertificado());
          trazaLog.finCapturaTiempoAccion("DSS_AFIRMA_VERIFY_CERTIFICATE");
          // Obtenemos la respuesta del servicio
          if (null == response) {
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002017;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002017;
            log.debug(mensajeError + " Certificado a analizar: [" + certificado + "]");
            throw new AFirmaCoreException(mensajeError);
          }
          // Extraemos los campos del certificado
          String respuesta = response.getResult();
          String mensaje = response.getResultMessage();
          log.debug("result: [" + respuesta + "]");
          log.debug("resultMessage: [" + mensaje + "]");
          List<CertificateInfo> certificateInfoList = response.getCertificateInfoList();
          if (null == certificateInfoList || certificateInfoList.isEmpty()) {
            // An empty info list gives 002018, with @firma's result and message included in the
            // text.
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002018;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002018 + respuesta + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC + mensaje + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
            log.debug(mensajeError + " Certificado a analizar: [" + certificado + "]");
            throw new AFirmaCoreException(mensajeError);
          }
          // Objeto COMUN con los datos del certificado
          DatosCertificado datosCertificado = this.componenteDatosCertificado.cargaDatosCertificado(certificateInfoList);
          // Obtenemos el identificador unico del usuario y otros datos a guardar
          String idUsuario=this.componenteDatosCertificado.obtenerIdentificador(datosCertificado);
          // valido and error are independent: a certificate that @firma does not report as OK
          // still yields error false, valido false and the mapped fields, while error true means
          // the call itself failed.
          resultado.setValido(ConstantesModulo.AFIRMA_RESPUESTA_OK.equals(respuesta));
          resultado.setCampos(datosCertificado);
          resultado.setIdUsuario(idUsuario);
          // Datos del usuario para la autenticacion propia de PCT
          resultado.setUsuarioPCT(this.componenteDatosCertificado.obtenerUsuarioPCT(datosCertificado));
          // Resultado exitoso
          error = false;
          codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
          mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_AUT_OBTENER_CERT;
        } catch (Exception | Error e) {
          // Se conserva el codigo de error ya establecido; si se habia marcado exito, se usa el de excepcion.
          if (!error) {
            error = true;
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002019;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002019 + idAutenticacion + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
          }
          log.error(mensajeError, e);
        } finally {
          // Establecemos los datos del resultado y devolvemos el resultado
          resultado.setError(error);
          resultado.setCodigoError(codigoError);
          resultado.setMensajeError(mensajeError);
          // Logs de estadisticas
          trazaLog.setCodigoError(codigoError);
          logEstadisticas.info(trazaLog.toLog());
        }
        return resultado;
  }

  /** *****************************************************
   * MÉTODOS AUXILIARES
   ******************************************************/

  /**
   * Calcula el hash seg&uacute;n el algoritmo de hash para poder guardarlo y validarlo tras la firma.
   */
  private String calcularHash(byte[] datos) {
    // Digests the data with algoritmoHashJava and encodes the digest as Base64 text; a 32-byte
    // SHA-256 digest becomes 44 characters. Any failure is logged and yields null, which
    // generarDatosInicio turns into 002001. A new MessageDigest is obtained on each call, so calls
    // share no digest state.
    String dev = null;
    try {
      // Obtenemos la configuracion del algoritmo de hash
      MessageDigest messageDigest = MessageDigest.getInstance(this.algoritmoHashJava);
      byte[] digest = messageDigest.digest(datos);
      dev = new String(Base64.encodeBase64(digest), "UTF-8");
    } catch (Exception | Error e) {
      log.error("No se ha podido calcular el hash a firmar en la autenticación: ", e);
    }
    return dev;
  }

  /**
   * M&eacute;todo para validar la firma realizada por el Miniapplet a través del servicio de @firma.
   * En caso de que sea válida, se devuelven los datos del certificado en la respuesta. En caso contrario, la respuesta
   * indica el error.
   */
  private ResultadoAutenticacion verificarFirma(String firma, String hashOriginal) {
    // Cargamos la respuesta esperada
    ResultadoAutenticacion respuesta = new ResultadoAutenticacion();
    // Variables generales
    boolean error = true;
    // Verifies a MiniApplet signature with @firma's DSS verify, passing the stored hash and the
    // configured signatureType. The nested checks go outward in: signature present (002021), hash
    // present (002022), response present (002023), reports present (002024), validity (002025),
    // certificate info (002026) and signer id (002027). Each sets its own code before throwing,
    // and the catch keeps it.
    String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002020;
    String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002020;
    try {
      if (null != firma && !firma.isEmpty()) {
        if (null != hashOriginal && !hashOriginal.isEmpty()) {
          // Obtenemos el cliente de comunicacion y realizamos la verificacion de las firmas
          AfirmaClient conexion = this.conexionAfirma.getConexion(null, true);
          VerifySignatureResponse verifySign = conexion
              .dssAfirmaVerify(firma, null, hashOriginal, this.signatureType, null);
          if (null != verifySign) {
            respuesta.setResultadoMensaje(verifySign.getResultMessage());
            List<IndividualSignatureReport> reportlist = verifySign.getIndividualSignatureReportlist();
            if (null != reportlist && !reportlist.isEmpty()) {
              // Only the first individual report is read; its certificate info becomes the
              // signer's data.
              IndividualSignatureReport individual = reportlist.get(0);
              // Obtenemos el resultado de la verificacion
              String resultado = verifySign.getResult();
              String resultadoIndividual = individual.getResultMajor();
              String signatureOK = individual.getSignatureOk();
              log.debug("VerificationReport: [" + verifySign.getVerificationReport() + "]");
              log.debug("UpgradedSignature: [" + verifySign.getUpgradedSignature() + "]");
              // Any one of three markers is enough: the overall result, the first report's major
              // result, or its SignatureOk code. A response whose overall result differs but whose
              // first report says ValidSignature is therefore accepted.
              if ("urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature".equals(resultado)
                  || "urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature".equals(resultadoIndividual)
                  || "urn:afirma:dss:1.0:profile:XSS:detail:SignatureCore:code:ValidSignature".equals(signatureOK)) {
                // Extraemos los campos del certificado
                List<CertificateInfo> infoList = individual.getCertificateInfoList();
                if (null != infoList && !infoList.isEmpty()) {
                  DatosCertificado datosCertificado = new DatosCertificado();
                  datosCertificado = this.componenteDatosCertificado.cargaDatosCertificado(infoList);
                  String idFirmante=this.componenteDatosCertificado.obtenerIdentificador(datosCertificado);
                  // Si aparece no vacio, todo correcto
                  if (null != idFirmante && !idFirmante.isEmpty()) {
                    // The authentication time is taken from the date inside the signature through
                    // UtilidadesFirma, not from the server clock.
                    Date fechaFirma = UtilidadesFirma.obtenerFechaDeFirma(firma);
                    if (null == fechaFirma) {
                      codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002028;
                      mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002028;
                      log.error(mensajeError + " - FIRMA: [" + firma + "]");
                    }
                    respuesta.setTiempoAutenticacion(fechaFirma.getTime());
                    // Unlike the facade flow, the encoded signer certificate from the report is
                    // kept, and it later reaches Custodia through crearFirmante.
                    respuesta.setCertificado(individual.getCertificateB64());
                    respuesta.setDatosCertificado(datosCertificado);
                    respuesta.setDetallesCertificado(this.componenteDatosCertificado.componerDetallesFirmante(datosCertificado));
                    respuesta.setIdUsuario(idFirmante);
                    // Datos del usuario para la autenticacion propia de PCT
                    respuesta.setUsuarioPCT(this.componenteDatosCertificado.obtenerUsuarioPCT(datosCertificado));
                    // Resultado exitoso
                    error = false;
                    codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
                    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_AUT_VERIFICAR_FIRMA;
                  } else {
                    codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002027;
                    mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002027;
                    log.error(mensajeError + " - FIRMA: [" + firma + "]");
                  }
                } else {
                  codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002026;
                  mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002026;
                  throw new AfirmaException(mensajeError);
                }
              } else {
                // Lanzamos excepcion indicando que es la que indica que la firma no es valida
                StringBuffer buffer = new StringBuffer(
                    "La firma no es válida: [urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature] = [");
                // The message lists each of the three markers with the value received, so the log
                // shows which checks did not match.
                buffer.append(resultado).append("] - ");
                buffer.append("[urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature] = ").append(resultadoIndividual)
                .append("] - ");
                buffer.append("[urn:afirma:dss:1.0:profile:XSS:detail:SignatureCore:code:ValidSignature] = [").append(signatureOK)
                .append("]");
                codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002025;
                mensajeError = buffer.toString();
                throw new AfirmaException(mensajeError);
              }
            } else {
              codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002024;
              mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002024;
              throw new AfirmaException(mensajeError);
            }
          } else {
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002023;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002023;
            throw new AfirmaException(mensajeError);
          }
        } else {
          codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002022;
          mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002022;
          throw new AfirmaException(mensajeError);
        }
      } else {
        codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002021;
        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002021;
        throw new AfirmaException(mensajeError);
      }
    } catch (Exception | Error e) {
      // Se conserva el codigo de error ya establecido; si se habia marcado exito, se usa el de excepcion.
      if (!error) {
        error = true;
        // 002029 is used only when success had been reached before an exception; otherwise the
        // code of the failing check stays.
        codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002029;
        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002029;
      }
      log.error(mensajeError, e);
    } finally {
      // Establecemos los datos del resultado y devolvemos el resultado
      respuesta.setError(error);
      respuesta.setCodigoError(codigoError);
      respuesta.setMensajeError(mensajeError);
    }
    return respuesta;
  }

  /**
   * Creates or updates the signer in Custodia, keyed by issuing organization and serial number
   * from the certificate data. It looks the signer up first: none found leads to creation, one
   * found leads to a metadata update and, when details exist, a content update. Any Custodia reply
   * other than non-null with estadoOperacion true and code 1 becomes an error in the returned
   * Respuesta, which is never thrown.
   */
  private Respuesta crearFirmante(DTOAcceso dtoAcceso, ResultadoAutenticacion resultadoAut) {
    // Cargamos la respuesta esperada
    Respuesta respuesta = new Respuesta();
    // The default 002030 stays when a step without its own code fails, for example a null
    // UsuarioPCT or DatosCertificado in resultadoAut.
    String codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002030;
    String mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002030;
    boolean error = true;
    DTOFirmante firmante = null;
    try {
      UsuarioPCT usuarioPCT = resultadoAut.getUsuarioPCT();
      DatosCertificado datosCertificado = resultadoAut.getDatosCertificado();
      // Texto identificativo del usuario para los mensajes
      String usuario = usuarioPCT.getIdPersonaFisica() + " - " + usuarioPCT.getIdPersonaJuridica();
      String emisor = datosCertificado.getOrganizacionEmisora();
      String numeroSerie = datosCertificado.getNumeroSerie();
      usuario = usuario + " - " + emisor + " - " + numeroSerie;
      // Obtenemos el firmante si existe.
      DTOResObtenerFirmante obtenerFirmantes = ConsultarModeloGestor.obtenerFirmantes(dtoAcceso, null, emisor, numeroSerie, null, null,
          null, null, null, null, null, null, true);
      boolean crearFirmante = false;
      // Continuamos si la consulta fue correcta o el firmante no se encontro (codigo 5).
      if (null == obtenerFirmantes || obtenerFirmantes.estadoOperacion()
          || obtenerFirmantes.getCodigoResultado() == 5) {
        // Si existe, lo obtenemos, y sino, lo creamos
        if (null == obtenerFirmantes || !obtenerFirmantes.estadoOperacion()
            || obtenerFirmantes.getCodigoResultado() != 1 || null == obtenerFirmantes.getFirmantes()
            || obtenerFirmantes.getFirmantes().length <= 0) {
          firmante = new DTOFirmante();
          crearFirmante = true;
        } else {
          firmante = obtenerFirmantes.getFirmantes()[0];
        }
        // Establecemos el firmante
        firmante.setEmisor(emisor);
        firmante.setNumeroSerie(numeroSerie);
        firmante.setAnagrama(usuarioPCT.getAnagrama());
        firmante.setCertificado(resultadoAut.getCertificado());
        String detallesCertificado = resultadoAut.getDetallesCertificado();
        firmante.setDetalleFirmante(detallesCertificado);
        firmante.setCif(usuarioPCT.getIdPersonaJuridica());
        firmante.setRazonSocial(usuarioPCT.getRazonSocial());
        firmante.setNif(usuarioPCT.getIdPersonaFisica());
        firmante.setNombre(usuarioPCT.getNombre());
        firmante.setPrimerApellido(usuarioPCT.getApellido1());
        firmante.setSegundoApellido(usuarioPCT.getApellido2());
        firmante.setCodificacion(this.encodingCustodia);
        // Actualizamos los datos del firmante en Custodia
        if (crearFirmante) {
          // Creation sends the whole DTOFirmante; on code 1 the path returned by Custodia is
          // recorded on firmante.
          DTOResCrear firmanteCustodia = CrearModeloGestor.crearFirmante(dtoAcceso, firmante);
          if (null == firmanteCustodia) {
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002032;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002032 + usuario + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
            throw new AfirmaException(mensajeError);
          } else if (!firmanteCustodia.estadoOperacion() || firmanteCustodia.getCodigoResultado() != 1) {
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002033;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002033 + firmanteCustodia.getCodigoResultado()
                + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC + firmanteCustodia.getDescripcionResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_USUARIO_AFECTADO + usuario + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
            throw new AfirmaException(mensajeError);
          } else {
            firmante.setPathAlfresco(firmanteCustodia.getPathObjeto());
            // Resultado exitoso
            error = false;
            codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_ALTA_FIRMANTE + emisor + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO + numeroSerie + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO + usuarioPCT
                .getIdPersonaFisica() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
          }
        } else {
          // The update targets the existing record's path and sends only metadata fields; the
          // certificate and codificacion set above are not part of this call.
          DTOResActualizar firmanteCustodia = ActualizarModeloGestor
              .actualizarMetadatosFirmante(dtoAcceso, null, null, firmante.getPathAlfresco(), firmante.getAnagrama(), firmante.getNif(),
                  firmante.getCif(), firmante.getNombre(), firmante.getPrimerApellido(), firmante.getSegundoApellido(),
                  firmante.getRazonSocial());
          if (null == firmanteCustodia) {
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002034;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002034 + usuario + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
            throw new AfirmaException(mensajeError);
          } else if (!firmanteCustodia.estadoOperacion() || firmanteCustodia.getCodigoResultado() != 1) {
            codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002035;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002035 + firmanteCustodia.getCodigoResultado()
                + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC + firmanteCustodia.getDescripcionResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_USUARIO_AFECTADO + usuario + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
            throw new AfirmaException(mensajeError);
          } else {
            // Details are rewritten only when the text has non-blank content, so "   " is skipped
            // and the stored content stays as it was.
            if (null != detallesCertificado && !detallesCertificado.trim().isEmpty()) {
              // Los detalles se guardan con la codificación declarada para Custodia.
              byte[] detalles = firmante.getDetalleFirmante().getBytes(this.encodingCustodia);
              DTOResActualizar actualizarDetalle = ActualizarModeloGestor
                  .actualizarContenidoFirmante(dtoAcceso, null, null, firmante.getPathAlfresco(), detalles, "");
              if (null == actualizarDetalle) {
                codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002037;
                mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002037 + usuario + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
                throw new AfirmaException(mensajeError);
              } else if (!actualizarDetalle.estadoOperacion() || actualizarDetalle.getCodigoResultado() != 1) {
                codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002038;
                mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002038 + actualizarDetalle
                    .getCodigoResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC + actualizarDetalle.getDescripcionResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_USUARIO_AFECTADO + usuario + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
                throw new AfirmaException(mensajeError);
              }
            }
            // Resultado exitoso
            error = false;
            codigoError = TiposErrorAfirmaChapCustodia.SIN_ERROR;
            mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_EXITO_ACTUALIZA_FIRMANTE + emisor + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO + numeroSerie + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO + usuarioPCT
                .getIdPersonaFisica() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
          }
        }
      } else {
        codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002031;
        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002031 + obtenerFirmantes.getCodigoResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_INTERMEDIO_DESC
            + obtenerFirmantes.getDescripcionResultado() + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_USUARIO_AFECTADO + usuario + TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_FIN;
        throw new AfirmaException(mensajeError);
      }
    } catch (Exception | Error e) {
      // Se conserva el codigo de error ya establecido; si se habia marcado exito, se usa el de excepcion.
      if (!error) {
        error = true;
        // 002036 is used only when success had been set before an exception; otherwise the failing
        // step's code, or 002030, stays.
        codigoError = TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_002036;
        mensajeError = TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_002036;
      }
      log.error(mensajeError, e);
    } finally {
      // Establecemos los datos del resultado y devolvemos el resultado
      respuesta.setError(error);
      respuesta.setCodigoError(codigoError);
      respuesta.setMensajeError(mensajeError);
    }
    return respuesta;
  }
}

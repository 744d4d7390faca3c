/*
 * Puts a uniform error-reporting and statistics wrapper around a signature and custody component.
 * init resolves the primary IComponenteFirma by name through FactoriaComponenteFirma, records its
 * platform versions, loads the factory's full component list as a recovery fallback and parses the
 * test-certificate identifiers. It must run after the setters and before any operation. Each
 * public operation builds a TrazaLog, checks its required request fields and times one or more
 * component calls. A finally block then stamps the error flag, code and message on the response
 * and writes one statistics line. The retrieval operations try several components chosen by
 * version through obtenerComponentesFirma and keep the first successful answer.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.impl;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.CredencialesAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.Firmante;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionComponerInfoParaFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionEliminarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionFirmaServidorCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionObtenerDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionObtenerDatosFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarFirmaCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarFirmaCustodiaComponente;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionVerificarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaComponerInfoParaFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaEliminarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaFirmaServidorCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaObtenerDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaObtenerDatosFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarFirmaCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarFirmaCustodiaComponente;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaVerificarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.TiposErrorAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IFirmaCustodiaManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.TrazaLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * componenteFirma serves every direct call, and the factory with the recovery list serves lookups
 * by platform version. The recovery list and both version strings are filled only by init, so a
 * bean wired only through setters still has them null.
 */
public class FirmaCustodiaManagerImpl implements IFirmaCustodiaManager, Serializable {

	/** serialVersionUID. */

	private static final long serialVersionUID = 5169205498774173341L;
	
	/** logger. */
	
	private static final Logger log = LoggerFactory.getLogger(FirmaCustodiaManagerImpl.class);
	
	/** logEstadisticas. */
	
	private static final Logger logEstadisticas = LoggerFactory.getLogger("AFIRMA_CORE_CUSTODIA_ESTADISTICAS");
	
	/** IComponenteFirma. */
	
	private IComponenteFirma componenteFirma;
	
	/** listaComponentesRecuperacion. */
	
	private List<IComponenteFirma> listaComponentesRecuperacion;
	
	/** nombreComponente. */
	
	private String nombreComponente;
	
	/** versionPlataformaAfirma. */
	
	private String versionPlataformaAfirma;
	
	/** versionPlataformaCustodia. */
	
	private String versionPlataformaCustodia;
	
	/** versionesRecuperacion. */
	
	private List<String> versionesRecuperacion;
	
	/** conjuntoCertificadosPruebas. */
	
	private Set<String> conjuntoCertificadosPruebas;
	
	/** certificadosPruebas. */
	
	private String certificadosPruebas;
	
	/** factoriaComponenteFirma. */
	
	private FactoriaComponenteFirma factoriaComponenteFirma;
	
	/**
	 * Returns the component chosen by init once init has run; init replaces any value given to
	 * setComponenteFirma.
	 */
	@Override
	public IComponenteFirma getComponenteFirma() {
		return componenteFirma;
	}
	
	public void setComponenteFirma(IComponenteFirma componenteFirma) {
		this.componenteFirma = componenteFirma;
	}

	/**
	 * init looks this name up in the factory; a null or empty name makes init fail with
	 * ERROR_AC_000007.
	 */
	public void setNombreComponente(String nombreComponente) {
		this.nombreComponente = nombreComponente;
	}
	
	/**
	 * init and obtenerComponentesFirma both need the factory; without it init fails with
	 * ERROR_AC_000006.
	 */
	public void setFactoriaComponenteFirma(FactoriaComponenteFirma factoriaComponenteFirma) {
		this.factoriaComponenteFirma = factoriaComponenteFirma;
	}

	/**
	 * Returns the set itself, which registrarFirmaCustodia reads, so changes made through the
	 * returned set affect later registrations.
	 */
	@Override
	public Set<String> getConjuntoCertificadosPruebas() {
		return conjuntoCertificadosPruebas;
	}

	/**
	 * init rebuilds this set from certificadosPruebas, so a set passed here is discarded once init
	 * runs.
	 */
	public void setConjuntoCertificadosPruebas(Set<String> conjuntoCertificadosPruebas) {
		this.conjuntoCertificadosPruebas = conjuntoCertificadosPruebas;
	}

	/**
	 * Holds semicolon-separated identifiers that only init reads, so a change made after init has
	 * no effect until init runs again.
	 */
	public void setCertificadosPruebas(String certificadosPruebas) {
		this.certificadosPruebas = certificadosPruebas;
	}
	
	/**
	 * Copied from the primary component during init, so it is null before init.
	 */
	@Override
	public String getVersionPlataformaAfirma() {
		return versionPlataformaAfirma;
	}
	
	@Override
	public String getVersionPlataformaCustodia() {
		return versionPlataformaCustodia;
	}

	/**
	 * init.
	 * 
	 * @throws AFirmaCoreException
	 */
	
	@SuppressWarnings("squid:S1603")
	public void init() throws AFirmaCoreException {
		
		// The checks run in a fixed order, so a missing factory is reported as ERROR_AC_000006
		// even when the name is missing too.
		if (null != factoriaComponenteFirma) {
			
			if (null != nombreComponente && !nombreComponente.isEmpty()) {
				componenteFirma = factoriaComponenteFirma.getComponenteFirma(nombreComponente);
				// A factory that has no component under this name yields ERROR_AC_000008, with the
				// name appended to the message.
				if (null == componenteFirma) {
					throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000008,TiposErrorAfirma.MENSAJE_AC_000008+nombreComponente);
				} else {
					this.versionPlataformaAfirma = componenteFirma.getVersionAfirma();
					this.versionPlataformaCustodia = componenteFirma.getVersionCustodia();
					// This full list becomes the fallback that obtenerComponentesFirma returns
					// when no component matches the requested versions.
					this.listaComponentesRecuperacion = factoriaComponenteFirma.getListaComponentesFirma();
					this.versionesRecuperacion = new ArrayList<String>();
					// The names are gathered in the factory list's order, one per component.
					for (IComponenteFirma componente : listaComponentesRecuperacion) {
						versionesRecuperacion.add(componente.getNombreComponenteFirma());
					}
					// init always creates a fresh set here, so after it succeeds the contains
					// checks in registrarFirmaCustodia see a non-null set, even when no test
					// certificates are configured.
					this.conjuntoCertificadosPruebas = new HashSet<String>();
					if (null != certificadosPruebas && !certificadosPruebas.isEmpty()) {
						// String.split drops trailing empty strings but keeps inner ones: "A;B;;C"
						// gives A, B, an empty string and C, while "A;B;" gives only A and B.
						// Entries are not trimmed, so "A; B" stores " B" with its leading space.
						String[] certificados = certificadosPruebas.split(";");
						if (null != certificados && certificados.length > 0) {
							for (int i=0;i < certificados.length; i++) {
								conjuntoCertificadosPruebas.add(certificados[i]);
							}
						}
					}
				}
			} else {
				throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000007,TiposErrorAfirma.MENSAJE_AC_000007);
			}
		} else {
			throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000006,TiposErrorAfirma.MENSAJE_AC_000006);
		}
		
	}

	/** {@inheritDoc} */
	
	@Override
	public RespuestaComponerInfoParaFirma componerInfoParaFirma(PeticionComponerInfoParaFirma peticion, CredencialesAfirma credenciales) {
		
		// The request id is read before the try block, so a null peticion fails at this line and
		// no statistics line is written.
		TrazaLog trazaLog = new TrazaLog("COMPONER_INFO_PARA_FIRMA", peticion.getIdPeticion());
		
		// The component's answer replaces this object on success; the default object is what the
		// caller receives when validation fails or the call throws.
		RespuestaComponerInfoParaFirma respuesta = new RespuestaComponerInfoParaFirma();
		
		// Starts as a failure with the operation's generic code, so any path that leaves before
		// the component answers is reported as an error. The validation branches set their own
		// code before throwing, so that specific code survives.
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000009;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000009;
		
		try {
			
			// A missing ENI id sets ERROR_AC_000010 and throws. The catch leaves that code
			// untouched because error is still true, and the finally block writes 000010 onto the
			// default response.
			if (null == peticion.getIdEspecificoENI()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000010;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000010;
				throw new AFirmaCoreException(mensajeError);
			}
			
			// capturaTiempoAccion and finCapturaTiempoAccion bracket the remote call, so the trace
			// records its duration under the given label.
			trazaLog.capturaTiempoAccion();
			respuesta = componenteFirma.componerInfoParaFirma(peticion, credenciales);
			trazaLog.finCapturaTiempoAccion("COMPONER_INFO_PARA_FIRMA");
			
			// The component's own flag, code and message are copied into the locals because the
			// finally block rewrites the response from those locals.
			error = respuesta.isError();
			codigoError = respuesta.getCodigoError();
	        mensajeError = respuesta.getMensajeError();
			
		} catch (Exception e) {
			// The generic ERROR_AC_000011 replaces the code only when error had already been set
			// to false, that is, after the component reported success. Earlier failures keep the
			// code set before the throw.
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000011;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000011;
			}					
			log.error(TiposErrorAfirma.MENSAJE_AC_000011, e);
		} finally {

	        // Runs on success and failure alike, so the returned response carries the locals'
	        // values and the statistics logger gets one line per call.
	        respuesta.setError(error);
			respuesta.setCodigoError(codigoError);
			respuesta.setMensajeError(mensajeError);
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
        }		
		
		return respuesta;
		
	}
	
	/** {@inheritDoc} */

	@Override
	public RespuestaRegistrarFirmaCustodia registrarFirmaCustodia(PeticionRegistrarFirmaCustodia peticion, CredencialesAfirma credenciales) throws AFirmaCoreException {
		
		TrazaLog trazaLog = new TrazaLog("RESPUESTA_REGISTRAR_FIRMA_CUSTODIA", peticion.getIdPeticion());
		
		RespuestaRegistrarFirmaCustodia respuesta = new RespuestaRegistrarFirmaCustodia();
		
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000012;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000012;
		
		try {	
			
			// The user id must be non-null and non-empty because it is compared below with the
			// signer that verification reports.
			if (null == peticion.getIdentificadorUsuario() || peticion.getIdentificadorUsuario().isEmpty()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000013;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000013;
				throw new AFirmaCoreException(mensajeError);
			}
			if (null == peticion.getIdEspecificoENI()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000010;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000010;
				throw new AFirmaCoreException(mensajeError);
			}
			
			// Only the signature, format, hash type and hash are forwarded. The verification
			// answer supplies the signer id and the certificate used afterwards.
			PeticionVerificarFirma peticionVerificar = new PeticionVerificarFirma();
			peticionVerificar.setFirma(peticion.getFirma());
			peticionVerificar.setFormatoFirma(peticion.getFormatoFirma());
			peticionVerificar.setTipoHash(peticion.getTipoHash());
			peticionVerificar.setHash(peticion.getHash());
			
			trazaLog.capturaTiempoAccion();
			RespuestaVerificarFirma respuestaVerificar = this.componenteFirma.verificarFirma(peticionVerificar, credenciales);
			trazaLog.finCapturaTiempoAccion("VERIFICAR_FIRMA");

			// A failed verification is reported as ERROR_AC_000014, whatever code the component
			// itself returned.
			if (respuestaVerificar.isError()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000014;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000014;
				throw new AFirmaCoreException(mensajeError);
			} else {
				// Comprobamos si el identificador de usuario es el mismo que el certificado
				if (!peticion.getIdentificadorUsuario().equals(respuestaVerificar.getIdentificadorFirmante())) {
					// equals is called on the caller's id, which the first check guarantees is
					// non-null, so a null signer id from verification simply fails the match with
					// ERROR_AC_000015.
					codigoError = TiposErrorAfirma.ERROR_AC_000015;
			        mensajeError = TiposErrorAfirma.MENSAJE_AC_000015;
					throw new AFirmaCoreException(mensajeError);
				}
				// Comprobamos si el identificador de usuario autenticado se encuentra en un conjunto de valores de certificados de pruebas
				if (this.conjuntoCertificadosPruebas.contains(peticion.getIdentificadorUsuario())) {
					// Test identifiers are matched exactly, so an id stored with different case or
					// spacing in certificadosPruebas does not block registration. This check
					// relies on the set that init built.
					codigoError = TiposErrorAfirma.ERROR_AC_000016;
			        mensajeError = TiposErrorAfirma.MENSAJE_AC_000016;
					throw new AFirmaCoreException(mensajeError);
				}
				// Comprobamos si el identificador de usuario del certificado se encuentra en un conjunto de valores de certificados de pruebas
				if (this.conjuntoCertificadosPruebas.contains(respuestaVerificar.getIdentificadorFirmante())) {
					codigoError = TiposErrorAfirma.ERROR_AC_000017;
		            mensajeError = TiposErrorAfirma.MENSAJE_AC_000017;
					throw new AFirmaCoreException(mensajeError);
				}
			}
			
			PeticionRegistrarFirmaCustodiaComponente peticionComponente;

			// A request that is already a PeticionRegistrarFirmaCustodiaComponente is passed on
			// unchanged and keeps whatever certificate data it carries. Any other request is
			// copied into one and given the certificate and certificate data obtained from
			// verification.
			if (peticion instanceof PeticionRegistrarFirmaCustodiaComponente) {
				peticionComponente = (PeticionRegistrarFirmaCustodiaComponente) peticion;
			} else {
				peticionComponente = new PeticionRegistrarFirmaCustodiaComponente(peticion);
				peticionComponente.setCertificadoB64(respuestaVerificar.getCertificadoB64());
				peticionComponente.setDatosCertificado(respuestaVerificar.getDatosCertificado());
            }

			trazaLog.capturaTiempoAccion();
			RespuestaRegistrarFirmaCustodiaComponente respuestaComponente = this.componenteFirma.registrarFirmaCustodia(peticionComponente,credenciales);
			trazaLog.finCapturaTiempoAccion("REGISTRAR_FIRMA_CUSTODIA");

			// A component failure keeps the component's own code and message, because the catch
			// does not replace them while error is still true.
			if (respuestaComponente.isError()) {
				codigoError = respuestaComponente.getCodigoError();
		        mensajeError = respuestaComponente.getMensajeError();
				throw new AFirmaCoreException(mensajeError);
			}
			
			// On success the response is rebuilt from the component's answer. The code and message
			// are then set to SIN_ERROR and the registration success message, replacing what the
			// component returned.
			respuesta = new RespuestaRegistrarFirmaCustodia(respuestaComponente);
			
			error = false;
			codigoError = TiposErrorAfirma.SIN_ERROR;
	        mensajeError = TiposErrorAfirma.MENSAJE_AM_EXITO_REGISTRAR_FIRMA;
	        
		} catch (Exception | Error e) {
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000018;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000018;
			}
			log.error(TiposErrorAfirma.MENSAJE_AC_000018, e);
		} finally {

			respuesta.setError(error);
			respuesta.setCodigoError(codigoError);
			respuesta.setMensajeError(mensajeError);
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
			
        }
		
		return respuesta;
		
	}

	/** {@inheritDoc} */
	
	@Override
	public RespuestaFirmaServidorCustodia firmaServidorCustodia(PeticionFirmaServidorCustodia peticion,
			CredencialesAfirma credenciales) {
		
		// Follows the same shape as componerInfoParaFirma: the ENI id is required and one timed
		// call goes to the primary component, whose flag and codes are returned. Unexpected
		// failures default to ERROR_AC_000019, and 000020 applies only after a success was
		// recorded.
		TrazaLog trazaLog = new TrazaLog("FIRMA_SERVIDOR_CUSTODIA", peticion.getIdPeticion());
		
		RespuestaFirmaServidorCustodia respuesta = new RespuestaFirmaServidorCustodia();
		
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000019;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000019;
		
		try {
			
			if (null == peticion.getIdEspecificoENI()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000010;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000010;
				throw new AFirmaCoreException(mensajeError);
			}
			
			trazaLog.capturaTiempoAccion();
			respuesta = this.componenteFirma.firmaServidorCustodia(peticion, credenciales);
			trazaLog.finCapturaTiempoAccion("FIRMA_SERVIDOR_CUSTODIA");
			
			error = respuesta.isError();
			codigoError = respuesta.getCodigoError();
	        mensajeError = respuesta.getMensajeError();
	        
		} catch (Exception | Error e) {
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000020;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000020;
			}
			log.error(TiposErrorAfirma.MENSAJE_AC_000020, e);
		} finally {

			respuesta.setError(error);
			respuesta.setCodigoError(codigoError);
			respuesta.setMensajeError(mensajeError);
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
			
        }
						
		return respuesta;
		
	}

	/** {@inheritDoc} */
	
	@Override
	public RespuestaRecuperarFirma recuperarFirma(PeticionRecuperarFirma peticion, CredencialesAfirma credencial) {
		
		TrazaLog trazaLog = new TrazaLog("RECUPERAR_FIRMA", peticion.getIdPeticion());	
		
		RespuestaRecuperarFirma respuesta = new RespuestaRecuperarFirma();
		
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000021;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000021;
		
		try {
			
			// Either identifier is enough; the request is rejected with ERROR_AC_000022 only when
			// both are null.
			if (null == peticion.getIdTransaccionFirma() && null == peticion.getIdCustodia()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000022;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000022;
				throw new AFirmaCoreException(mensajeError);
			}
			
			// Candidates are chosen by the requested signature and custody platform versions,
			// falling back to the recovery list when neither version matches any component.
			List<IComponenteFirma> lista = this.obtenerComponentesFirma(peticion.getVersionPlataformaFirma(),peticion.getVersionPlataformaCustodia());
			
			boolean localizado = false;
			
			// Candidates are tried in order and the first answer without error wins. Error answers
			// and exceptions only move on to the next candidate. With three candidates where the
			// first throws and the second answers with an error, the third decides the outcome.
			for (IComponenteFirma componente : lista) {
				
				try {
					
					trazaLog.capturaTiempoAccion();
					RespuestaRecuperarFirma respuestaAux = componente.recuperarFirma(peticion, credencial);
					trazaLog.finCapturaTiempoAccion("RECUPERAR_FIRMA");

					if (!respuestaAux.isError()) {
						respuesta = respuestaAux;
						error = false;
						codigoError = respuestaAux.getCodigoError();
				        mensajeError = respuestaAux.getMensajeError();
						localizado = true;
						break;
					}
					
				} catch (Exception | Error e) {
					// The failing component's name is fetched inside its own timing bracket, so
					// the trace shows that call too. Only the name is logged, not the exception.
					trazaLog.capturaTiempoAccion();
					String nombreComponenteFirma = componente.getNombreComponenteFirma();
					trazaLog.finCapturaTiempoAccion("OBTENER_NOMBRE_COMPONENTE_FIRMA");
					log.error("No se ha podido recuperar la firma para el componente [" + nombreComponenteFirma+ "].");			
				}
				
			}
			
			// When no component answered successfully, the result is ERROR_AC_000023 with both
			// identifiers in the message. A null identifier appears there as the text null through
			// string concatenation.
			if (!localizado) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000023;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000023_1 + peticion.getIdTransaccionFirma() + TiposErrorAfirma.MENSAJE_AC_000023_2 + peticion.getIdCustodia() + TiposErrorAfirma.MENSAJE_AC_FIN;
			} else {
				// When the retrieved signature has no signer, the primary component verifies it to
				// fill in the missing date, format, type and signer. Any failure here is logged
				// and leaves the successful retrieval intact.
				if (null == respuesta.getFirmante()) {
					try {
						PeticionVerificarFirma peticionDatos = new PeticionVerificarFirma();
						
						String firma = respuesta.getFirmaBloque();
						String tipoHash = respuesta.getTipoAlgoritmoHash();
						String formatoFirma = respuesta.getTipoFirmaBloque();
						
						// The block signature is preferred. If it is blank, the plain signature is
						// used instead, and its format becomes the type and profile joined by a
						// hyphen: type A with profile B gives "A-B", while a blank profile leaves
						// just A.
						if (null == firma || firma.trim().isEmpty()) {
							firma = respuesta.getFirma();
							tipoHash = respuesta.getTipoAlgoritmoHash();
							formatoFirma = respuesta.getTipoFirma();
							String perfilFirma = respuesta.getFormatoFirma();
							if (null != formatoFirma && !formatoFirma.trim().isEmpty() && null != perfilFirma && !perfilFirma.trim().isEmpty()) {
								formatoFirma = formatoFirma+"-"+perfilFirma;
							}
						}
						
						peticionDatos.setFirma(firma);
						peticionDatos.setFormatoFirma(formatoFirma);
						peticionDatos.setTipoHash(tipoHash);
						
						trazaLog.capturaTiempoAccion();
						RespuestaVerificarFirma verificarFirma = this.componenteFirma.verificarFirma(peticionDatos, credencial);
						trazaLog.finCapturaTiempoAccion("VERIFICAR_FIRMA");
						
						// Date, format and type already present in the retrieved signature are
						// kept, and verification only fills the null or empty ones. The signer
						// always comes from obtenerFirmante.
						if (null != verificarFirma && !verificarFirma.isError()) {
							Calendar fechaDev = respuesta.getFechaFirma();
							if (null == fechaDev) {
								respuesta.setFechaFirma(verificarFirma.getFechaFirma());
							}
							String formatoFirmaDev = respuesta.getFormatoFirma();
							if (null == formatoFirmaDev || formatoFirmaDev.isEmpty()) {
								respuesta.setFormatoFirma(verificarFirma.getFormatoFirma());
							}
							String tipoFirmaDev = respuesta.getTipoFirma();
			        		if (null == tipoFirmaDev || tipoFirmaDev.isEmpty()) {
			        			respuesta.setTipoFirma(verificarFirma.getTipoFirma());
			        		}
							DatosCertificado datosCertificado = verificarFirma.getDatosCertificado();
							trazaLog.capturaTiempoAccion();
							Firmante firmante = this.componenteFirma.obtenerFirmante(datosCertificado, verificarFirma.getCertificadoB64());
							trazaLog.finCapturaTiempoAccion("OBTENER_FIRMANTE");
							respuesta.setFirmante(firmante);
						}

					} catch (Exception | Error e) {
						trazaLog.capturaTiempoAccion();
						String nombreComponenteFirma = this.componenteFirma.getNombreComponenteFirma();
						trazaLog.finCapturaTiempoAccion("OBTENER_NOMBRE_COMPONENTE_FIRMA");
						log.error("No se ha podido verificar la firma para el componente [" + nombreComponenteFirma+ "].");
					}				
				}
			}
		
		} catch (Exception | Error e) {
			log.error("Error al obtener los datos de firma: ", e);
			// Only failures outside the candidate loop and the enrichment block reach this catch,
			// such as obtenerComponentesFirma throwing. Because error is still true, the code
			// already in place, for instance the generic ERROR_AC_000021, is kept.
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000024;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000024_1 + peticion.getIdTransaccionFirma() + TiposErrorAfirma.MENSAJE_AC_000024_2 + peticion.getIdCustodia() + TiposErrorAfirma.MENSAJE_AC_FIN;
			}
		} finally {

			respuesta.setError(error);
			respuesta.setCodigoError(codigoError);
			respuesta.setMensajeError(mensajeError);
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
			
        }
		
		return respuesta;

	}

	/** {@inheritDoc} */
	
	@Override
	public RespuestaRecuperarDocumentoCustodia recuperarDocumentoCustodia(PeticionRecuperarDocumentoCustodia peticion,
			CredencialesAfirma credenciales) {
		
		TrazaLog trazaLog = new TrazaLog("RECUPERAR_DOCUMENTO_CUSTODIA", peticion.getIdPeticion());
		
		RespuestaRecuperarDocumentoCustodia respuesta = new RespuestaRecuperarDocumentoCustodia();
		
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000025;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000025;
		
		try {
			
			if (null == peticion.getIdTransaccionFirma() && null == peticion.getIdCustodia()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000022;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000022;
				throw new AFirmaCoreException(mensajeError);
			}
			
			// No signature platform version is passed, so only the custody version selects
			// candidates, again with the recovery list as fallback.
			List<IComponenteFirma> lista = this.obtenerComponentesFirma(null, peticion.getVersionPlataformaCustodia());
			
			boolean localizado = false;
			
			// Uses the same first-success loop as recuperarFirma: exceptions and error answers
			// move on to the next candidate.
			for (IComponenteFirma componente : lista) {
				try {
					trazaLog.capturaTiempoAccion();
					RespuestaRecuperarDocumentoCustodia respuestaAux = componente.recuperarDocumentoCustodia(peticion, credenciales);
					trazaLog.finCapturaTiempoAccion("RECUPERAR_DOCUMENTO_CUSTODIA");
					if (!respuestaAux.isError()) {
						respuesta = respuestaAux;
						error = false;
						codigoError = respuestaAux.getCodigoError();
				        mensajeError = respuestaAux.getMensajeError();
						localizado = true;
						break;
					}
				} catch (Exception | Error e) {
					trazaLog.capturaTiempoAccion();
					String nombrecomponenteFirma = componente.getNombreComponenteFirma();
					trazaLog.finCapturaTiempoAccion("OBTENER_NOMBRE_COMPONENTEFIRMA");
					log.error("No se ha podido recuperar el documento para el componente [" + nombrecomponenteFirma+ "].");			
				}
			}
			
			if (!localizado) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000026;
		        // The message names only the custody id, so a lookup by transaction id alone shows
		        // null in it.
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000026 + peticion.getIdCustodia() + TiposErrorAfirma.MENSAJE_AC_FIN;
			}
			
		} catch (Exception | Error e) {
			log.error("Error al obtener los datos de un documento custodiado: ", e);
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000027;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000027 + peticion.getIdCustodia() + TiposErrorAfirma.MENSAJE_AC_FIN;
			}
		} finally {

			respuesta.setError(error);
			respuesta.setCodigoError(codigoError);
			respuesta.setMensajeError(mensajeError);
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
			
        }
			
		return respuesta;

	}
	
	/** {@inheritDoc} */

	@Override
	public RespuestaObtenerDatosFirma obtenerDatosFirma(PeticionObtenerDatosFirma peticion,
			CredencialesAfirma credenciales) {
		
		TrazaLog trazaLog = new TrazaLog("OBTENER_DATOS_FIRMA", peticion.getIdPeticion());
		
		RespuestaObtenerDatosFirma respuesta = new RespuestaObtenerDatosFirma();
		
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000021;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000021;
		
		try {
			
			// Format and hash type are left null and no hash is set, so the component must derive
			// them from the signature alone.
			PeticionVerificarFirma peticionDatos = new PeticionVerificarFirma();
			
			String firma = peticion.getFirma();
			peticionDatos.setFirma(firma);
			peticionDatos.setFormatoFirma(null);
			peticionDatos.setTipoHash(null);
			
			trazaLog.capturaTiempoAccion();
			RespuestaVerificarFirma verificarFirma = this.componenteFirma.verificarFirma(peticionDatos, credenciales);
			trazaLog.finCapturaTiempoAccion("VERIFICAR_FIRMA");
			
			// On success the result is reduced to the signing date and the responsible person's
			// full name. A null or failed verification yields ERROR_AC_000028 with error left
			// true.
			if (null != verificarFirma && !verificarFirma.isError()) {
				respuesta.setFechaFirma(verificarFirma.getFechaFirma());
				DatosCertificado datosCertificado = verificarFirma.getDatosCertificado();
				// A verification answer without certificate data or a responsible person throws
				// here. The catch then keeps the generic ERROR_AC_000021, because error is still
				// true at that point.
				String nombre = datosCertificado.getResponsable().getNombreApellidos();
				respuesta.setFirmante(nombre);
				codigoError = verificarFirma.getCodigoError();
		        mensajeError = verificarFirma.getMensajeError();
		        error = verificarFirma.isError();
			} else {
				codigoError = TiposErrorAfirma.ERROR_AC_000028;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000028;
			}

		} catch (Exception | Error e) {
			log.error("Error al obtener los datos a partir de una firma: ", e);
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000029;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000029;
			}
		} finally {

			respuesta.setError(error);
			respuesta.setCodigoError(codigoError);
			respuesta.setMensajeError(mensajeError);
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
			
        }

		return respuesta;

	}

	/** {@inheritDoc} */

	@Override
	public RespuestaObtenerDatosCertificado obtenerDatosCertificado(PeticionObtenerDatosCertificado peticion,
			CredencialesAfirma credenciales) {
		
		TrazaLog trazaLog = new TrazaLog("OBTENER_DATOS_CERTIFICADO", peticion.getIdPeticion());
		
		RespuestaObtenerDatosCertificado respuesta = new RespuestaObtenerDatosCertificado();
		
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000030;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000030;
		
		try {
			
			trazaLog.capturaTiempoAccion();
			RespuestaObtenerDatosCertificado respuestaAux = this.componenteFirma.obtenerDatosCertificado(peticion,credenciales);
			trazaLog.finCapturaTiempoAccion("OBTENER_DATOS_CERTIFICADO");

			// A null answer leaves the default response with ERROR_AC_000030; otherwise the
			// component's own response object is returned.
			if (null != respuestaAux) {
				respuesta = respuestaAux;
				codigoError = respuestaAux.getCodigoError();
		        mensajeError = respuestaAux.getMensajeError();
		        error = respuestaAux.isError();
			}

		} catch (Exception | Error e) {
			log.error("Error al obtener los datos a partir de un certificado: ", e);
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000031;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000031;
			}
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
	 * Passes the request straight to the primary component once a request id is present. The same
	 * id is appended to the ERROR_AC_000138 message.
	 */
	@Override
	public RespuestaRegistrarDocumentoCustodia registrarDocumentoCustodia(PeticionRegistrarDocumentoCustodia peticion, CredencialesAfirma credenciales) {
		
		TrazaLog trazaLog = new TrazaLog("REGISTRAR_DOCUMENTO_CUSTODIA", peticion.getIdPeticion());
		
		RespuestaRegistrarDocumentoCustodia respuesta = new RespuestaRegistrarDocumentoCustodia();
		
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000136;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000136;
		
		try {
			
			// A null request id is rejected with ERROR_AC_000137 before the component is called.
			if (null == peticion.getIdPeticion()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000137;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000137;
				throw new AFirmaCoreException(mensajeError);
			}
			
			trazaLog.capturaTiempoAccion();
			RespuestaRegistrarDocumentoCustodia respuestaAux = this.componenteFirma.registrarDocumentoCustodia(peticion,credenciales);
			trazaLog.finCapturaTiempoAccion("REGISTRAR_DOCUMENTO_CUSTODIA");

			if (null != respuestaAux) {
				respuesta = respuestaAux;
				codigoError = respuestaAux.getCodigoError();
		        mensajeError = respuestaAux.getMensajeError();
		        error = respuestaAux.isError();
			}

		} catch (Exception | Error e) {
			log.error("Error al registrar el documento de Custodia: ", e);
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000138;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000138+ peticion.getIdPeticion() + TiposErrorAfirma.MENSAJE_AC_FIN;
			}
		} finally {

			respuesta.setError(error);
			respuesta.setCodigoError(codigoError);
			respuesta.setMensajeError(mensajeError);
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
			
        }

		return respuesta;

	}
	
	/** {@inheritDoc} */

	@Override
	public RespuestaEliminarDocumentoCustodia eliminarDocumentoCustodia(PeticionEliminarDocumentoCustodia peticion,
			CredencialesAfirma credenciales) {
		
		TrazaLog trazaLog = new TrazaLog("ELIMINAR_DOCUMENTO_CUSTODIA", peticion.getIdPeticion());
		
		RespuestaEliminarDocumentoCustodia respuesta = new RespuestaEliminarDocumentoCustodia();
		
		boolean error = true;
		
		String codigoError = TiposErrorAfirma.ERROR_AC_000032;
        String mensajeError = TiposErrorAfirma.MENSAJE_AC_000032;
		
		try {
			
			// Deletion needs the custody id; without it the component is never called and
			// ERROR_AC_000033 is returned.
			if (null == peticion.getIdCustodia()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000033;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000033;
				throw new AFirmaCoreException(mensajeError);
			}
			
			trazaLog.capturaTiempoAccion();
			RespuestaEliminarDocumentoCustodia respuestaAux = this.componenteFirma.eliminarDocumentoCustodia(peticion,credenciales);
			trazaLog.finCapturaTiempoAccion("ELIMINAR_DOCUMENTO_CUSTODIA");

			// As in the other single-call operations, the component's response replaces the
			// default only when it is non-null.
			if (null != respuestaAux) {
				respuesta = respuestaAux;
				codigoError = respuestaAux.getCodigoError();
		        mensajeError = respuestaAux.getMensajeError();
		        error = respuestaAux.isError();
			}

		} catch (Exception | Error e) {
			log.error("Error al eliminar el documento de Custodia: ", e);
			if (!error) {
				error = true;
				codigoError = TiposErrorAfirma.ERROR_AC_000034;
		        mensajeError = TiposErrorAfirma.MENSAJE_AC_000034+ peticion.getIdCustodia() + TiposErrorAfirma.MENSAJE_AC_FIN;
			}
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
	 * Obtiene los componentes de firma para las versiones indicadas; si no hay ninguno,
	 * devuelve la lista de componentes de recuperacion.
	 * 
	 * @param versionAfirma
	 * @param versionCustodia
	 * @return
	 * @throws AFirmaCoreException
	 */
	@SuppressWarnings("squid:S3776")
	private List<IComponenteFirma> obtenerComponentesFirma(String versionAfirma, String versionCustodia) throws AFirmaCoreException {
		// A HashSet merges the two factory lists, so a component that matches both versions
		// appears only once. The resulting order follows the set's hashing, not the factory order.
		List<IComponenteFirma> listaComponentesFirma = null;
		try {
			Set<IComponenteFirma> lista = new HashSet<IComponenteFirma>();
			// A null or empty version skips its lookup, so a call with both versions null returns
			// the recovery list.
			if (null != versionAfirma && !versionAfirma.isEmpty()) {
				List<IComponenteFirma> listaAux = this.factoriaComponenteFirma.getListaComponentesFirma(versionAfirma);
				if (null != listaAux && !listaAux.isEmpty()) {
					for (IComponenteFirma c : listaAux) {
						lista.add(c);
					}
				}
			}
			if (null != versionCustodia && !versionCustodia.isEmpty()) {
				List<IComponenteFirma> listaAux = this.factoriaComponenteFirma.getListaComponentesCustodia(versionCustodia);
				if (null != listaAux && !listaAux.isEmpty()) {
					for (IComponenteFirma c : listaAux) {
						lista.add(c);
					}
				}
			}
			if (!lista.isEmpty()) {
				listaComponentesFirma = new ArrayList<IComponenteFirma>(lista);
			} else {
				// The list init stored is returned itself, not a copy, so callers share it.
				listaComponentesFirma = this.listaComponentesRecuperacion;
			}
		} catch (Exception | Error e) {
			// Any failure here, including a missing factory, is wrapped in AFirmaCoreException
			// with both versions in the message. The calling operations then report their own
			// default code.
			String sms = TiposErrorAfirma.MENSAJE_AC_000035_1 + versionAfirma + TiposErrorAfirma.MENSAJE_AC_000035_2 + versionCustodia + TiposErrorAfirma.MENSAJE_AC_FIN;
			log.error(sms, e);
			throw new AFirmaCoreException(sms, e);
		}
		return listaComponentesFirma;
	}

}

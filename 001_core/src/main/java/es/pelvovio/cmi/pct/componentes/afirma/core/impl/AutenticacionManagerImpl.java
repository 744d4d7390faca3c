/*
 * Runs a two-step challenge authentication on top of an IComponenteAutenticacion.
 * generarDatosInicio asks the component for initial data under an identifier, generating one when
 * none is given, and records it in a shared concurrent cache. procesarAutenticacion later takes
 * the client's response and looks that identifier up. It consumes the identifier once, has the
 * component validate against the cached definition, checks clock skew, fills in certificate data
 * when it is absent and rejects listed test certificates. init must run first, since it builds the
 * cache, parses the string settings and creates the random generators. Both public methods report
 * failures through the error fields of the returned object instead of throwing, and each call logs
 * a timing trace to a separate statistics logger.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.impl;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.RespuestaObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.TiposErrorAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAutenticacionManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.TrazaLog;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutenticacionManagerImpl implements IAutenticacionManager{

	private static final Logger log = LoggerFactory.getLogger(AutenticacionManagerImpl.class);
	private static final Logger logEstadisticas = LoggerFactory.getLogger("AFIRMA_CORE_AUTENTICACION_ESTADISTICAS");

	private static final int CACHE_DEFAULT_SIZE = 500;
	private static final long CACHE_DEFAULT_TIME = 3600000L;//1h
	private static final long VERIFY_AUTENTICATION_TIME_DEFAULT = 60000L;//1m
	private static final int RANDOM_RESET = 100;
	private static final int RANDOM_AUTENTICACION = 1000000;

	private IComponenteAutenticacion componente;

	/**
	 * Keyed by authentication identifier and shared across threads; entries leave only through
	 * limpiarCache.
	 */
	private Map<String, ElemCache> autenticacionesCache;
	/**
	 * The String settings are raw configuration; init turns each into the numeric field next to
	 * it, which is what the methods use at runtime.
	 */
	private String numElemCache;
	private int numElemCacheInt;
	private String minTimeCache;
	private long minTimeCacheLong;
	private String maxTimeVerify;
	private long maxTimeVerifyLong;

	private Random randomAutenticaciones;
	private Random randomReset;
	/**
	 * Countdown of generated identifiers left before randomAutenticaciones is reseeded.
	 */
	private int resetAutenticacion;
	private Set<String> conjuntoCertificadosPruebas;

	private String certificadosPruebas;

	private String algoritmoHashMiniApplet;
	private String formatoFirmaMiniApplet;

	public void setMaxTimeVerify(String maxTimeVerify) {
		this.maxTimeVerify = maxTimeVerify;
	}

	public void setComponente(IComponenteAutenticacion componente) {
		this.componente = componente;
	}

	public void setNumElemCache(String numElemCache) {
		this.numElemCache = numElemCache;
	}

	public void setMinTimeCache(String minTimeCache) {
		this.minTimeCache = minTimeCache;
	}

	public void setCertificadosPruebas(String certificadosPruebas) {
		this.certificadosPruebas = certificadosPruebas;
	}


	@Override
	public String getAlgoritmoHashMiniApplet() {
		return algoritmoHashMiniApplet;
	}

	public void setAlgoritmoHashMiniApplet(String algoritmoHashMiniApplet) {
		this.algoritmoHashMiniApplet = algoritmoHashMiniApplet;
	}

	@Override
	public String getFormatoFirmaMiniApplet() {
		return formatoFirmaMiniApplet;
	}

	public void setFormatoFirmaMiniApplet(String formatoFirmaMiniApplet) {
		this.formatoFirmaMiniApplet = formatoFirmaMiniApplet;
	}

	public void init() throws AFirmaCoreException{
		if(null == componente){
			throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000036, TiposErrorAfirma.MENSAJE_AC_000036);
		}

		this.autenticacionesCache = new ConcurrentHashMap<String, ElemCache>();

		// Only plain digit strings are accepted, so a value such as "-5", " 500" or "1h" falls
		// back to the default. A digit string too large for an int makes parseInt throw out of
		// init.
		if(null!=numElemCache && numElemCache.matches("\\d+")){
			this.numElemCacheInt = Integer.parseInt(numElemCache);
		}else{
			this.numElemCacheInt = CACHE_DEFAULT_SIZE;
		}

		if(null!=minTimeCache && minTimeCache.matches("\\d+")){
			this.minTimeCacheLong = Long.parseLong(minTimeCache);
		}else{
			this.minTimeCacheLong = CACHE_DEFAULT_TIME;
		}

		if(null!=maxTimeVerify && maxTimeVerify.matches("\\d+")){
			this.maxTimeVerifyLong = Long.parseLong(maxTimeVerify);
		}else{
			this.maxTimeVerifyLong = VERIFY_AUTENTICATION_TIME_DEFAULT;
		}

		// Entries are split on ";" and stored verbatim with no trimming, so "A; B" holds "A" and "
		// B". A null or empty setting leaves the set empty, and then no user is blocked.
		this.conjuntoCertificadosPruebas = new HashSet<String>();
		if(null!=certificadosPruebas && !certificadosPruebas.isEmpty()){
			String[] certificados = certificadosPruebas.split(";");
			if(null != certificados && certificados.length > 0){
				for(int i = 0;i < certificados.length;i++){
					conjuntoCertificadosPruebas.add(certificados[i]);
				}
			}
		}

		this.randomAutenticaciones = new SecureRandom();
		this.randomReset = new SecureRandom();
		// Gives a first countdown in 0..99; a value of 0 makes the very first generated identifier
		// trigger a reseed.
		this.resetAutenticacion = randomReset.nextInt(RANDOM_RESET);


		// Read after the component check, so these values come from the component and replace
		// anything set through the setters before init.
		algoritmoHashMiniApplet = componente.getAlgoritmoHashMiniApplet();
		formatoFirmaMiniApplet = componente.getFormatoFirmaMiniApplet();

	}

	/**
	 * One pending authentication: the stored initial definition, its creation time for expiry, and
	 * whether it has already been consumed.
	 */
	private class ElemCache{
		private String identificador;
		private long fechaCreacion;
		private boolean autenticado;
		private DefinicionAutenticacion definicionInicial;
	}

	@Override
	public DefinicionAutenticacion generarDatosInicio(String identificador) {
		TrazaLog trazaLog = new TrazaLog("GENERAR_DATOS_INICIO", identificador);
		DefinicionAutenticacion datos = new DefinicionAutenticacion();
		String codigoError = TiposErrorAfirma.ERROR_AC_000037;
		String mensajeError = TiposErrorAfirma.MENSAJE_AC_000037;
		boolean error = true;
		String idAutenticacion = identificador;
		try{

			if(null == idAutenticacion){
				// Produces "<current millis>_<0..999999>". Two calls in the same millisecond that
				// draw the same number give the same id, which the containsKey check below then
				// rejects.
				idAutenticacion = ""+System.currentTimeMillis() +"_"+ randomAutenticaciones.nextInt(RANDOM_AUTENTICACION);
				resetAutenticacion--;
				//cada cierto número aleatorio de identificadores se complementa la semilla
				if(resetAutenticacion<=0){
					resetAutenticacion = randomReset.nextInt(RANDOM_RESET);
					randomAutenticaciones.setSeed(System.currentTimeMillis());
				}
			}

			// A caller-supplied identifier that is still cached is refused with 000038, so an id
			// cannot be issued again until limpiarCache has aged it out.
			if(autenticacionesCache.containsKey(idAutenticacion)){
				codigoError = TiposErrorAfirma.ERROR_AC_000038;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000038_1+idAutenticacion
						+TiposErrorAfirma.MENSAJE_AC_000038_2;
				throw new AFirmaCoreException(mensajeError);
			}

			//invocamos al metodo contra el componente
			trazaLog.capturaTiempoAccion();
			datos = componente.generarDatosInicio(idAutenticacion);
			trazaLog.finCapturaTiempoAccion("GENERAR_DATOS_INICIO");

			if(null == datos){
				datos = new DefinicionAutenticacion();
				codigoError = TiposErrorAfirma.ERROR_AC_000039;
				trazaLog.capturaTiempoAccion();
				String nombreComponenteAutenticacion = componente.getNombreComponenteAutenticacion();
				trazaLog.finCapturaTiempoAccion("OBTENER_NOMBRE_COMPONENTE_AUTENTICACION");
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000039
						+nombreComponenteAutenticacion+TiposErrorAfirma.MENSAJE_AC_FIN;
				throw new AFirmaCoreException(mensajeError);
			}

			// From here the component's own status becomes the result. On a component error
			// nothing is cached, so procesarAutenticacion will later refuse this id.
			codigoError = datos.getCodigoError();
			mensajeError = datos.getMensajeError();
			error = datos.isError();

			datos.setIdentificador(idAutenticacion);//seteamos el identificador general

			if(!error){

				ElemCache elem = new ElemCache();
				elem.autenticado = false;
				elem.fechaCreacion = System.currentTimeMillis();
				elem.identificador = idAutenticacion;
				// The clone is taken after the identifier is set. It is this stored definition,
				// not the one the client later sends back, that procesarAutenticacion passes to
				// the validator.
				elem.definicionInicial = (DefinicionAutenticacion) datos.clone();
				autenticacionesCache.put(idAutenticacion, elem);

				// The sweep runs only once the size passes the limit, and it removes only aged
				// entries. With the default 500, the 501st entry triggers it; if all 501 are
				// younger than minTimeCacheLong, nothing is removed and every later insertion
				// sweeps again.
				if (autenticacionesCache.size() > numElemCacheInt) {
					limpiarCache();
				}
			}


		}catch(Exception | Error e){
			// error is still true for every failure raised above, so their codes survive. Only an
			// unexpected throw after the component reported success, such as from clone or the
			// sweep, is turned into 000040.
			if(!error){
				error = true;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000040+idAutenticacion+TiposErrorAfirma.MENSAJE_AC_FIN;
				codigoError = TiposErrorAfirma.ERROR_AC_000040;
			}
			log.error(mensajeError, e);
		}finally{
			// Always overwrites the returned object's status. datos is never null here, because
			// a null response is replaced before the throw.
			datos.setError(error);
			datos.setCodigoError(codigoError);
			datos.setMensajeError(mensajeError);
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
		}

		return datos;
	}

	private void limpiarCache() {

		// Age is measured from fechaCreacion whether or not the entry was consumed. With the
		// default 3600000 ms, an entry created 59 minutes ago stays and one created 61 minutes ago
		// goes.
		if(!autenticacionesCache.isEmpty()){
			// Keys are gathered first and removed afterwards, rather than during the iteration
			// over values.
			Set<String> eliminar = new HashSet<String>();
			long horaActual = System.currentTimeMillis();
			for (ElemCache d : autenticacionesCache.values()) {
				if((horaActual - d.fechaCreacion) >= minTimeCacheLong){
					//lo eliminamos
					eliminar.add(d.identificador);
				}
			}
			if(!eliminar.isEmpty()){
				for (String s : eliminar) {
					autenticacionesCache.remove(s);
				}
			}
		}
	}

	@Override
	public ResultadoAutenticacion procesarAutenticacion(PeticionAutenticacion peticion) {
		TrazaLog trazaLog = null;
		ResultadoAutenticacion resultado = new ResultadoAutenticacion();
		String codigoError = TiposErrorAfirma.ERROR_AC_000041;
		String mensajeError = TiposErrorAfirma.MENSAJE_AC_000041;
		boolean error = true;
		// Placeholder used in messages when the request fails before the identifier is read.
		String idAutenticacion = "<NO INDICADO>";
		// Taken at entry, so the skew check below compares the component's reported time with the
		// start of this call, not with when validation finished.
		long timeAutenticacion = System.currentTimeMillis();
		try{
			if(null == peticion){
				codigoError = TiposErrorAfirma.ERROR_AC_000042;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000042;
				throw new AFirmaCoreException(mensajeError);
			}
			trazaLog = new TrazaLog("PROCESAR_AUTENTICACION", peticion.getIdPeticion());
			//recuperamos antes de nada el identificador para que en las trazas lo registremos
			DefinicionAutenticacion definicionInicial = peticion.getDefinicionInicial();
			if(null == definicionInicial){
				codigoError = TiposErrorAfirma.ERROR_AC_000043;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000043;
				throw new AFirmaCoreException(mensajeError);
			}

			// The client's definition supplies only the identifier; an unknown or aged-out id gets
			// 000044.
			idAutenticacion = definicionInicial.getIdentificador();
			if(null == idAutenticacion || !autenticacionesCache.containsKey(idAutenticacion)){
				codigoError = TiposErrorAfirma.ERROR_AC_000044;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000044_1+idAutenticacion+TiposErrorAfirma.MENSAJE_AC_000044_2;
				throw new AFirmaCoreException(mensajeError);
			}

			ElemCache elemCache = autenticacionesCache.get(idAutenticacion);
			// The identifier is checked and marked as used in one step, so two concurrent requests
			// cannot both consume it. Any later failure, a rejected or null validation included,
			// therefore also burns it, and the client must start again. Entries are not removed
			// here, only aged out by limpiarCache.
			synchronized (elemCache) {
				if(elemCache.autenticado){
					codigoError = TiposErrorAfirma.ERROR_AC_000045;
					mensajeError = TiposErrorAfirma.MENSAJE_AC_000045_1+idAutenticacion+TiposErrorAfirma.MENSAJE_AC_000045_2;
					throw new AFirmaCoreException(mensajeError);
				}
				elemCache.autenticado = true;
			}
			//comprobamos que tengamos, o bien la cadena de datos de autenticación o bien el map de estos datos
			String datosAutenticacion = peticion.getDatosAutenticacion();
			Map<String, String> datosAutenticacionMap = peticion.getDatosAutenticacionMap();
			if((null == datosAutenticacion || datosAutenticacion.isEmpty()) && (null == datosAutenticacionMap || datosAutenticacionMap.isEmpty())){
				codigoError = TiposErrorAfirma.ERROR_AC_000046;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000046;
				throw new AFirmaCoreException(mensajeError);
			}

			DefinicionAutenticacion definicionInicialOriginal = elemCache.definicionInicial;

			//invocamos al metodo contra el componente
			trazaLog.capturaTiempoAccion();
			resultado = componente.validarAutenticacion(idAutenticacion, datosAutenticacion, datosAutenticacionMap, definicionInicialOriginal);
			trazaLog.finCapturaTiempoAccion("VALIDAR_AUTENTICACION");

			if(null == resultado){
				resultado = new ResultadoAutenticacion();
				codigoError = TiposErrorAfirma.ERROR_AC_000047;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000047
						+idAutenticacion+TiposErrorAfirma.MENSAJE_AC_FIN;
				throw new AFirmaCoreException(mensajeError);
			}

			// The component's status is adopted, and a component-reported error skips every check
			// below and is returned as is. An exception thrown by validarAutenticacion itself
			// keeps the initial 000041.
			codigoError = resultado.getCodigoError();
			mensajeError = resultado.getMensajeError();
			error = resultado.isError();

			if(!error){
				//comprobamos el desfase horario
				long tiempoAutenticacion = resultado.getTiempoAutenticacion();
				// Rejects a missing or non-positive time and any gap over maxTimeVerifyLong in
				// either direction. With the default 60000 ms, a time 90000 ms before or after the
				// call start fails with 000048, while 30000 ms passes.
				if(tiempoAutenticacion <= 0 || Math.abs(timeAutenticacion - tiempoAutenticacion) > maxTimeVerifyLong){
					error = true;
					codigoError = TiposErrorAfirma.ERROR_AC_000048;
					mensajeError = TiposErrorAfirma.MENSAJE_AC_000048_1
							+maxTimeVerifyLong+TiposErrorAfirma.MENSAJE_AC_000048_2+idAutenticacion+TiposErrorAfirma.MENSAJE_AC_FIN;
					throw new AFirmaCoreException(mensajeError);
				}

				DatosCertificado datosCertificado = resultado.getDatosCertificado();

				//si no llegan los datos del certificado, los obtenemos a partir del certificado
				if(null == datosCertificado){
					String certificado = resultado.getCertificado();
					if(null == certificado || certificado.isEmpty()){
						error = true;
						codigoError = TiposErrorAfirma.ERROR_AC_000049;
						mensajeError = TiposErrorAfirma.MENSAJE_AC_000049_1+idAutenticacion
								+TiposErrorAfirma.MENSAJE_AC_000049_2;
						throw new AFirmaCoreException(mensajeError);
					}
					PeticionObtenerInfoCertificado peticionInfoCertificado = new PeticionObtenerInfoCertificado();
					peticionInfoCertificado.setCertificado(certificado);

					trazaLog.capturaTiempoAccion();
					RespuestaObtenerInfoCertificado obtenerInfoCertificado = componente.obtenerInfoCertificado(idAutenticacion,peticionInfoCertificado);
					trazaLog.finCapturaTiempoAccion("OBTENER_INFO_CERTIFICADO");
					if(null == obtenerInfoCertificado){
						error = true;
						codigoError = TiposErrorAfirma.ERROR_AC_000050;
						mensajeError = TiposErrorAfirma.MENSAJE_AC_000050_1+idAutenticacion
								+TiposErrorAfirma.MENSAJE_AC_000050_2;
						throw new AFirmaCoreException(mensajeError);
					}

					// The lookup's own error code and message are passed through unchanged.
					if(obtenerInfoCertificado.isError()){
						error = true;
						codigoError = obtenerInfoCertificado.getCodigoError();
						mensajeError = obtenerInfoCertificado.getMensajeError();
						throw new AFirmaCoreException(mensajeError);
					}

					datosCertificado = obtenerInfoCertificado.getCampos();
					if(null == datosCertificado){
						error = true;
						codigoError = TiposErrorAfirma.ERROR_AC_000051;
						mensajeError = TiposErrorAfirma.MENSAJE_AC_000051+idAutenticacion+TiposErrorAfirma.MENSAJE_AC_FIN;
						throw new AFirmaCoreException(mensajeError);
					}
					resultado.setDatosCertificado(datosCertificado);
					resultado.setDetallesCertificado(datosCertificado.toString());
					resultado.setIdUsuario(obtenerInfoCertificado.getIdUsuario());

				}

				///***************COMPROBACION ID DE USUARIO AUTENTICADO ( CERTIFICADOS DE PRUEBAS O BANEADOS)**********************
				String idUsuario = resultado.getIdUsuario();
				// A null user id skips the test-certificate check rather than failing.
				if (null != idUsuario) {
					if (conjuntoCertificadosPruebas.contains(idUsuario)) {
						// Los certificados de pruebas no dejarán realizar
						// autenticación
						error = true;
						codigoError = TiposErrorAfirma.ERROR_AC_000052;
						mensajeError = TiposErrorAfirma.MENSAJE_AC_000052_1 + idUsuario
								+ TiposErrorAfirma.MENSAJE_AC_000052_2
								+ idAutenticacion + TiposErrorAfirma.MENSAJE_AC_FIN;
						throw new AFirmaCoreException(mensajeError);
					}
				}
				//pues ya esta todo ok
				resultado.setResultado(true);

				// Status is reread after setResultado, so the returned error fields are those the
				// component and the lookup left on resultado.
				error = resultado.isError();
				codigoError = resultado.getCodigoError();
				mensajeError = resultado.getMensajeError();

			}


		}catch(Exception | Error e){
			// Every check above sets error before throwing. Only an unplanned throw while error is
			// false, such as one from obtenerInfoCertificado or datosCertificado.toString, becomes
			// 000053.
			if(!error){
				codigoError = TiposErrorAfirma.ERROR_AC_000053;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000053+idAutenticacion+TiposErrorAfirma.MENSAJE_AC_FIN;
				error = true;
			}
			log.error(mensajeError, e);
		}finally{
			resultado.setCodigoError(codigoError);
			resultado.setMensajeError(mensajeError);
			resultado.setError(error);

			// trazaLog is still null when peticion was null, so in that case a trace without an
			// identifier is logged.
			if(null == trazaLog){
				trazaLog = new TrazaLog("PROCESAR_AUTENTICACION", null);
			}
			trazaLog.setCodigoError(codigoError);
			logEstadisticas.info(trazaLog.toLog());
		}
		return resultado;
	}

}

/*
 * Checks that AutenticacionManagerImpl lets one authentication request succeed only once when two
 * threads submit it at the same moment. A stub component holds each validation at a two-party
 * barrier, so if the manager admits both calls they overlap and both return the stub's code 00000.
 * The test expects one call to return 00000 and the other AC_000045.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.RespuestaObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.impl.AutenticacionManagerImpl;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteAutenticacion;

public class AutenticacionManagerTest {

	/** Componente que espera, hasta un segundo, a que otra validación del mismo identificador llegue a la vez. */
	private static class ComponenteLento implements IComponenteAutenticacion {
		/**
		 * With two parties, two validations that arrive together both pass at once. A lone call
		 * waits up to one second, then the timeout breaks the barrier, and any later await passes
		 * straight through.
		 */
		private final CyclicBarrier barrera = new CyclicBarrier(2);

		public String getNombreComponenteAutenticacion() {
			return "LENTO";
		}

		public DefinicionAutenticacion generarDatosInicio(String contexto) {
			DefinicionAutenticacion datos = new DefinicionAutenticacion();
			datos.setCodigoError("00000");
			return datos;
		}

		/**
		 * Ignores its arguments and always reports 00000 with an empty DatosCertificado, so any
		 * difference between the two results has to come from the manager.
		 */
		public ResultadoAutenticacion validarAutenticacion(String firmante, String token, Map<String, String> datosCert,
				DefinicionAutenticacion definicionAutenticacion) {
			try {
				barrera.await(1, TimeUnit.SECONDS);
			} catch (Exception e) {
				// la otra validación no ha llegado
			}
			ResultadoAutenticacion resultado = new ResultadoAutenticacion();
			resultado.setCodigoError("00000");
			resultado.setTiempoAutenticacion(System.currentTimeMillis());
			resultado.setDatosCertificado(new DatosCertificado());
			return resultado;
		}

		public RespuestaObtenerInfoCertificado obtenerInfoCertificado(String firmante, PeticionObtenerInfoCertificado peticion) {
			return null;
		}

		public String getAlgoritmoHashMiniApplet() {
			return null;
		}

		public String getFormatoFirmaMiniApplet() {
			return null;
		}
	}

	@Test
	public void unIdentificadorSoloSeConsumeUnaVezAunqueLleguenDosPeticionesALaVez() throws Exception {
		final AutenticacionManagerImpl manager = new AutenticacionManagerImpl();
		manager.setComponente(new ComponenteLento());
		manager.init();
		final PeticionAutenticacion peticion = new PeticionAutenticacion();
		// Both threads share this one request, built from a single generarDatosInicio result, so
		// they present the same initial definition.
		peticion.setDefinicionInicial(manager.generarDatosInicio("sesion-1"));
		peticion.setDatosAutenticacion("datos");

		final List<String> codigos = Collections.synchronizedList(new ArrayList<String>());
		Thread[] hilos = new Thread[2];
		for (int i = 0; i < hilos.length; i++) {
			hilos[i] = new Thread(new Runnable() {
				public void run() {
					codigos.add(manager.procesarAutenticacion(peticion).getCodigoError());
				}
			});
			hilos[i].start();
		}
		for (Thread hilo : hilos) {
			hilo.join();
		}
		// Sorting makes the check independent of which thread wins; "00000" sorts before
		// "AC_000045" because the digit 0 precedes the letter A.
		Collections.sort(codigos);
		assertEquals("[00000, AC_000045]", codigos.toString());
	}
}

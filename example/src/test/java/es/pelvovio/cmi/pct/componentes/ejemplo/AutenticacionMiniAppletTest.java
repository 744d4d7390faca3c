/*
 * Runs authentication in MA mode against the example application's Spring wiring. A context is
 * built once per class, with the mode forced by a system property. Each case asks the manager for
 * a challenge, signs its data with a generated certificate from CertificadosPrueba and submits the
 * Base64 signature. The assertions cover a successful login, the signer being stored in custody,
 * and the error codes for reuse, wrong data, a test certificate, an old signing time and an
 * unknown challenge.
 */
package es.pelvovio.cmi.pct.componentes.ejemplo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacionMiniApplet;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.RespuestaObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAfirmaPCTManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAutenticacionManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager.IConexionCustodia;
import tgs.custodia.alfresco.dto.DTOResObtenerFirmante;
import tgs.custodia.alfresco.servicios.ConsultarModeloGestor;

/**
 * Autenticación con MiniApplet a través del cableado de la aplicación de ejemplo, en modo MA por configuración.
 */
public class AutenticacionMiniAppletTest {

	private static ClassPathXmlApplicationContext contexto;
	private static IAutenticacionManager autenticacion;
	private static CertificadosPrueba ana;

	@BeforeClass
	public static void arrancar() throws Exception {
		// The property must be set while the context is being built so the configuration picks MA
		// mode. It is cleared in finally, even if startup fails, so other classes in the same JVM
		// get their own configured mode.
		System.setProperty("afirma.autenticacion.tipo.autenticacion", "MA");
		try {
			contexto = new ClassPathXmlApplicationContext("afirma-pct-contexto.xml");
		} finally {
			System.clearProperty("afirma.autenticacion.tipo.autenticacion");
		}
		autenticacion = contexto.getBean("afirmaPCT", IAfirmaPCTManager.class).getAutenticacionManager();
		ana = new CertificadosPrueba("12345678Z", "ANA", "GARCIA LOPEZ");
	}

	@AfterClass
	public static void parar() {
		contexto.close();
	}

	/**
	 * Packs the challenge definition and the signature into one request and returns the manager's
	 * result.
	 */
	private static ResultadoAutenticacion autenticar(DefinicionAutenticacionMiniApplet inicio, String firma) {
		PeticionAutenticacion peticion = new PeticionAutenticacion();
		peticion.setDefinicionInicial(inicio);
		peticion.setDatosAutenticacion(firma);
		return autenticacion.procesarAutenticacion(peticion);
	}

	private static DefinicionAutenticacionMiniApplet inicio() {
		// The cast holds only in MA mode, where the start data is a
		// DefinicionAutenticacionMiniApplet.
		return (DefinicionAutenticacionMiniApplet) autenticacion.generarDatosInicio(null);
	}

	@Test
	public void autenticaConLaFirmaDelDatoYRegistraAlFirmante() throws Exception {
		DefinicionAutenticacionMiniApplet inicio = inicio();
		String firma = ana.firmar(inicio.getDatoFirma());
		ResultadoAutenticacion resultado = autenticar(inicio, firma);
		assertTrue(resultado.getMensajeError(), resultado.isResultado());
		assertEquals("12345678Z", resultado.getIdUsuario());
		assertEquals("GARCIA", resultado.getUsuarioPCT().getApellido1());

		// Looks the signer up in custody by certificate issuer and serial number, using the
		// custody connection's credentials, to confirm that the successful login registered the
		// signer.
		DTOResObtenerFirmante firmantes = ConsultarModeloGestor.obtenerFirmantes(
				contexto.getBean(IConexionCustodia.BEAN, IConexionCustodia.class).getCredenciales(), null,
				ana.certificado.getIssuerX500Principal().getName(), ana.certificado.getSerialNumber().toString(), null, null,
				null, null, null, null, null, null, true);
		assertEquals("12345678Z", firmantes.getFirmantes()[0].getNif());

		// Submitting the same challenge and signature a second time is rejected with AC_000045.
		assertEquals("AC_000045", autenticar(inicio, firma).getCodigoError());
		DefinicionAutenticacionMiniApplet otro = inicio();
		// A signature over bytes other than the challenge data is an error.
		assertTrue(autenticar(otro, ana.firmar(new byte[] { 1, 2, 3 })).isError());

		// Certificate data can be read for a challenge identifier without a login. The expected id
		// and given name are the ones put into the certificate subject.
		PeticionObtenerInfoCertificado info = new PeticionObtenerInfoCertificado();
		info.setCertificado(ana.certificadoB64());
		RespuestaObtenerInfoCertificado campos = contexto.getBean("componenteAutenticacion", IComponenteAutenticacion.class)
				.obtenerInfoCertificado(otro.getIdentificador(), info);
		assertEquals(campos.getMensajeError(), "12345678Z", campos.getIdUsuario());
		assertEquals("ANA", campos.getUsuarioPCT().getNombre());
	}

	@Test
	public void reglasDelManagerDeAutenticacion() throws Exception {
		CertificadosPrueba pruebas = new CertificadosPrueba("00000000T", "PRUEBA", "PRUEBA PRUEBA");
		DefinicionAutenticacionMiniApplet inicio = inicio();
		// A certificate built with the NIF 00000000T and the name PRUEBA is rejected with
		// AC_000052.
		assertEquals("AC_000052", autenticar(inicio, pruebas.firmar(inicio.getDatoFirma())).getCodigoError());

		inicio = inicio();
		// 5 × 60 × 1000 = 300,000 ms back; a signature with that signing time gives AC_000048.
		Date haceCincoMinutos = new Date(System.currentTimeMillis() - 5 * 60 * 1000L);
		assertEquals("AC_000048", autenticar(inicio, ana.firmar(inicio.getDatoFirma(), haceCincoMinutos)).getCodigoError());

		// A definition whose identifier the manager never issued gives AC_000044.
		DefinicionAutenticacionMiniApplet desconocida = new DefinicionAutenticacionMiniApplet();
		desconocida.setIdentificador("desconocido");
		assertEquals("AC_000044", autenticar(desconocida, ana.firmar(new byte[] { 1 })).getCodigoError());
	}
}

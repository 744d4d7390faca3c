/*
 * Drives the two ticket-facade servlets, the call servlet and the return servlet, over the example
 * Spring context with mock HTTP objects. The call servlet must redirect to the facade with a
 * ticket and a Base64 return URL. The test reads those parameters from the redirect, fakes the
 * facade's answer and sends them to the return servlet with the same session. The return servlet
 * then redirects to the success or error page and leaves either the authentication result or the
 * error in the session.
 */
package es.pelvovio.cmi.pct.componentes.ejemplo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;

import org.apache.commons.codec.binary.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.fachadatickets.LLamadaTicketServlet;
import es.pelvovio.cmi.pct.componentes.afirma.core.fachadatickets.RetornoTicketServlet;

/**
 * Los dos servlets de la fachada de tickets sobre el contexto Spring de la aplicación de ejemplo,
 * con los parámetros de inicio de su web.xml.
 */
public class ServletsFachadaTicketsTest {

	private static XmlWebApplicationContext contexto;
	private static MockServletContext servletContext;
	private static HttpServlet llamada;
	private static HttpServlet retorno;

	@BeforeClass
	public static void arrancar() throws Exception {
		servletContext = new MockServletContext();
		contexto = new XmlWebApplicationContext();
		contexto.setServletContext(servletContext);
		contexto.setConfigLocation("classpath:afirma-pct-contexto.xml");
		contexto.refresh();
		// Stored under the root web application context attribute, where code holding only the
		// servlet context can look it up; the servlets are initialised after this step.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, contexto);
		llamada = servlet(new LLamadaTicketServlet(), "/retornoTicket", "false");
		retorno = servlet(new RetornoTicketServlet(), "exito.html", "false");
	}

	@AfterClass
	public static void parar() {
		contexto.close();
	}

	/**
	 * Both servlets get the same init parameters except for the success URL and the
	 * dynamic-redirect flag. For the call servlet, the success URL is the path of the return
	 * servlet.
	 */
	private static HttpServlet servlet(HttpServlet servlet, String exito, String redireccionDinamica) throws Exception {
		MockServletConfig config = new MockServletConfig(servletContext);
		config.addInitParameter("afirma.redireccion.dinamica", redireccionDinamica);
		config.addInitParameter("beanSpringAfirmaPCT", "afirmaPCT");
		config.addInitParameter("afirma.tickets.url.app.exito", exito);
		config.addInitParameter("afirma.tickets.url.app.error", "error.html");
		servlet.init(config);
		return servlet;
	}

	/** Llama a /llamadaTicket y devuelve los parámetros con los que la fachada volvería. */
	private static Map<String, String> llamarFachada(MockHttpSession sesion) throws Exception {
		MockHttpServletRequest peticion = new MockHttpServletRequest("GET", "/ejemplo/llamadaTicket");
		peticion.setSession(sesion);
		Map<String, String> parametros = parametrosFachada(llamada, peticion);
		assertEquals("http://localhost:8080/ejemplo/retornoTicket", new String(Base64.decodeBase64(parametros.get("comeBackURL")), "UTF-8"));
		// Fakes the facade's reply code; with "0" and otherwise unchanged parameters, the return
		// servlet reaches the success page.
		parametros.put("resCode", "0");
		return parametros;
	}

	private static Map<String, String> parametrosFachada(HttpServlet servlet, MockHttpServletRequest peticion) throws Exception {
		MockHttpServletResponse respuesta = new MockHttpServletResponse();
		servlet.service(peticion, respuesta);
		String url = respuesta.getRedirectedUrl();
		assertTrue(url, url.startsWith("https://fachada.localhost/authFacade?action=validateCert&ticketId="));
		Map<String, String> parametros = new HashMap<String, String>();
		// Splits the query at "&" and each pair at its first "=", URL-decoding the value. For
		// "ticketId=T1&comeBackURL=ab%3D%3D" the map gets ticketId=T1 and comeBackURL=ab==. A pair
		// without "=" would throw.
		for (String par : url.substring(url.indexOf('?') + 1).split("&")) {
			parametros.put(par.substring(0, par.indexOf('=')), URLDecoder.decode(par.substring(par.indexOf('=') + 1), "UTF-8"));
		}
		return parametros;
	}

	private static MockHttpServletResponse volver(MockHttpSession sesion, Map<String, String> parametros) throws Exception {
		MockHttpServletRequest peticion = new MockHttpServletRequest("GET", "/ejemplo/retornoTicket");
		peticion.setSession(sesion);
		// Only these four parameters reach the return servlet; comeBackURL and the facade action
		// are not sent back.
		for (String nombre : new String[] { "resCode", "ticketId", "appId", "webSessionId" }) {
			peticion.setParameter(nombre, parametros.get(nombre));
		}
		MockHttpServletResponse respuesta = new MockHttpServletResponse();
		retorno.service(peticion, respuesta);
		return respuesta;
	}

	@Test
	public void laVueltaDeLaFachadaLlegaAExitoConElUsuarioEnSesion() throws Exception {
		MockHttpSession sesion = new MockHttpSession();
		Map<String, String> parametros = llamarFachada(sesion);
		// The call servlet passes the HTTP session id to the facade as webSessionId.
		assertEquals(sesion.getId(), parametros.get("webSessionId"));

		assertEquals("exito.html", volver(sesion, parametros).getRedirectedUrl());
		// On success, the result is stored in the session under "afirma.tickets.respuesta".
		ResultadoAutenticacion resultado = (ResultadoAutenticacion) sesion.getAttribute("afirma.tickets.respuesta");
		assertEquals("11111111H", resultado.getIdUsuario());
		assertEquals("JUAN", resultado.getUsuarioPCT().getNombre());
	}

	@Test
	public void laRedireccionDinamicaEnElContextoRaizVuelveAlServletDeRetorno() throws Exception {
		HttpServlet dinamica = servlet(new LLamadaTicketServlet(), "/retornoTicket", "true");
		Map<String, String> parametros = parametrosFachada(dinamica, new MockHttpServletRequest("GET", "/llamadaTicket"));
		assertEquals("http://localhost/retornoTicket", new String(Base64.decodeBase64(parametros.get("comeBackURL")), "UTF-8"));
	}

	@Test
	public void unaAplicacionDistintaLlegaAError() throws Exception {
		MockHttpSession sesion = new MockHttpSession();
		Map<String, String> parametros = llamarFachada(sesion);
		// Changing only appId makes the return servlet redirect to error.html and put a Respuesta
		// with code A55_CD4_002009 in the session.
		parametros.put("appId", "OTRA.APP");

		assertEquals("error.html", volver(sesion, parametros).getRedirectedUrl());
		Respuesta error = (Respuesta) sesion.getAttribute(RetornoTicketServlet.ERROR_SESSION_BEAN);
		assertEquals("A55_CD4_002009", error.getCodigoError());
	}
}

/*
 * Starts a ticket-facade authentication: on each GET or POST it asks the injected AfirmaPCT
 * manager for start data keyed by the HTTP session id, then redirects the browser either to the
 * configured error URL or to the facade call URL with a return address appended. init must succeed
 * first, because it loads the Spring bean and the paths that processRequest and redirigir read.
 * processRequest only decides the outcome and always hands it to redirigir from its finally block.
 * On success the start data is left in the session under afirma.tickets.peticion, where
 * RetornoTicketServlet reads it back when the facade returns.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.fachadatickets;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacionFachadaTickets;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.TiposErrorAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAfirmaPCTManager;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class LLamadaTicketServlet extends HttpServlet {

	private final static Logger log = LoggerFactory.getLogger(LLamadaTicketServlet.class);
	private static final long serialVersionUID = -1251542152364892530L;

	/**
	 * Session key for a Respuesta describing the failure, set just before redirecting to the error
	 * URL.
	 */
	public static final String ERROR_SESSION_BEAN = "afirma.ticket.llamada.error";

	public static final String AFIRMA_SPRING_BEAN_NAME = "beanSpringAfirmaPCT";

	public static final String PATH_RETORNO_APLICACION_EXITO = "afirma.tickets.url.app.exito";
	public static final String PATH_RETORNO_APLICACION_ERROR = "afirma.tickets.url.app.error";
	/**
	 * Init parameter name; only the text true, in any letter case, makes the return URL be built
	 * from the current request instead of from the start data.
	 */
	public static final String TIPO_REDIRECCION_DINAMICA = "afirma.redireccion.dinamica";
	public static final String CHAR_SET = "UTF-8";

	/**
	 * Path of the return servlet, read from the success init parameter and appended to a base URL
	 * in redirigir.
	 */
	private String pathServletRetornoFachadaTickets = null;
	private String urlRetornoError = null;
	private boolean redireccionDinamica;
	private IAfirmaPCTManager afirmaPCTManager = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(final ServletConfig config) throws ServletException {
		super.init(config);

		// Reads through the config stored by super.init, so that call must come first. A missing
		// or empty bean name fails init, as does a blank success path or error URL; the Spring
		// context must hold a bean with that name.
		final String nombreBean = this.getInitParameter(AFIRMA_SPRING_BEAN_NAME);
		if (null != nombreBean && !nombreBean.isEmpty()) {
			final WebApplicationContext context = WebApplicationContextUtils
					.getWebApplicationContext(config.getServletContext());
			this.afirmaPCTManager = (IAfirmaPCTManager) context.getBean(nombreBean);

			this.pathServletRetornoFachadaTickets = config.getInitParameter(PATH_RETORNO_APLICACION_EXITO);
			if (null == this.pathServletRetornoFachadaTickets || this.pathServletRetornoFachadaTickets.trim().length() == 0) {
				throw new ServletException("No se ha configurado el PATH del servlet de retorno. Hay que proporcionar un valor para el parámetro de inicio del Servlet ["
						+ PATH_RETORNO_APLICACION_EXITO + "].");
			}
			this.urlRetornoError = config.getInitParameter(PATH_RETORNO_APLICACION_ERROR);
			if (null == this.urlRetornoError || this.urlRetornoError.trim().length() == 0) {
				throw new ServletException("No se ha configurado la URL para los mensajes de error.  Hay que proporcionar un valor para el parámetro de inicio del Servlet ["
						+ PATH_RETORNO_APLICACION_ERROR + "].");
			}
			
			String redireccion = config.getInitParameter(TIPO_REDIRECCION_DINAMICA);
			// Any other value, or no parameter at all, keeps static redirection.
			this.redireccionDinamica = "true".equalsIgnoreCase(redireccion);

		} else {
			throw new ServletException("No se ha proporcionado el nombre del BEAN bajo Spring para recuperar el componente AfirmaPCT. Hay que proporcionar un valor para el parámetro de inicio del Servlet ["
					+ AFIRMA_SPRING_BEAN_NAME + "].");
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doGet(final HttpServletRequest request, final HttpServletResponse response)
			throws IOException, ServletException {
		processRequest(request, response);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doPost(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {
		processRequest(request, response);
	}

	/**
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	private void processRequest(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {

		// Defaults describe a generic failure, so any path that never reaches the success branch
		// still reports an error with these values.
		String codigoError = TiposErrorAfirma.ERROR_AC_000054;
		String mensajeError = TiposErrorAfirma.MENSAJE_AC_000054;
		boolean error = true;
		DefinicionAutenticacion datosInicio = null;

		// getSession creates a session when none exists, so the id used as the key belongs to the
		// same session that will carry the start data.
		final HttpSession session = request.getSession();

		try {

			final String sessionId = session.getId();
			if (null == sessionId || sessionId.isEmpty()) {
				codigoError = TiposErrorAfirma.ERROR_AC_000055;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000055;
				throw new ServletException(mensajeError);
			}

			// Generamos los datos iniciales del proceso de autenticación
			datosInicio = this.afirmaPCTManager.getAutenticacionManager().generarDatosInicio(sessionId);
			if (null == datosInicio) {
				codigoError = TiposErrorAfirma.ERROR_AC_000056;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000056
						+ sessionId + TiposErrorAfirma.MENSAJE_AC_FIN;
				throw new ServletException(mensajeError);
			} else {
				// A manager-reported error is not thrown: error stays true and the manager's own
				// code and message go to the error page.
				if (datosInicio.isError()) {
					codigoError = datosInicio.getCodigoError();
					mensajeError = datosInicio.getMensajeError();
				} else {
					// Only the ticket-facade subtype carries the fixed return URL and facade call
					// URL that redirigir needs, so any other subtype counts as a failure.
					if (!(datosInicio instanceof DefinicionAutenticacionFachadaTickets)) {
						codigoError = TiposErrorAfirma.ERROR_AC_000057;
						mensajeError = TiposErrorAfirma.MENSAJE_AC_000057
								+ sessionId + TiposErrorAfirma.MENSAJE_AC_FIN;
						throw new ServletException(mensajeError);
					} else {
						error = false;
						codigoError = datosInicio.getCodigoError();
						mensajeError = datosInicio.getMensajeError();
					}
				}
			}

		} catch (Exception | Error e) {
			// Catches Errors as well as Exceptions, so the finally redirect still runs; the
			// generic code and message replace the current ones only when success had already been
			// flagged, otherwise the more specific ones set above are kept.
			if (!error) {
				codigoError = TiposErrorAfirma.ERROR_AC_000058;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000058;
				error = true;
			}
			log.error(mensajeError, e);
		} finally {

			// Runs whether or not the try block threw, so both success and failure end in a
			// redirect here.
			redirigir(error, codigoError, mensajeError, datosInicio, session, request, response);
		}

	}

	/**
	 * 
	 * @param error
	 * @param codigoError
	 * @param mensajeError
	 * @param datosInicio
	 * @param session
	 * @param request
	 * @param response
	 * @throws IOException
	 */
	private void redirigir(final boolean error, final String codigoError, final String mensajeError,
			final DefinicionAutenticacion datosInicio, final HttpSession session, final HttpServletRequest request,
			final HttpServletResponse response) throws IOException {
		if (error) {
			final Respuesta respuesta = new Respuesta();
			respuesta.setCodigoError(codigoError);
			respuesta.setError(error);
			respuesta.setMensajeError(mensajeError);
			// Kept in the session because a redirect starts a new request, which does not see this
			// request's attributes.
			session.setAttribute(ERROR_SESSION_BEAN, respuesta);
			response.sendRedirect(this.urlRetornoError);
		} else {
			final DefinicionAutenticacionFachadaTickets datos = (DefinicionAutenticacionFachadaTickets) datosInicio;

			// Almacenamos la petición para su posterior uso
			session.setAttribute("afirma.tickets.peticion", datos);

			// Used only in the static case; the dynamic branch overwrites it.
			String urlServletCalculada = datos.getUrlRetornoFija();
		
			if (redireccionDinamica) {
				String requestURL = request.getRequestURL().toString();
				String contextPath = request.getContextPath();
				// Cutting the request URI off the end of the request URL leaves scheme, host and
				// port; for example a 40-character URL with a 12-character URI keeps its first 28
				// characters, and the context path and return path are added after them.
				urlServletCalculada = requestURL.substring(0, requestURL.length() - request.getRequestURI().length())
						+ contextPath + this.pathServletRetornoFachadaTickets;
				log.debug("URL RETORNO CALCULADA [" + urlServletCalculada + "]");
			} else {
				urlServletCalculada = urlServletCalculada + this.pathServletRetornoFachadaTickets;
				log.debug("URL RETORNO ESTÁTICA [" + urlServletCalculada + "]");
			}
			
			// Base64 turns the whole return URL into one opaque value; its output can contain +, /
			// and =, which URLEncoder then percent-encodes so the value survives inside a query
			// string.
			String urlServletCalculadaB64 = new String(Base64.encodeBase64(urlServletCalculada.getBytes(CHAR_SET)));
			final String comeBackURLEncodedCalculada = URLEncoder.encode(urlServletCalculadaB64,
					CHAR_SET);
			// Joined with no separator, so the facade call URL from the start data must already
			// end where the encoded return value belongs.
			final String llamadaServidor = datos.getUrlLlamadaFachada() + comeBackURLEncodedCalculada;
			log.info("Realizando llamada de autenticación contra la Fachada de Tickets: [" + llamadaServidor + "].");
			response.sendRedirect(llamadaServidor);
		}

	}
}

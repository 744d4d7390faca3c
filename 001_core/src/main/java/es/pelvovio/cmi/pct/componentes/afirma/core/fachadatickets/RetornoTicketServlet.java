/*
 * Completes the ticket-facade authentication when the facade sends the browser back: it collects
 * four result parameters from the request, pairs them with the start data that
 * LLamadaTicketServlet left in the session, and asks the AfirmaPCT manager to validate them. The
 * manager's ResultadoAutenticacion decides the outcome, and redirigir, called from the finally
 * block, stores either that result or an error Respuesta in the session before redirecting to the
 * success or error URL set at init. init must succeed first, loading the Spring bean and those
 * URLs.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.fachadatickets;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacionFachadaTickets;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.TiposErrorAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAfirmaPCTManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class RetornoTicketServlet extends HttpServlet {

	private static final long serialVersionUID = -5171243727599923386L;

	private final static Logger log = LoggerFactory.getLogger(RetornoTicketServlet.class);

	/**
	 * Differs from the key used by LLamadaTicketServlet, so errors from the call step and the
	 * return step are stored apart.
	 */
	public static final String ERROR_SESSION_BEAN = "afirma.ticket.respuesta.error";

	public static final String AFIRMA_SPRING_BEAN_NAME = "beanSpringAfirmaPCT";

	public static final String PATH_RETORNO_APLICACION_EXITO = "afirma.tickets.url.app.exito";
	public static final String PATH_RETORNO_APLICACION_ERROR = "afirma.tickets.url.app.error";

	/**
	 * Full URL for a successful validation; unlike the call servlet, the success parameter here is
	 * used as it is, not appended to a base.
	 */
	private String urlRetorno = null;
	private String urlRetornoError = null;
	private IAfirmaPCTManager afirmaPCTManager = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(final ServletConfig config) throws ServletException {
		super.init(config);

		final String nombreBean = this.getInitParameter(AFIRMA_SPRING_BEAN_NAME);
		if (null != nombreBean && !nombreBean.isEmpty()) {
			final WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(this
					.getServletContext());
			this.afirmaPCTManager = (IAfirmaPCTManager) context.getBean(nombreBean);

			this.urlRetorno = config.getInitParameter(PATH_RETORNO_APLICACION_EXITO);
			if (null == this.urlRetorno || this.urlRetorno.trim().length() == 0) {
				throw new ServletException("No se ha configurado la URL de retorno.");
			}

			// A blank error URL is tolerated and falls back to the success URL, so both outcomes
			// then land on one page, told apart by which session attribute was set.
			this.urlRetornoError = config.getInitParameter(PATH_RETORNO_APLICACION_ERROR);
			if (null == this.urlRetornoError || this.urlRetornoError.trim().length() == 0) {
				log.warn("No se ha configurado la URL de retorno para el caso de error de validación, se establece a la misma que la de retorno.");
				this.urlRetornoError = this.urlRetorno;
			}

		} else {
			throw new ServletException(
					"No se ha proporcionado el nombre del BEAN bajo Spring para recuperar el componente AfirmaPCT. Hay que proporcionar un valor para el parámetro de inicio del Servlet ["
							+ AFIRMA_SPRING_BEAN_NAME + "].");
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doGet(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {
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
	 * Procesar petición de autenticación
	 * 
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	private void processRequest(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {

		// Defaults describe a generic failure until the manager's result is copied in.
		String codigoError = TiposErrorAfirma.ERROR_AC_000054;
		String mensajeError = TiposErrorAfirma.MENSAJE_AC_000054;
		boolean error = true;
		ResultadoAutenticacion respuesta = null;

		final HttpSession session = request.getSession();
		try {

			final String sessionId = session.getId();

			// Absent parameters come back as null and are still put in the map; HashMap accepts
			// null values, so the manager sees all four keys whether or not the facade sent them.
			final String rErrorCode = request.getParameter("resCode");
			final String rTicketId = request.getParameter("ticketId");
			final String rAppId = request.getParameter("appId");
			final String rSessionId = request.getParameter("webSessionId");

			final Map<String,String> datosAutenticacionMap = new HashMap<>();
			datosAutenticacionMap.put("resCode", rErrorCode);
			datosAutenticacionMap.put("ticketId", rTicketId);
			datosAutenticacionMap.put("appId", rAppId);
			datosAutenticacionMap.put("webSessionId", rSessionId);

			// Null if this session never passed through LLamadaTicketServlet, and that null is
			// passed to the manager as it is. An attribute of another type makes the cast throw,
			// which the catch turns into an error redirect.
			final DefinicionAutenticacionFachadaTickets datos = (DefinicionAutenticacionFachadaTickets) session
					.getAttribute("afirma.tickets.peticion");
			
			final PeticionAutenticacion peticion = new PeticionAutenticacion();
			peticion.setDefinicionInicial(datos);
			// The request values travel only in the map; the other authentication data field is
			// set to null explicitly.
			peticion.setDatosAutenticacion(null);
			peticion.setDatosAutenticacionMap(datosAutenticacionMap);

			// Llamamos a la autenticación para validar la respuesta
			respuesta = this.afirmaPCTManager.getAutenticacionManager().procesarAutenticacion(peticion);

			if (null == respuesta) {
				codigoError = TiposErrorAfirma.ERROR_AC_000056;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000056
						+ sessionId + TiposErrorAfirma.MENSAJE_AC_FIN;
				throw new ServletException(mensajeError);
			} else {
				if (respuesta.isError()) {
					codigoError = respuesta.getCodigoError();
					mensajeError = respuesta.getMensajeError();
				}
			}

			// Reached only with a non-null result, so from here the flag, code and message come
			// from the manager, whether it reports success or failure.
			error = respuesta.isError();
			codigoError = respuesta.getCodigoError();
			mensajeError = respuesta.getMensajeError();

		} catch (Exception | Error e) {
			// Only a throw after success was flagged swaps in the generic return-step error;
			// earlier throws keep the more specific code set before them.
			if (!error) {
				codigoError = TiposErrorAfirma.ERROR_AC_000059;
				mensajeError = TiposErrorAfirma.MENSAJE_AC_000059;
				error = true;
			}
			log.error(mensajeError, e);
		} finally {
			// Redirigir a la url configurada
			redirigir(error, codigoError, mensajeError, respuesta, session, response);
		}

	}

	/**
	 * 
	 * @param error
	 * @param codigoError
	 * @param mensajeError
	 * @param respuestaAut
	 * @param session
	 * @param response
	 * @throws IOException
	 */
	private void redirigir(final boolean error, final String codigoError, final String mensajeError,
			final ResultadoAutenticacion respuestaAut, final HttpSession session, final HttpServletResponse response)
					throws IOException {
		// En caso de error redirigimos a la pagina configurada para tal efecto
		if (error) {
			final Respuesta respuesta = new Respuesta();
			respuesta.setCodigoError(codigoError);
			respuesta.setError(error);
			respuesta.setMensajeError(mensajeError);
			session.setAttribute(ERROR_SESSION_BEAN, respuesta);
			response.sendRedirect(this.urlRetornoError);
		} else {
			// A redirect starts a new request, so the validated result has to travel in the
			// session; the start data under afirma.tickets.peticion is left there too.
			session.setAttribute("afirma.tickets.respuesta", respuestaAut);
			response.sendRedirect(this.urlRetorno);
		}
	}

}

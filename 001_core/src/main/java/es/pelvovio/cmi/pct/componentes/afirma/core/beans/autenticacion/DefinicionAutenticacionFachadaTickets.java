package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

/**
 * Bean con una definición de autenticación en entorno fachada/tickets
 * @access public 
 */
public class DefinicionAutenticacionFachadaTickets extends DefinicionAutenticacion implements Cloneable {

	private static final long serialVersionUID = 3938998433096111867L;

	/**
	 * Key for the ticket request. It differs from ResultadoAutenticacion.SESSION_NAME, so both can
	 * be held at once.
	 */
	public static final String SESSION_NAME = "afirma.tickets.peticion";
	
	private String idTicket;
	
	private String urlRetornoFija;
	
	private String urlLlamadaFachada;
	
	
	/**
	 * Obtiene el valor de idTicket
	 * @return idTicket
	 */
	public String getIdTicket() {
		return idTicket;
	}

	/**
	 * Fija el valor de idTicket
	 * @param idTicket
	 */
	public void setIdTicket(String idTicket) {
		this.idTicket = idTicket;
	}
	
	/**
	 * Obtiene el valor de urlRetornoFija
	 * @return urlRetornoFija
	 */
	public String getUrlRetornoFija() {
		return urlRetornoFija;
	}

	/**
	 * Fija el valor de urlRetornoFija
	 * @param urlRetornoFija
	 */
	public void setUrlRetornoFija(String urlRetornoFija) {
		this.urlRetornoFija = urlRetornoFija;
	}

	/**
	 * Obtiene el valor de urlLlamadaFachada
	 * @return urlLlamadaFachada
	 */
	public String getUrlLlamadaFachada() {
		return urlLlamadaFachada;
	}

	/**
	 * Fija el valor de urlLlamadaFachada
	 * @param urlLlamadaFachada
	 */
	public void setUrlLlamadaFachada(String urlLlamadaFachada) {
		this.urlLlamadaFachada = urlLlamadaFachada;
	}

	/**
	 * Constructor por defecto
	 */
	public DefinicionAutenticacionFachadaTickets() {
		super();
		// The type is fixed here, so callers need not set it for this subclass.
		setTipoAutenticacion(AUTENTICACION_TIPO_FACHADA_TICKETS);
	}
	
	/**
	 * Constructor de copia, usado al clonar
	 */
	public DefinicionAutenticacionFachadaTickets(DefinicionAutenticacionFachadaTickets definicion) {
		super(definicion);
		// The type is forced again, so a copy is always "FT" even if the source's type was changed
		// with setTipoAutenticacion.
		setTipoAutenticacion(AUTENTICACION_TIPO_FACHADA_TICKETS);
		idTicket = definicion.idTicket;
		urlLlamadaFachada = definicion.urlLlamadaFachada;
		urlRetornoFija = definicion.urlRetornoFija;
	}
	
	/**
	 * Clonador de DefinicionAutenticacionFachadaTickets mediante el constructor de copia.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns this subclass, so the ticket and URL fields survive cloning.
		return new DefinicionAutenticacionFachadaTickets(this);
	}

}

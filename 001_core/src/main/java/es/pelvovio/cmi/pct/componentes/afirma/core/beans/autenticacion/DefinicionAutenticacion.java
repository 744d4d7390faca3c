package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

import java.util.Date;

/**
 * Bean de intercambio de definición de autenticación con los servicios
 * @access public 
 */
public class DefinicionAutenticacion extends Respuesta implements Cloneable {
		
	private static final long serialVersionUID = -3622350280467932828L;
	
	/**
	 * This string holds the fully qualified class name, so renaming or moving the class does not
	 * update it.
	 */
	public static final String NOMBRE_IDENTIFICADOR_SESION = "es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacion";
	
	/**
	 * This code is stored in tipoAutenticacion by DefinicionAutenticacionMiniApplet.
	 */
	public static final String AUTENTICACION_TIPO_MINIAPPLET = "MA";
	
	/**
	 * This code is stored in tipoAutenticacion by DefinicionAutenticacionFachadaTickets.
	 */
	public static final String AUTENTICACION_TIPO_FACHADA_TICKETS = "FT";
	
	private String identificador;
	
	private boolean autenticacionRealizada;
	
	private Date fechaAutenticacionRealizada;
	
	private String tipoAutenticacion;
		
	/**
	 * Obtiene el valor de identificador
	 * @return identificador
	 */
	public String getIdentificador() {
		return identificador;
	}

	/**
	 * Fija el valor de identificador
	 * @param identificador
	 */
	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}
	
	/**
	 * Obtiene el valor de autenticacionRealizada
	 * @return autenticacionRealizada
	 */
	public boolean isAutenticacionRealizada() {
		return autenticacionRealizada;
	}

	/**
	 * Fija el valor de autenticacionRealizada
	 * @param autenticacionRealizada
	 */
	public void setAutenticacionRealizada(boolean autenticacionRealizada) {
		this.autenticacionRealizada = autenticacionRealizada;
	}
	
	/**
	 * Obtiene el valor de fechaAutenticacionRealizada
	 * @return fechaAutenticacionRealizada
	 */
	public Date getFechaAutenticacionRealizada() {
		return fechaAutenticacionRealizada;
	}

	/**
	 * Fija el valor de fechaAutenticacionRealizada
	 * @param fechaAutenticacionRealizada
	 */
	public void setFechaAutenticacionRealizada(Date fechaAutenticacionRealizada) {
		this.fechaAutenticacionRealizada = fechaAutenticacionRealizada;
	}

	/**
	 * Obtiene el valor de tipoAutenticacion
	 * @return tipoAutenticacion
	 */
	public String getTipoAutenticacion() {
		return tipoAutenticacion;
	}

	/**
	 * Fija el valor de tipoAutenticacion
	 * @param tipoAutenticacion
	 */
	public void setTipoAutenticacion(String tipoAutenticacion) {
		this.tipoAutenticacion = tipoAutenticacion;
	}
	
	/**
	 * Constructor por defecto
	 */
	public DefinicionAutenticacion(){
	}
		
	/**
	 * Constructor de copia, usado al clonar
	 * @param definicion
	 */
	public DefinicionAutenticacion(DefinicionAutenticacion definicion) {
		// Only the four fields declared in this class are copied, so Respuesta starts from its own
		// default constructor.
		identificador = definicion.identificador;
		autenticacionRealizada = definicion.autenticacionRealizada;
		// The Date is shared, not duplicated, so mutating it through the copy also changes the
		// original.
		fechaAutenticacionRealizada = definicion.fechaAutenticacionRealizada;
		tipoAutenticacion = definicion.tipoAutenticacion;
	}

	/**
	 * Clonador de DefinicionAutenticacion mediante el constructor de copia.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// This never calls super.clone, so each subclass must override clone or it gets back a
		// plain DefinicionAutenticacion.
		return new DefinicionAutenticacion(this);
	}
	
}

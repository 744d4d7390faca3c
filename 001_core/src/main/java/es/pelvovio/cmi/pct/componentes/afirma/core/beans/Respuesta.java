package es.pelvovio.cmi.pct.componentes.afirma.core.beans;

import java.io.Serializable;

/**
 * Bean base de respuesta que implementa la interfaz serializable. Recoge el
 * resultado de la operación: indicador de error, código y mensaje de error.
 * Una respuesta recién creada no indica error.
 * @access public
 */
public class Respuesta implements Serializable {

	private static final long serialVersionUID = -2871465123954862374L;

	private boolean error;

	private String codigoError;

	private String mensajeError;

	/**
	 * Constructor por defecto
	 */
	public Respuesta() {
	}

	/**
	 * @return true si la operación terminó con error
	 */
	public boolean isError() {
		return error;
	}

	/**
	 * @param error indicador de error a asignar
	 */
	public void setError(boolean error) {
		this.error = error;
	}

	/**
	 * @return el código de error
	 */
	public String getCodigoError() {
		return codigoError;
	}

	/**
	 * @param codigoError el código de error a asignar
	 */
	public void setCodigoError(String codigoError) {
		this.codigoError = codigoError;
	}

	/**
	 * @return el mensaje de error
	 */
	public String getMensajeError() {
		return mensajeError;
	}

	/**
	 * @param mensajeError el mensaje de error a asignar
	 */
	public void setMensajeError(String mensajeError) {
		this.mensajeError = mensajeError;
	}

}

package es.pelvovio.cmi.pct.componentes.afirma.core.beans;

import java.io.Serializable;

/**
 * Bean base de petición que implementa la interfaz serializable
 * @access public 
 */
public abstract class Peticion implements Serializable {
	
	private static final long serialVersionUID = 1733049655962215317L;

	/**
	 * Each subclass returns its own id, built from a fixed prefix.
	 */
	public abstract String getIdPeticion();
	
}

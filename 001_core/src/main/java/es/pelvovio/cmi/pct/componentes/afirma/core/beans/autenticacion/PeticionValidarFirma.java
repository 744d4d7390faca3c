package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

/**
 * Peticion de validacion de firma digital
 * @access public 
 */
public class PeticionValidarFirma extends Peticion {

	private static final long serialVersionUID = -3679854322394432292L;

	/** Prefijo del identificador de peticion */
	public static final String ID_ESPECIFICO = "VF_";

	/**
	 * The definition is held by reference, not cloned.
	 */
	private DefinicionAutenticacion definicionInicial;
	
	private String firma;
	
	
	/**
	 * Obtiene el valor de definicionInicial
	 * @return definicionInicial
	 */
	public DefinicionAutenticacion getDefinicionInicial() {
		return definicionInicial;
	}

	/**
	 * Fija el valor de definicionInicial
	 * @param definicion
	 */
	public void setDefinicionInicial(DefinicionAutenticacion definicion) {
		this.definicionInicial = definicion;
	}

	/**
	 * Obtiene el valor de firma
	 * @return firma
	 */
	public String getFirma() {
		return firma;
	}

	/**
	 * Fija el valor de firma
	 * @param firma
	 */
	public void setFirma(String firma) {
		this.firma = firma;
	}

	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion#getIdPeticion()
	 */
	@Override
	public String getIdPeticion() {
		// The id is rebuilt on every call as "VF_" plus the current milliseconds, so it can change
		// between calls.
		return ID_ESPECIFICO+System.currentTimeMillis();
	}
	
	
	
}

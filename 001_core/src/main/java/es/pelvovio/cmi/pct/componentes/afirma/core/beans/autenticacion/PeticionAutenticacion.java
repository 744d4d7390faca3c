package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

import java.util.Map;

/**
 * Peticion simple de autenticacion con datos
 * @access public 
 */
public class PeticionAutenticacion extends Peticion {

	private static final long serialVersionUID = -7779796783836110183L;


	/** Prefijo del identificador de peticion */
	public static final String ID_ESPECIFICO = "AUT_";

	/**
	 * The definition is held by reference, not cloned, so later changes to it show through this
	 * request.
	 */
	private DefinicionAutenticacion definicionInicial;
	
	private String datosAutenticacion;
	
	/**
	 * The text form and the map form are stored independently, and neither is derived from the
	 * other here.
	 */
	private Map<String,String> datosAutenticacionMap;
	
	/**
	 * Obtiene el valor de datosAutenticacionMap
	 * @return datosAutenticacionMap
	 */
	public Map<String, String> getDatosAutenticacionMap() {
		return datosAutenticacionMap;
	}

	/**
	 * Fija el valor de datosAutenticacionMap
	 * @param datosAutenticacionMap
	 */
	public void setDatosAutenticacionMap(Map<String, String> datosAutenticacionMap) {
		this.datosAutenticacionMap = datosAutenticacionMap;
	}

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
	 * Obtiene el valor de datosAutenticacion
	 * @return datosAutenticacion
	 */
	public String getDatosAutenticacion() {
		return datosAutenticacion;
	}

	/**
	 * Fija el valor de datosAutenticacion
	 * @param datosAutenticacion
	 */
	public void setDatosAutenticacion(String datosAutenticacion) {
		this.datosAutenticacion = datosAutenticacion;
	}
	
	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion#getIdPeticion()
	 */
	@Override
	public String getIdPeticion() {
		// The id is not stored, so each call yields a new value, e.g. "AUT_" followed by the
		// current millisecond count. Two calls in the same millisecond return the same id.
		return ID_ESPECIFICO+System.currentTimeMillis();
	}
}

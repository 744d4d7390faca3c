/*
 * Adds a string-keyed map of extra values to the custody registration response, and provides a
 * copy constructor that relies on the parent's field-by-field copy.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import java.util.Map;

public class RespuestaRegistrarFirmaCustodiaComponente extends RespuestaRegistrarFirmaCustodia {

	private static final long serialVersionUID = -1659620833467931431L;

	private Map<String, Object> contenedorDatosComponente;

	/**
	 *
	 * @return
	 */
	public Map<String, Object> getContenedorDatosComponente() {
		return contenedorDatosComponente;
	}

	/**
	 *
	 * @param contenedorDatosComponente
	 */
	public void setContenedorDatosComponente(Map<String, Object> contenedorDatosComponente) {
		this.contenedorDatosComponente = contenedorDatosComponente;
	}

	public RespuestaRegistrarFirmaCustodiaComponente() {
		super();
	}

	/**
	 * Copies only the fields that the parent constructor reads, so the data map and the uuid of
	 * the new object stay null.
	 */
	public RespuestaRegistrarFirmaCustodiaComponente(RespuestaRegistrarFirmaCustodiaComponente respuesta) {
		super(respuesta);
	}
}

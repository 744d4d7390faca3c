/*
 * Returns certificate data as a single Firmante object alongside what Respuesta carries; the
 * firmante stays null until setFirmante is called.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

public class RespuestaObtenerDatosCertificado extends Respuesta {

	private static final long serialVersionUID = -3621198966624282079L;
	
	private Firmante firmante;

	public Firmante getFirmante() {
		return firmante;
	}

	public void setFirmante(Firmante firmante) {
		this.firmante = firmante;
	}

}

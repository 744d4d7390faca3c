/*
 * Reports data read from a signature: its signing time, the signer and a secure verification code,
 * on top of what Respuesta holds.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

import java.util.Calendar;

public class RespuestaObtenerDatosFirma extends Respuesta {

	private static final long serialVersionUID = -9143933622545550825L;

	private Calendar fechaFirma;

	/**
	 * Here the signer is a plain String, whereas other responses in this package hold a Firmante
	 * object.
	 */
	private String firmante;

	private String codigoSeguroVerificacion;

	public Calendar getFechaFirma() {
		return fechaFirma;
	}

	public void setFechaFirma(Calendar fechaFirma) {
		this.fechaFirma = fechaFirma;
	}

	public String getFirmante() {
		return firmante;
	}

	public void setFirmante(String firmante) {
		this.firmante = firmante;
	}

	public String getCodigoSeguroVerificacion() {
		return codigoSeguroVerificacion;
	}

	public void setCodigoSeguroVerificacion(String codigoSeguroVerificacion) {
		this.codigoSeguroVerificacion = codigoSeguroVerificacion;
	}


}

package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;

import java.util.Calendar;

/**
 * Result of verifying a signature: an outcome flag plus the signer, certificate, date, format,
 * type and policy details. Every reference field is null until it is set.
 */
public class RespuestaVerificarFirma extends Respuesta {

	private static final long serialVersionUID = -5889911542311294850L;
	/**
	 * This is a primitive boolean, so a response whose flag is never set reads as false, the same
	 * as a failed verification.
	 */
	private boolean correcto;
	private DatosCertificado datosCertificado;
	private String certificadoB64;
	private String identificadorFirmante;
	/**
	 * Mutable Calendar. The getter returns the stored instance, not a copy.
	 */
	private Calendar fechaFirma;
	private String formatoFirma;
	private String tipoFirma;
	private String politica;

	/**
	 * @return the correcto
	 */
	public boolean isCorrecto() {
		return correcto;
	}
	/**
	 * @param correcto the correcto to set
	 */
	public void setCorrecto(boolean correcto) {
		this.correcto = correcto;
	}
	/**
	 * @return the datosCertificado
	 */
	public DatosCertificado getDatosCertificado() {
		return datosCertificado;
	}
	/**
	 * @param datosCertificado the datosCertificado to set
	 */
	public void setDatosCertificado(DatosCertificado datosCertificado) {
		this.datosCertificado = datosCertificado;
	}
	/**
	 * @return the certificadoB64
	 */
	public String getCertificadoB64() {
		return certificadoB64;
	}
	/**
	 * @param certificadoB64 the certificadoB64 to set
	 */
	public void setCertificadoB64(String certificadoB64) {
		this.certificadoB64 = certificadoB64;
	}
	/**
	 * @return the identificadorFirmante
	 */
	public String getIdentificadorFirmante() {
		return identificadorFirmante;
	}
	/**
	 * @param identificadorFirmante the identificadorFirmante to set
	 */
	public void setIdentificadorFirmante(String identificadorFirmante) {
		this.identificadorFirmante = identificadorFirmante;
	}
	/**
	 * @return the fechaFirma
	 */
	public Calendar getFechaFirma() {
		return fechaFirma;
	}
	/**
	 * @param fechaFirma the fechaFirma to set
	 */
	public void setFechaFirma(Calendar fechaFirma) {
		this.fechaFirma = fechaFirma;
	}
	/**
	 * @return the formatoFirma
	 */
	public String getFormatoFirma() {
		return formatoFirma;
	}
	/**
	 * @param formatoFirma the formatoFirma to set
	 */
	public void setFormatoFirma(String formatoFirma) {
		this.formatoFirma = formatoFirma;
	}
	/**
	 * @return the tipoFirma
	 */
	public String getTipoFirma() {
		return tipoFirma;
	}
	/**
	 * @param tipoFirma the tipoFirma to set
	 */
	public void setTipoFirma(String tipoFirma) {
		this.tipoFirma = tipoFirma;
	}
	/**
	 * @return the politica
	 */
	public String getPolitica() {
		return politica;
	}
	/**
	 * @param politica the politica to set
	 */
	public void setPolitica(String politica) {
		this.politica = politica;
	}
}

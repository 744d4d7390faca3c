package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

import java.util.Date;
import java.util.Map;

/**
 * Respuesta de un proceso de validacion de firma
 * @access public 
 */
public class RespuestaValidarFirma extends Respuesta {

	private static final long serialVersionUID = -5831393894357422276L;

	
	/**
	 * Defaults to false, so an unset result reads as a failed validation.
	 */
	private boolean resultado;

	private String resultadoMensaje;
	
	/**
	 * The map is stored by reference, so the caller's later changes show through this bean.
	 */
	private Map<String,String> datosCertificado;
	
	/**
	 * Each has* flag is set independently of its value field. No setter keeps the two in step, so
	 * whoever fills this response must set both.
	 */
	private boolean hasDatosCertificado;
	
	private String detallesCertificado;
	
	/**
	 * It is not tied to detallesCertificado, and a non-null value can coexist with false here.
	 */
	private boolean hasDetallesCertificado;
	
	private String certificado;
	
	/**
	 * It is not tied to certificado, and both must be set together by the caller.
	 */
	private boolean hasCertificado;
	
	private Date fechaFirma;
	
	/**
	 * It is not tied to fechaFirma, and a null date with true here is not prevented.
	 */
	private boolean hasFechaFirma;
	

	/**
	 * Obtiene el valor de resultado
	 * @return resultado
	 */
	public boolean isResultado() {
		return resultado;
	}


	/**
	 * Fija el valor de resultado
	 * @param resultado
	 */
	public void setResultado(boolean resultado) {
		this.resultado = resultado;
	}


	/**
	 * Obtiene el valor de resultadoMensaje
	 * @return resultadoMensaje
	 */
	public String getResultadoMensaje() {
		return resultadoMensaje;
	}


	/**
	 * Fija el valor de resultadoMensaje
	 * @param resultadoMensaje
	 */
	public void setResultadoMensaje(String resultadoMensaje) {
		this.resultadoMensaje = resultadoMensaje;
	}


	/**
	 * Obtiene el valor de datosCertificado
	 * @return datosCertificado
	 */
	public Map<String, String> getDatosCertificado() {
		return datosCertificado;
	}


	/**
	 * Fija el valor de datosCertificado
	 * @param datosCertificado
	 */
	public void setDatosCertificado(Map<String, String> datosCertificado) {
		this.datosCertificado = datosCertificado;
	}


	/**
	 * Obtiene el valor de hasDatosCertificado
	 * @return hasDatosCertificado
	 */
	public boolean isHasDatosCertificado() {
		return hasDatosCertificado;
	}


	/**
	 * Fija el valor de hasDatosCertificado
	 * @param hasDatosCertificado
	 */
	public void setHasDatosCertificado(boolean hasDatosCertificado) {
		this.hasDatosCertificado = hasDatosCertificado;
	}


	/**
	 * Obtiene el valor de detallesCertificado
	 * @return detallesCertificado
	 */
	public String getDetallesCertificado() {
		return detallesCertificado;
	}


	/**
	 * Fija el valor de detallesCertificado
	 * @param detallesCertificado
	 */
	public void setDetallesCertificado(String detallesCertificado) {
		this.detallesCertificado = detallesCertificado;
	}


	/**
	 * Obtiene el valor de hasDetallesCertificado
	 * @return hasDetallesCertificado
	 */
	public boolean isHasDetallesCertificado() {
		return hasDetallesCertificado;
	}


	/**
	 * Fija el valor de hasDetallesCertificado
	 * @param hasDetallesCertificado
	 */
	public void setHasDetallesCertificado(boolean hasDetallesCertificado) {
		this.hasDetallesCertificado = hasDetallesCertificado;
	}


	/**
	 * Obtiene el valor de certificado
	 * @return certificado
	 */
	public String getCertificado() {
		return certificado;
	}


	/**
	 * Fija el valor de certificado
	 * @param certificado
	 */
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}


	/**
	 * Obtiene el valor de hasCertificado
	 * @return hasCertificado
	 */
	public boolean isHasCertificado() {
		return hasCertificado;
	}


	/**
	 * Fija el valor de hasCertificado
	 * @param hasCertificado
	 */
	public void setHasCertificado(boolean hasCertificado) {
		this.hasCertificado = hasCertificado;
	}


	/**
	 * Obtiene el valor de fechaFirma
	 * @return fechaFirma
	 */
	public Date getFechaFirma() {
		return fechaFirma;
	}


	/**
	 * Fija el valor de fechaFirma
	 * @param fechaFirma
	 */
	public void setFechaFirma(Date fechaFirma) {
		this.fechaFirma = fechaFirma;
	}


	/**
	 * Obtiene el valor de hasFechaFirma
	 * @return hasFechaFirma
	 */
	public boolean isHasFechaFirma() {
		return hasFechaFirma;
	}


	/**
	 * Fija el valor de hasFechaFirma
	 * @param hasFechaFirma
	 */
	public void setHasFechaFirma(boolean hasFechaFirma) {
		this.hasFechaFirma = hasFechaFirma;
	}
	
	
}

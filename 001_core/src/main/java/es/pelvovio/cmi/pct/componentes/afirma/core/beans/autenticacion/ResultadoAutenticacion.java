package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;

/**
 * Resultado de un proceso de autenticacion
 * @access public 
 */
public class ResultadoAutenticacion extends Respuesta {

	private static final long serialVersionUID = 4002451766101710806L;

	/**
	 * Key for the authentication result. It is distinct from the ticket request key
	 * "afirma.tickets.peticion".
	 */
	public static final String SESSION_NAME = "afirma.tickets.respuesta";
	
	/**
	 * Defaults to false, so a result that is never filled in reads as a failed authentication.
	 */
	private boolean resultado;

	private String resultadoMensaje;
	
	private String idUsuario;
	
	/**
	 * Here the certificate data is a DatosCertificado object, whereas RespuestaValidarFirma
	 * carries it as a string map.
	 */
	private DatosCertificado datosCertificado;
	
	private String detallesCertificado;
	
	private String certificado;
		
	/**
	 * Defaults to 0 and is only ever set by callers. Nothing here measures it.
	 */
	private long tiempoAutenticacion;
	
	/**
	 * Stays null until setUsuarioPCT is called.
	 */
	private UsuarioPCT usuarioPCT;
	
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
	 * Obtiene el valor de idUsuario
	 * @return idUsuario
	 */
	public String getIdUsuario() {
		return idUsuario;
	}


	/**
	 * Fija el valor de idUsuario
	 * @param idUsuario
	 */
	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}

	/**
	 * Obtiene el valor de datosCertificado
	 * @return datosCertificado
	 */
	public DatosCertificado getDatosCertificado() {
		return datosCertificado;
	}


	/**
	 * Fija el valor de datosCertificado
	 * @param datosCertificado
	 */
	public void setDatosCertificado(DatosCertificado datosCertificado) {
		this.datosCertificado = datosCertificado;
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
	 * Obtiene el valor de tiempoAutenticacion
	 * @return tiempoAutenticacion
	 */
	public long getTiempoAutenticacion() {
		return tiempoAutenticacion;
	}


	/**
	 * Fija el valor de tiempoAutenticacion
	 * @param tiempoAutenticacion
	 */
	public void setTiempoAutenticacion(long tiempoAutenticacion) {
		this.tiempoAutenticacion = tiempoAutenticacion;
	}

	/**
	 * Obtiene el valor de usuarioPCT
	 * @return usuarioPCT
	 */
	public UsuarioPCT getUsuarioPCT() {
		return usuarioPCT;
	}


	/**
	 * Fija el valor de usuarioPCT
	 * @param usuarioPCT
	 */
	public void setUsuarioPCT(UsuarioPCT usuarioPCT) {
		this.usuarioPCT = usuarioPCT;
	}


}

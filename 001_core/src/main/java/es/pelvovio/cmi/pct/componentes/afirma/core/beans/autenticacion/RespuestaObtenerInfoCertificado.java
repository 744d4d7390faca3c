package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;

/**
 * Respuesta de la obtencion de la informacion de un certificado
 * @access public 
 */
public class RespuestaObtenerInfoCertificado extends Respuesta {
	
	private static final long serialVersionUID = 1329246681683040963L;

	private String idUsuario;
	
	/**
	 * Stays null until setCampos is called.
	 */
	private DatosCertificado campos;
	
	/**
	 * Defaults to false, so a response that is never filled in reads as not valid.
	 */
	private boolean valido;
	
	/**
	 * Stays null until set, and the reference is stored as given.
	 */
	private UsuarioPCT usuarioPCT;

	
	/**
	 * Obtiene el valor de idUsuario
	 * @return idUsuario
	 */
	public String getIdUsuario() {
		return idUsuario;
	}

	/**
	 * Establece el valor de idUsuario
	 * @param idUsuario
	 */
	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}

	/**
	 * Obtiene el valor de campos
	 * @return campos
	 */
	public DatosCertificado getCampos() {
		return campos;
	}

	/**
	 * Establece el valor de campos
	 * @param campos
	 */
	public void setCampos(DatosCertificado campos) {
		this.campos = campos;
	}

	/**
	 * Obtiene el valor de valido
	 * @return valido
	 */
	public boolean isValido() {
		return valido;
	}

	/**
	 * Establece el valor de valido
	 * @param valido
	 */
	public void setValido(boolean valido) {
		this.valido = valido;
	}

	/**
	 * Obtiene el valor de usuarioPCT
	 * @return usuarioPCT
	 */
	public UsuarioPCT getUsuarioPCT() {
		return usuarioPCT;
	}

	/**
	 * Establece el valor de usuarioPCT
	 * @param usuarioPCT
	 */
	public void setUsuarioPCT(UsuarioPCT usuarioPCT) {
		this.usuarioPCT = usuarioPCT;
	}

	
}

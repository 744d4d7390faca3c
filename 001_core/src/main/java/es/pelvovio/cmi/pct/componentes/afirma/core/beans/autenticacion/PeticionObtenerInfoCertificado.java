package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

/**
 * Peticion de obtencion de la informacion de un certificado
 * @access public 
 */
public class PeticionObtenerInfoCertificado extends Peticion {

	private static final long serialVersionUID = 8048167943696987023L;


	/** Prefijo del identificador de peticion */
	public static final String ID_ESPECIFICO = "OIC_";

	private String certificado;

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

	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion#getIdPeticion()
	 */
	@Override
	public String getIdPeticion() {
		// The id is rebuilt on every call as "OIC_" plus the current milliseconds, so it can
		// change between calls.
		return ID_ESPECIFICO+System.currentTimeMillis();
	}


}

/*
 * Returns the outcome of registering a document in custody: the custody identifier, the custody
 * application and platform version, and a secure verification code with its URL and a uuid. Unlike
 * the signing responses it carries no signature or signature metadata.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

public class RespuestaRegistrarDocumentoCustodia extends Respuesta {

	private static final long serialVersionUID = 3834630855579758279L;
	
	private String idCustodia;

	private String idAplicacionCustodia;

	private String versionPlataformaCustodia;

	/**
	 * Set separately from urlCodigoSeguroVerificacion; nothing here checks that they refer to the
	 * same code.
	 */
	private String codigoSeguroVerificacion;

	private String urlCodigoSeguroVerificacion;

	private String uuid;

	/**
	 * An explicit empty constructor; since no other constructor is declared it changes nothing,
	 * and every field starts null.
	 */
	public RespuestaRegistrarDocumentoCustodia() {
		
	}

	public String getIdCustodia() {
		return idCustodia;
	}

	public void setIdCustodia(String idCustodia) {
		this.idCustodia = idCustodia;
	}

	public String getIdAplicacionCustodia() {
		return idAplicacionCustodia;
	}

	public void setIdAplicacionCustodia(String idAplicacionCustodia) {
		this.idAplicacionCustodia = idAplicacionCustodia;
	}

	public String getVersionPlataformaCustodia() {
		return versionPlataformaCustodia;
	}

	public void setVersionPlataformaCustodia(String versionPlataformaCustodia) {
		this.versionPlataformaCustodia = versionPlataformaCustodia;
	}

	public String getCodigoSeguroVerificacion() {
		return codigoSeguroVerificacion;
	}

	public void setCodigoSeguroVerificacion(String codigoSeguroVerificacion) {
		this.codigoSeguroVerificacion = codigoSeguroVerificacion;
	}

	public String getUrlCodigoSeguroVerificacion() {
		return urlCodigoSeguroVerificacion;
	}

	public void setUrlCodigoSeguroVerificacion(String urlCodigoSeguroVerificacion) {
		this.urlCodigoSeguroVerificacion = urlCodigoSeguroVerificacion;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
}

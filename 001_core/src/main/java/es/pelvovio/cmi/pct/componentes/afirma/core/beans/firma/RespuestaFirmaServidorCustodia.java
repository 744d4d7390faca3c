/*
 * Carries the result of a server-side signature followed by custody. It holds the signature string
 * and identifiers for the custody record, the signing transaction and the signing and custody
 * applications. It also holds the versions of both platforms, the policy, format and hash type
 * applied, the signing time and server name, and a secure verification code with its URL and a
 * uuid. Each value is a plain field with a getter and setter, with no checks or defaults.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

import java.util.Calendar;

public class RespuestaFirmaServidorCustodia extends Respuesta {

	private static final long serialVersionUID = -3032683328869341166L;

	private String firma;

	/**
	 * Separate from idTransaccionFirma; the signing and custody sides each have their own
	 * identifier, application and platform version fields.
	 */
	private String idCustodia;

	private String idTransaccionFirma;

	private String idAplicacionFirma;

	private String idAplicacionCustodia;

	private String versionPlataformaFirma;

	private String versionPlataformaCustodia;

	private String idPolitica;

	private String formatoFirma;

	private String tipoHash;

	/**
	 * The setter stores the Calendar reference it is given and the getter returns that same
	 * object, so a change made to it through either side shows in this response.
	 */
	private Calendar fechaFirma;

	private String nombreServidorFirma;

	/**
	 * Paired with urlCodigoSeguroVerificacion; the two are set independently and nothing here
	 * checks that they match.
	 */
	private String codigoSeguroVerificacion;

	private String urlCodigoSeguroVerificacion;

	/**
	 * Any String is accepted; no format is checked.
	 */
	private String uuid;

	public String getFirma() {
		return firma;
	}

	public void setFirma(String firma) {
		this.firma = firma;
	}

	public String getIdCustodia() {
		return idCustodia;
	}

	public void setIdCustodia(String idCustodia) {
		this.idCustodia = idCustodia;
	}

	public String getIdTransaccionFirma() {
		return idTransaccionFirma;
	}

	public void setIdTransaccionFirma(String idTransaccionFirma) {
		this.idTransaccionFirma = idTransaccionFirma;
	}

	public String getIdAplicacionFirma() {
		return idAplicacionFirma;
	}

	public void setIdAplicacionFirma(String idAplicacionFirma) {
		this.idAplicacionFirma = idAplicacionFirma;
	}

	public String getIdAplicacionCustodia() {
		return idAplicacionCustodia;
	}

	public void setIdAplicacionCustodia(String idAplicacionCustodia) {
		this.idAplicacionCustodia = idAplicacionCustodia;
	}

	public String getVersionPlataformaFirma() {
		return versionPlataformaFirma;
	}

	public void setVersionPlataformaFirma(String versionPlataformaFirma) {
		this.versionPlataformaFirma = versionPlataformaFirma;
	}

	public String getVersionPlataformaCustodia() {
		return versionPlataformaCustodia;
	}

	public void setVersionPlataformaCustodia(String versionPlataformaCustodia) {
		this.versionPlataformaCustodia = versionPlataformaCustodia;
	}

	public String getIdPolitica() {
		return idPolitica;
	}

	public void setIdPolitica(String idPolitica) {
		this.idPolitica = idPolitica;
	}

	public String getFormatoFirma() {
		return formatoFirma;
	}

	public void setFormatoFirma(String formatoFirma) {
		this.formatoFirma = formatoFirma;
	}

	public String getTipoHash() {
		return tipoHash;
	}

	public void setTipoHash(String tipoHash) {
		this.tipoHash = tipoHash;
	}

	public Calendar getFechaFirma() {
		return fechaFirma;
	}

	public void setFechaFirma(Calendar fechaFirma) {
		this.fechaFirma = fechaFirma;
	}

	public String getNombreServidorFirma() {
		return nombreServidorFirma;
	}

	public void setNombreServidorFirma(String nombreServidorFirma) {
		this.nombreServidorFirma = nombreServidorFirma;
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

/*
 * Holds the values returned when preparing data for a signature: the signing platform version, a
 * resumen flag, a hash type and hash value, the signature format and policy, and a separate hash
 * type and format labelled for the signing client. It adds these to whatever Respuesta carries and
 * does no processing of its own.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

public class RespuestaComponerInfoParaFirma extends Respuesta {

	private static final long serialVersionUID = -6371571727296343816L;
	
	private String versionPlataformaAfirma;

	/**
	 * A primitive boolean, so it reads false until setResumen is called and can never be null.
	 */
	private boolean resumen;

	private String tipoHash;

	private String hash;

	private String formatoFirma;

	private String politicaFirma;

	/**
	 * Stored separately from tipoHash, as formatoFirmaClienteFirma is from formatoFirma; no code
	 * here keeps either pair in step.
	 */
	private String tipoHashClienteFirma;

	private String formatoFirmaClienteFirma;


	public String getVersionPlataformaAfirma() {
		return versionPlataformaAfirma;
	}

	public void setVersionPlataformaAfirma(String versionPlataformaAfirma) {
		this.versionPlataformaAfirma = versionPlataformaAfirma;
	}

	public boolean isResumen() {
		return resumen;
	}

	public void setResumen(boolean resumen) {
		this.resumen = resumen;
	}

	public String getTipoHash() {
		return tipoHash;
	}

	public void setTipoHash(String tipoHash) {
		this.tipoHash = tipoHash;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getFormatoFirma() {
		return formatoFirma;
	}

	public void setFormatoFirma(String formatoFirma) {
		this.formatoFirma = formatoFirma;
	}

	public String getPoliticaFirma() {
		return politicaFirma;
	}

	public void setPoliticaFirma(String politicaFirma) {
		this.politicaFirma = politicaFirma;
	}

	public String getTipoHashClienteFirma() {
		return tipoHashClienteFirma;
	}

	public void setTipoHashClienteFirma(String tipoHashClienteFirma) {
		this.tipoHashClienteFirma = tipoHashClienteFirma;
	}

	public String getFormatoFirmaClienteFirma() {
		return formatoFirmaClienteFirma;
	}

	public void setFormatoFirmaClienteFirma(String formatoFirmaClienteFirma) {
		this.formatoFirmaClienteFirma = formatoFirmaClienteFirma;
	}

}

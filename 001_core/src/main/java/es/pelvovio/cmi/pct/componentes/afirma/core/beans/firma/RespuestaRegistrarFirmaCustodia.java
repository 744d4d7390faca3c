package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

import java.util.Calendar;

/**
 * Result of registering a signature together with its custody entry. Every field starts null and
 * is filled only through the setters or the copy constructor. Nothing here checks that any value
 * is present.
 */
public class RespuestaRegistrarFirmaCustodia extends Respuesta {

	private static final long serialVersionUID = 6583942030452584699L;

	private String idCustodia;

	private String idTransaccionFirma;

	private String idAplicacionFirma;

	private String idAplicacionCustodia;

	private String versionPlataformaFirma;

	private String versionPlataformaCustodia;

	private String idPolitica;

	private String formatoFirma;

	private String tipoHash;

	private String firma;

	/**
	 * This field and fechaResellado hold mutable Calendar instances. The getters and setters pass
	 * the same instance through, so changing a returned date also changes this response.
	 */
	private Calendar fechaFirma;

	private Calendar fechaResellado;
	private String nombreServidorFirma;
	private String codigoSeguroVerificacion;
	private String urlCodigoSeguroVerificacion;

	/**
	 * Only setUuid assigns this field. The copy constructor leaves it null.
	 */
	private String uuid;

	/**
	 * @return the idCustodia
	 */
	public String getIdCustodia() {
		return idCustodia;
	}

	/**
	 * @param idCustodia
	 *            the idCustodia to set
	 */
	public void setIdCustodia(String idCustodia) {
		this.idCustodia = idCustodia;
	}

	/**
	 * @return the idTransaccionFirma
	 */
	public String getIdTransaccionFirma() {
		return idTransaccionFirma;
	}

	/**
	 * @param idTransaccionFirma
	 *            the idTransaccionFirma to set
	 */
	public void setIdTransaccionFirma(String idTransaccionFirma) {
		this.idTransaccionFirma = idTransaccionFirma;
	}

	/**
	 * @return the idAplicacionFirma
	 */
	public String getIdAplicacionFirma() {
		return idAplicacionFirma;
	}

	/**
	 * @param idAplicacionFirma
	 *            the idAplicacionFirma to set
	 */
	public void setIdAplicacionFirma(String idAplicacionFirma) {
		this.idAplicacionFirma = idAplicacionFirma;
	}

	/**
	 * @return the idAplicacionCustodia
	 */
	public String getIdAplicacionCustodia() {
		return idAplicacionCustodia;
	}

	/**
	 * @param idAplicacionCustodia
	 *            the idAplicacionCustodia to set
	 */
	public void setIdAplicacionCustodia(String idAplicacionCustodia) {
		this.idAplicacionCustodia = idAplicacionCustodia;
	}

	/**
	 * @return the versionPlataformaFirma
	 */
	public String getVersionPlataformaFirma() {
		return versionPlataformaFirma;
	}

	/**
	 * @param versionPlataformaFirma
	 *            the versionPlataformaFirma to set
	 */
	public void setVersionPlataformaFirma(String versionPlataformaFirma) {
		this.versionPlataformaFirma = versionPlataformaFirma;
	}

	/**
	 * @return the versionPlataformaCustodia
	 */
	public String getVersionPlataformaCustodia() {
		return versionPlataformaCustodia;
	}

	/**
	 * @param versionPlataformaCustodia
	 *            the versionPlataformaCustodia to set
	 */
	public void setVersionPlataformaCustodia(String versionPlataformaCustodia) {
		this.versionPlataformaCustodia = versionPlataformaCustodia;
	}

	/**
	 * @return the idPolitica
	 */
	public String getIdPolitica() {
		return idPolitica;
	}

	/**
	 * @param idPolitica
	 *            the idPolitica to set
	 */
	public void setIdPolitica(String idPolitica) {
		this.idPolitica = idPolitica;
	}

	/**
	 * @return the formatoFirma
	 */
	public String getFormatoFirma() {
		return formatoFirma;
	}

	/**
	 * @param formatoFirma
	 *            the formatoFirma to set
	 */
	public void setFormatoFirma(String formatoFirma) {
		this.formatoFirma = formatoFirma;
	}

	/**
	 * @return the tipoHash
	 */
	public String getTipoHash() {
		return tipoHash;
	}

	/**
	 * @param tipoHash
	 *            the tipoHash to set
	 */
	public void setTipoHash(String tipoHash) {
		this.tipoHash = tipoHash;
	}

	/**
	 * @return the firma
	 */
	public String getFirma() {
		return firma;
	}

	/**
	 * @param firma the firma to set
	 */
	public void setFirma(String firma) {
		this.firma = firma;
	}

	/**
	 * @return the fechaFirma
	 */
	public Calendar getFechaFirma() {
		return fechaFirma;
	}

	/**
	 * @param fechaFirma
	 *            the fechaFirma to set
	 */
	public void setFechaFirma(Calendar fechaFirma) {
		this.fechaFirma = fechaFirma;
	}

	/**
	 * @return the fechaResellado
	 */
	public Calendar getFechaResellado() {
		return fechaResellado;
	}

	/**
	 * @param fechaResellado
	 *            the fechaResellado to set
	 */
	public void setFechaResellado(Calendar fechaResellado) {
		this.fechaResellado = fechaResellado;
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

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public RespuestaRegistrarFirmaCustodia() {
		super();
	}

	/**
	 * @param respuesta
	 */
	public RespuestaRegistrarFirmaCustodia(RespuestaRegistrarFirmaCustodiaComponente respuesta) {
		// Copies the fifteen fields above one by one from respuesta. It does not copy uuid,
		// anything inherited from Respuesta, or the subclass map. The two Calendar values are
		// shared with respuesta, not cloned. A null respuesta throws NullPointerException here. A
		// field added to this class must also be added here, or copies will drop it without
		// notice.
		this.idCustodia = respuesta.getIdCustodia();
		this.idTransaccionFirma = respuesta.getIdTransaccionFirma();
		this.idAplicacionFirma = respuesta.getIdAplicacionFirma();
		this.idAplicacionCustodia = respuesta.getIdAplicacionCustodia();
		this.versionPlataformaFirma = respuesta.getVersionPlataformaFirma();
		this.versionPlataformaCustodia = respuesta.getVersionPlataformaCustodia();
		this.idPolitica = respuesta.getIdPolitica();
		this.formatoFirma = respuesta.getFormatoFirma();
		this.tipoHash = respuesta.getTipoHash();
		this.firma = respuesta.getFirma();
		this.fechaFirma = respuesta.getFechaFirma();
		this.fechaResellado = respuesta.getFechaResellado();
		this.nombreServidorFirma = respuesta.getNombreServidorFirma();
		this.codigoSeguroVerificacion = respuesta.getCodigoSeguroVerificacion();
		this.urlCodigoSeguroVerificacion = respuesta.getUrlCodigoSeguroVerificacion();
	}
}

/*
 * Stand-in (stubs/) for the outside document custody client library: a data transfer bean.
 */
package tgs.custodia.alfresco.dto;

public class DTOFirma implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String idTransaccion;
	private String formatoFirma;
	private String idAplicacion;
	private String estado;
	private String tipoHash;
	private String fechaFirma;
	private byte[] firma;
	private boolean esBloque;
	private String idPolitica;
	private String pathAlfresco;
	private String tipoCvsRegulacion;
	private String tipoCvsValor;

	public String getIdTransaccion() {
		return idTransaccion;
	}

	public void setIdTransaccion(String idTransaccion) {
		this.idTransaccion = idTransaccion;
	}

	public String getFormatoFirma() {
		return formatoFirma;
	}

	public void setFormatoFirma(String formatoFirma) {
		this.formatoFirma = formatoFirma;
	}

	public String getIdAplicacion() {
		return idAplicacion;
	}

	public void setIdAplicacion(String idAplicacion) {
		this.idAplicacion = idAplicacion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getTipoHash() {
		return tipoHash;
	}

	public void setTipoHash(String tipoHash) {
		this.tipoHash = tipoHash;
	}

	public String getFechaFirma() {
		return fechaFirma;
	}

	public void setFechaFirma(String fechaFirma) {
		this.fechaFirma = fechaFirma;
	}

	public byte[] getFirma() {
		return firma;
	}

	public void setFirma(byte[] firma) {
		this.firma = firma;
	}

	public boolean isEsBloque() {
		return esBloque;
	}

	public void setEsBloque(boolean esBloque) {
		this.esBloque = esBloque;
	}

	public String getIdPolitica() {
		return idPolitica;
	}

	public void setIdPolitica(String idPolitica) {
		this.idPolitica = idPolitica;
	}

	public String getPathAlfresco() {
		return pathAlfresco;
	}

	public void setPathAlfresco(String pathAlfresco) {
		this.pathAlfresco = pathAlfresco;
	}

	public String getTipoCvsRegulacion() {
		return tipoCvsRegulacion;
	}

	public void setTipoCvsRegulacion(String tipoCvsRegulacion) {
		this.tipoCvsRegulacion = tipoCvsRegulacion;
	}

	public String getTipoCvsValor() {
		return tipoCvsValor;
	}

	public void setTipoCvsValor(String tipoCvsValor) {
		this.tipoCvsValor = tipoCvsValor;
	}

}

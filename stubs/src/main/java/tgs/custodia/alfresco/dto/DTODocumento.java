/*
 * Stand-in (stubs/) for the outside document custody client library: a data transfer bean.
 */
package tgs.custodia.alfresco.dto;

public class DTODocumento implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String idAplicacion;
	private String identificadorSistema;
	private String idDocumento;
	private String nombreDocumento;
	private String idioma;
	private String fechaAlta;
	private String organos;
	private String origenAdministracion;
	private String identificadorDocumentoOrigen;
	private String referenciaFichero;
	private String codificacion;
	private String tipoMime;
	private String versionNTI;
	private String estadoElaboracion;
	private String tipoDocumental;
	private String tipoDocumento;
	private byte[] documento;
	private String identificador;
	private String pathAlfresco;
	private String idEspecifico;
	private String uuid;

	public String getIdAplicacion() {
		return idAplicacion;
	}

	public void setIdAplicacion(String idAplicacion) {
		this.idAplicacion = idAplicacion;
	}

	public String getIdentificadorSistema() {
		return identificadorSistema;
	}

	public void setIdentificadorSistema(String identificadorSistema) {
		this.identificadorSistema = identificadorSistema;
	}

	public String getIdDocumento() {
		return idDocumento;
	}

	public void setIdDocumento(String idDocumento) {
		this.idDocumento = idDocumento;
	}

	public String getNombreDocumento() {
		return nombreDocumento;
	}

	public void setNombreDocumento(String nombreDocumento) {
		this.nombreDocumento = nombreDocumento;
	}

	public String getIdioma() {
		return idioma;
	}

	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}

	public String getFechaAlta() {
		return fechaAlta;
	}

	public void setFechaAlta(String fechaAlta) {
		this.fechaAlta = fechaAlta;
	}

	public String getOrganos() {
		return organos;
	}

	public void setOrganos(String organos) {
		this.organos = organos;
	}

	public String getOrigenAdministracion() {
		return origenAdministracion;
	}

	public void setOrigenAdministracion(String origenAdministracion) {
		this.origenAdministracion = origenAdministracion;
	}

	public String getIdentificadorDocumentoOrigen() {
		return identificadorDocumentoOrigen;
	}

	public void setIdentificadorDocumentoOrigen(String identificadorDocumentoOrigen) {
		this.identificadorDocumentoOrigen = identificadorDocumentoOrigen;
	}

	public String getReferenciaFichero() {
		return referenciaFichero;
	}

	public void setReferenciaFichero(String referenciaFichero) {
		this.referenciaFichero = referenciaFichero;
	}

	public String getCodificacion() {
		return codificacion;
	}

	public void setCodificacion(String codificacion) {
		this.codificacion = codificacion;
	}

	public String getTipoMime() {
		return tipoMime;
	}

	public void setTipoMime(String tipoMime) {
		this.tipoMime = tipoMime;
	}

	public String getVersionNTI() {
		return versionNTI;
	}

	public void setVersionNTI(String versionNTI) {
		this.versionNTI = versionNTI;
	}

	public String getEstadoElaboracion() {
		return estadoElaboracion;
	}

	public void setEstadoElaboracion(String estadoElaboracion) {
		this.estadoElaboracion = estadoElaboracion;
	}

	public String getTipoDocumental() {
		return tipoDocumental;
	}

	public void setTipoDocumental(String tipoDocumental) {
		this.tipoDocumental = tipoDocumental;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public byte[] getDocumento() {
		return documento;
	}

	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getPathAlfresco() {
		return pathAlfresco;
	}

	public void setPathAlfresco(String pathAlfresco) {
		this.pathAlfresco = pathAlfresco;
	}

	public String getIdEspecifico() {
		return idEspecifico;
	}

	public void setIdEspecifico(String idEspecifico) {
		this.idEspecifico = idEspecifico;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}

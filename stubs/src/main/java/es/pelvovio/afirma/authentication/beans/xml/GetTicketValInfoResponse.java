/*
 * Stand-in (stubs/) for the outside ticket authentication facade client: a response bean.
 */
package es.pelvovio.afirma.authentication.beans.xml;

import java.util.List;
import es.pelvovio.afirma.authentication.beans.CertificateInfo;

public class GetTicketValInfoResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String codigo;
	private String descripcion;
	private String estadoValidacionCertificado;
	private String descripcionEstadoValidacionCertificado;
	private List<CertificateInfo> certificateInfoList;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getEstadoValidacionCertificado() {
		return estadoValidacionCertificado;
	}

	public void setEstadoValidacionCertificado(String estadoValidacionCertificado) {
		this.estadoValidacionCertificado = estadoValidacionCertificado;
	}

	public String getDescripcionEstadoValidacionCertificado() {
		return descripcionEstadoValidacionCertificado;
	}

	public void setDescripcionEstadoValidacionCertificado(String descripcionEstadoValidacionCertificado) {
		this.descripcionEstadoValidacionCertificado = descripcionEstadoValidacionCertificado;
	}

	public List<CertificateInfo> getCertificateInfoList() {
		return certificateInfoList;
	}

	public void setCertificateInfoList(List<CertificateInfo> certificateInfoList) {
		this.certificateInfoList = certificateInfoList;
	}

}

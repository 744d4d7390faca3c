/*
 * Stand-in (stubs/) for the outside document custody client library: a data transfer bean.
 */
package tgs.custodia.alfresco.dto;

public class DTOResObtenerDocumento extends DTOResultado implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private DTODocumento[] documentos;

	public DTODocumento[] getDocumentos() {
		return documentos;
	}

	public void setDocumentos(DTODocumento[] documentos) {
		this.documentos = documentos;
	}

}

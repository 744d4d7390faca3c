/*
 * Stand-in (stubs/) for the outside document custody client library: a data transfer bean.
 */
package tgs.custodia.alfresco.dto;

public class DTOResObtenerFirma extends DTOResultado implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private DTOFirma[] firmas;

	public DTOFirma[] getFirmas() {
		return firmas;
	}

	public void setFirmas(DTOFirma[] firmas) {
		this.firmas = firmas;
	}

}

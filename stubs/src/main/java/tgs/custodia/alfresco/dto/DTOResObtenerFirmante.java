/*
 * Stand-in (stubs/) for the outside document custody client library: a data transfer bean.
 */
package tgs.custodia.alfresco.dto;

public class DTOResObtenerFirmante extends DTOResultado implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private DTOFirmante[] firmantes;

	public DTOFirmante[] getFirmantes() {
		return firmantes;
	}

	public void setFirmantes(DTOFirmante[] firmantes) {
		this.firmantes = firmantes;
	}

}

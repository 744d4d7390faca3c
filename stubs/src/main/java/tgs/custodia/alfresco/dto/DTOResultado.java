/*
 * Stand-in (stubs/) for the outside document custody client library: what every result carries.
 * Code 1 means done, 5 nothing found; any other code is a failure.
 */
package tgs.custodia.alfresco.dto;

public class DTOResultado implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private boolean estado;
	private int codigoResultado;
	private String descripcionResultado;

	public boolean estadoOperacion() {
		return estado;
	}

	public int getCodigoResultado() {
		return codigoResultado;
	}

	public String getDescripcionResultado() {
		return descripcionResultado;
	}

	public void setResultado(boolean estado, int codigoResultado, String descripcionResultado) {
		this.estado = estado;
		this.codigoResultado = codigoResultado;
		this.descripcionResultado = descripcionResultado;
	}
}

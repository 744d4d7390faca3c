/*
 * Stand-in (stubs/) for the outside ticket authentication facade client: a response bean.
 */
package es.pelvovio.afirma.authentication.beans.xml;


public class GenerateTicketResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String codigo;
	private String descripcion;
	private String idTicket;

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

	public String getIdTicket() {
		return idTicket;
	}

	public void setIdTicket(String idTicket) {
		this.idTicket = idTicket;
	}

}

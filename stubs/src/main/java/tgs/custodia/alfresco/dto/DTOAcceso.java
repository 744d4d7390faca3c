/*
 * Stand-in (stubs/) for the outside document custody client library: a data transfer bean.
 */
package tgs.custodia.alfresco.dto;

public class DTOAcceso implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String usuario;
	private String contrasenya;

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getContrasenya() {
		return contrasenya;
	}

	public void setContrasenya(String contrasenya) {
		this.contrasenya = contrasenya;
	}

}

/*
 * Stand-in (stubs/) for the outside document custody client library: a data transfer bean.
 */
package tgs.custodia.alfresco.dto;

public class DTOResCrear extends DTOResultado implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String identificador;
	private String idEspecifico;
	private String pathObjeto;
	private String uuid;

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getIdEspecifico() {
		return idEspecifico;
	}

	public void setIdEspecifico(String idEspecifico) {
		this.idEspecifico = idEspecifico;
	}

	public String getPathObjeto() {
		return pathObjeto;
	}

	public void setPathObjeto(String pathObjeto) {
		this.pathObjeto = pathObjeto;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}

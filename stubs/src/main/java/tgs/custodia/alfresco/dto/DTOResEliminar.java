/*
 * Stand-in (stubs/) for the outside document custody client library: a result bean.
 */
package tgs.custodia.alfresco.dto;

public class DTOResEliminar extends DTOResultado {

	private static final long serialVersionUID = 1L;
}

/*
 * Stand-in (stubs/) for the outside @firma signature platform client: its checked exception.
 */
package es.pelvovio.afirma.client;

public class AfirmaException extends Exception {

	private static final long serialVersionUID = 1L;

	public AfirmaException(String message) {
		super(message);
	}
}

/*
 * Stand-in (stubs/) for the outside ticket authentication facade client: the client interface
 * with the members this project calls.
 */
package es.pelvovio.afirma.authentication;

import es.pelvovio.afirma.authentication.beans.xml.GenerateTicketResponse;
import es.pelvovio.afirma.authentication.beans.xml.GetTicketValInfoResponse;

public interface TicketClient {

	GenerateTicketResponse generateTicket(String webSessionId) throws Exception;

	GetTicketValInfoResponse getTicketValInfo(String ticketId, String webSessionId) throws Exception;
}

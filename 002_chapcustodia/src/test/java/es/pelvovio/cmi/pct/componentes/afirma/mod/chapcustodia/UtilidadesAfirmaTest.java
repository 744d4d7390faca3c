/*
 * Pins how UtilidadesAfirma maps signature form URIs and signature type URIs to short lowercase
 * names, and how it joins a type and a form into one format name.
 */
package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.utils.UtilidadesAfirma;

public class UtilidadesAfirmaTest {

	@Test
	public void traduceLasUrisDeFormatoYTipoDeFirma() {
		assertEquals("bes", UtilidadesAfirma.getSignatureFormFromURI("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:BES"));
		// The form URI loses its prefix and the form is lowercased, with "ES-X-L" ending as "x-l".
		assertEquals("x-l", UtilidadesAfirma.getSignatureFormFromURI("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:ES-X-L"));
		// A URI that is not a form URI gives null, while a plain string without the prefix comes
		// back unchanged.
		assertNull(UtilidadesAfirma.getSignatureFormFromURI("urn:ietf:rfc:3369"));
		assertEquals("otra", UtilidadesAfirma.getSignatureFormFromURI("otra"));

		assertEquals("cades", UtilidadesAfirma.getNativeSignatureTypeFromURI("http://uri.etsi.org/01733/v1.7.3#"));
		assertEquals("xades", UtilidadesAfirma.getNativeSignatureTypeFromURI("http://uri.etsi.org/01903/v1.3.2#"));
		assertEquals("pades", UtilidadesAfirma.getNativeSignatureTypeFromURI("urn:afirma:dss:1.0:profile:XSS:forms:PAdES"));

		// With the flag true, the type and the form are upper-cased and joined with a hyphen.
		assertEquals("CADES-BES", UtilidadesAfirma.componerFormatoFirma("cades", "bes", true));
	}
}

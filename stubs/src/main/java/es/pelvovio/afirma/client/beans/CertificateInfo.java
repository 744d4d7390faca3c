/*
 * Stand-in (stubs/) for the outside @firma client library: a certificate field as the platform
 * reports it (field identity and value). It shares its fields with the ticket facade's own class.
 */
package es.pelvovio.afirma.client.beans;

public class CertificateInfo extends es.pelvovio.afirma.authentication.beans.CertificateInfo {

	private static final long serialVersionUID = 1L;

	public CertificateInfo() {
	}

	public CertificateInfo(String fieldIdentity, String fieldValue) {
		super(fieldIdentity, fieldValue);
	}
}

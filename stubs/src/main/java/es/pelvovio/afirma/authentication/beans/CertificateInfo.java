/*
 * Stand-in (stubs/) for the outside ticket authentication facade client: a certificate field as the
 * facade reports it (field identity and value).
 */
package es.pelvovio.afirma.authentication.beans;

import java.io.Serializable;

public class CertificateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fieldIdentity;
	private String fieldValue;

	public CertificateInfo() {
	}

	public CertificateInfo(String fieldIdentity, String fieldValue) {
		this.fieldIdentity = fieldIdentity;
		this.fieldValue = fieldValue;
	}

	public String getFieldIdentity() {
		return fieldIdentity;
	}

	public void setFieldIdentity(String fieldIdentity) {
		this.fieldIdentity = fieldIdentity;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
}

/*
 * Stand-in (stubs/) for the outside remote signer client: the signature options.
 */
package es.pelvovio.afirma.signer.bean;

public final class SignatureConfig {

	private SignatureConfig() {
	}

	/** Formatos de firma; los mismos nombres que AfirmaClient.SignatureType. */
	public enum SignatureType {
		CAdES, XAdES, PAdES
	}

	/** EXPLICIT: firma separada de los datos; IMPLICIT: firma con los datos dentro. */
	public enum SignatureMode {
		EXPLICIT, IMPLICIT
	}
}

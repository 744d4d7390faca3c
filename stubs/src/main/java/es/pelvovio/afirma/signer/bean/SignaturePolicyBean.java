/*
 * Stand-in (stubs/) for the outside remote signer client: the signature policy bean.
 */
package es.pelvovio.afirma.signer.bean;


public class SignaturePolicyBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String identifier;
	private String identifierHash;
	private String identifierHashAlgorithm;
	private String qualifier;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifierHash() {
		return identifierHash;
	}

	public void setIdentifierHash(String identifierHash) {
		this.identifierHash = identifierHash;
	}

	public String getIdentifierHashAlgorithm() {
		return identifierHashAlgorithm;
	}

	public void setIdentifierHashAlgorithm(String identifierHashAlgorithm) {
		this.identifierHashAlgorithm = identifierHashAlgorithm;
	}

	public String getQualifier() {
		return qualifier;
	}

	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}

}

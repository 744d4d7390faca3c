/*
 * Stand-in (stubs/) for the outside @firma signature platform client: a response bean.
 */
package es.pelvovio.afirma.client.beans;


public class ArchiveRetrievalResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String result;
	private String signature;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

}

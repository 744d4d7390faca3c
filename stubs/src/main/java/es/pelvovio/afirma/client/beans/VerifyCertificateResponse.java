/*
 * Stand-in (stubs/) for the outside @firma signature platform client: a response bean.
 */
package es.pelvovio.afirma.client.beans;

import java.util.List;

public class VerifyCertificateResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String result;
	private String resultMessage;
	private List<CertificateInfo> certificateInfoList;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public List<CertificateInfo> getCertificateInfoList() {
		return certificateInfoList;
	}

	public void setCertificateInfoList(List<CertificateInfo> certificateInfoList) {
		this.certificateInfoList = certificateInfoList;
	}

}

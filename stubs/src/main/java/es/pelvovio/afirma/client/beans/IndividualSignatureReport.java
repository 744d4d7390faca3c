/*
 * Stand-in (stubs/) for the outside @firma signature platform client: a response bean.
 */
package es.pelvovio.afirma.client.beans;

import java.util.List;

public class IndividualSignatureReport implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String resultMajor;
	private String signatureOk;
	private String certificateB64;
	private String dateTimeStamp;
	private String signaturePolicyIdentifier;
	private List<CertificateInfo> certificateInfoList;

	public String getResultMajor() {
		return resultMajor;
	}

	public void setResultMajor(String resultMajor) {
		this.resultMajor = resultMajor;
	}

	public String getSignatureOk() {
		return signatureOk;
	}

	public void setSignatureOk(String signatureOk) {
		this.signatureOk = signatureOk;
	}

	public String getCertificateB64() {
		return certificateB64;
	}

	public void setCertificateB64(String certificateB64) {
		this.certificateB64 = certificateB64;
	}

	public String getDateTimeStamp() {
		return dateTimeStamp;
	}

	public void setDateTimeStamp(String dateTimeStamp) {
		this.dateTimeStamp = dateTimeStamp;
	}

	public String getSignaturePolicyIdentifier() {
		return signaturePolicyIdentifier;
	}

	public void setSignaturePolicyIdentifier(String signaturePolicyIdentifier) {
		this.signaturePolicyIdentifier = signaturePolicyIdentifier;
	}

	public List<CertificateInfo> getCertificateInfoList() {
		return certificateInfoList;
	}

	public void setCertificateInfoList(List<CertificateInfo> certificateInfoList) {
		this.certificateInfoList = certificateInfoList;
	}

}

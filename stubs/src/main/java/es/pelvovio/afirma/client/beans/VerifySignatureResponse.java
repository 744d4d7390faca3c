/*
 * Stand-in (stubs/) for the outside @firma signature platform client: a response bean.
 */
package es.pelvovio.afirma.client.beans;

import java.util.List;

public class VerifySignatureResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String result;
	private String resultMajor;
	private String resultMinor;
	private String resultMessage;
	private String archiveIdentifier;
	private String upgradedSignature;
	private String signatureForm;
	private String signatureType;
	private String verificationReport;
	private String signatureTimeStamp;
	private List<IndividualSignatureReport> individualSignatureReportlist;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultMajor() {
		return resultMajor;
	}

	public void setResultMajor(String resultMajor) {
		this.resultMajor = resultMajor;
	}

	public String getResultMinor() {
		return resultMinor;
	}

	public void setResultMinor(String resultMinor) {
		this.resultMinor = resultMinor;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getArchiveIdentifier() {
		return archiveIdentifier;
	}

	public void setArchiveIdentifier(String archiveIdentifier) {
		this.archiveIdentifier = archiveIdentifier;
	}

	public String getUpgradedSignature() {
		return upgradedSignature;
	}

	public void setUpgradedSignature(String upgradedSignature) {
		this.upgradedSignature = upgradedSignature;
	}

	public String getSignatureForm() {
		return signatureForm;
	}

	public void setSignatureForm(String signatureForm) {
		this.signatureForm = signatureForm;
	}

	public String getSignatureType() {
		return signatureType;
	}

	public void setSignatureType(String signatureType) {
		this.signatureType = signatureType;
	}

	public String getVerificationReport() {
		return verificationReport;
	}

	public void setVerificationReport(String verificationReport) {
		this.verificationReport = verificationReport;
	}

	public String getSignatureTimeStamp() {
		return signatureTimeStamp;
	}

	public void setSignatureTimeStamp(String signatureTimeStamp) {
		this.signatureTimeStamp = signatureTimeStamp;
	}

	public List<IndividualSignatureReport> getIndividualSignatureReportlist() {
		return individualSignatureReportlist;
	}

	public void setIndividualSignatureReportlist(List<IndividualSignatureReport> individualSignatureReportlist) {
		this.individualSignatureReportlist = individualSignatureReportlist;
	}

}

/*
 * Stand-in (stubs/) for the outside @firma signature platform client: the client interface with
 * the members this project calls. AfirmaClientImpl does the work locally with BouncyCastle.
 */
package es.pelvovio.afirma.client;

import es.pelvovio.afirma.client.beans.ArchiveRetrievalResponse;
import es.pelvovio.afirma.client.beans.VerifyCertificateResponse;
import es.pelvovio.afirma.client.beans.VerifySignatureResponse;

public interface AfirmaClient {

	/** Formatos de firma; los mismos nombres que SignatureConfig.SignatureType. */
	enum SignatureType {
		CAdES, XAdES, PAdES
	}

	/** Formas AdES a las que se puede actualizar una firma. */
	enum SignatureForm {
		BES, EPES, T, C, X, X_L, A
	}

	VerifySignatureResponse dssAfirmaVerify(String signatureB64) throws AfirmaException;

	VerifySignatureResponse dssAfirmaVerify(String signatureB64, String documentB64, String hashB64,
			SignatureType signatureType, String hashAlgorithm) throws AfirmaException;

	VerifySignatureResponse dssAfirmaUpgrade(String signatureB64, SignatureType signatureType, String hashAlgorithm,
			SignatureForm signatureForm) throws AfirmaException;

	VerifyCertificateResponse dssAfirmaVerifyCertificate(String certificateB64) throws AfirmaException;

	ArchiveRetrievalResponse dssAfirmaArchiveRetrieval(String transactionId) throws AfirmaException;
}

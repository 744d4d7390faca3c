/*
 * Stand-in (stubs/) for the outside @firma signature platform client. Nothing goes to a server:
 * signatures (CAdES only) and certificates are checked locally with BouncyCastle, and upgraded
 * signatures are kept in an in-memory archive for the life of the JVM. No time-stamp authority is
 * available, so an upgrade returns the signature as it came.
 */
package es.pelvovio.afirma.client;

import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

import es.pelvovio.afirma.client.beans.ArchiveRetrievalResponse;
import es.pelvovio.afirma.client.beans.CertificateInfo;
import es.pelvovio.afirma.client.beans.IndividualSignatureReport;
import es.pelvovio.afirma.client.beans.VerifyCertificateResponse;
import es.pelvovio.afirma.client.beans.VerifySignatureResponse;

public class AfirmaClientImpl implements AfirmaClient {

	public static final String SUCCESS = "urn:oasis:names:tc:dss:1.0:resultmajor:Success";
	public static final String REQUESTER_ERROR = "urn:oasis:names:tc:dss:1.0:resultmajor:RequesterError";
	public static final String RESPONDER_ERROR = "urn:oasis:names:tc:dss:1.0:resultmajor:ResponderError";
	public static final String VALID = "urn:afirma:dss:1.0:profile:XSS:resultmajor:ValidSignature";
	public static final String INVALID = "urn:afirma:dss:1.0:profile:XSS:resultmajor:InvalidSignature";
	public static final String CORE_VALID = "urn:afirma:dss:1.0:profile:XSS:detail:SignatureCore:code:ValidSignature";
	public static final String CORE_INVALID = "urn:afirma:dss:1.0:profile:XSS:detail:SignatureCore:code:InvalidSignature";
	public static final String CADES_URI = "http://uri.etsi.org/01733/v1.7.3#";
	public static final String BES_URN = "urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:BES";

	private static final Map<String, String> ARCHIVO = new ConcurrentHashMap<String, String>();

	/** La configuración ya validada no cambia nada aquí: no hay servidor al que conectar. */
	public AfirmaClientImpl(AfirmaConfiguration configuration) {
	}

	@Override
	public VerifySignatureResponse dssAfirmaVerify(String signatureB64) throws AfirmaException {
		return verificar(signatureB64, null);
	}

	@Override
	public VerifySignatureResponse dssAfirmaVerify(String signatureB64, String documentB64, String hashB64,
			SignatureType signatureType, String hashAlgorithm) throws AfirmaException {
		// Any format other than CAdES is refused with a requester error in this stub, unlike
		// @firma, which also validates XAdES and PAdES signatures; documentB64 and hashAlgorithm
		// are ignored here.
		if (null != signatureType && SignatureType.CAdES != signatureType) {
			return respuesta(REQUESTER_ERROR, "Solo se admiten firmas CAdES");
		}
		return verificar(signatureB64, hashB64);
	}

	@Override
	public VerifySignatureResponse dssAfirmaUpgrade(String signatureB64, SignatureType signatureType,
			String hashAlgorithm, SignatureForm signatureForm) throws AfirmaException {
		VerifySignatureResponse verificacion = dssAfirmaVerify(signatureB64, null, null, signatureType, null);
		if (!VALID.equals(verificacion.getResult())) {
			return verificacion;
		}
		// The signature is archived and returned unchanged in this stub, so the requested form
		// only appears in the message, unlike @firma, which returns the signature raised to that
		// form.
		String id = UUID.randomUUID().toString();
		ARCHIVO.put(id, signatureB64);
		verificacion.setResult(SUCCESS);
		verificacion.setResultMajor(SUCCESS);
		verificacion.setResultMessage("Firma actualizada y archivada (sin sello de tiempo: " + signatureForm + " no aplicado)");
		verificacion.setArchiveIdentifier(id);
		verificacion.setUpgradedSignature(signatureB64);
		return verificacion;
	}

	@Override
	public VerifyCertificateResponse dssAfirmaVerifyCertificate(String certificateB64) throws AfirmaException {
		VerifyCertificateResponse respuesta = new VerifyCertificateResponse();
		try {
			X509Certificate cert = CamposCertificado.leerCertificado(certificateB64);
			respuesta.setCertificateInfoList(campos(cert));
			try {
				// Only the certificate's date range is checked in this stub, unlike @firma, which
				// also checks the trust chain and revocation status.
				cert.checkValidity();
				respuesta.setResult(SUCCESS);
				respuesta.setResultMessage("Certificado válido");
			} catch (Exception e) {
				respuesta.setResult(RESPONDER_ERROR);
				respuesta.setResultMessage("El certificado no está vigente: " + e.getMessage());
			}
		} catch (Exception e) {
			respuesta.setResult(REQUESTER_ERROR);
			respuesta.setResultMessage("No se ha podido leer el certificado: " + e.getMessage());
		}
		return respuesta;
	}

	@Override
	public ArchiveRetrievalResponse dssAfirmaArchiveRetrieval(String transactionId) throws AfirmaException {
		ArchiveRetrievalResponse respuesta = new ArchiveRetrievalResponse();
		String firma = null == transactionId ? null : ARCHIVO.get(transactionId);
		respuesta.setResult(null == firma ? REQUESTER_ERROR : SUCCESS);
		respuesta.setSignature(firma);
		return respuesta;
	}

	private VerifySignatureResponse verificar(String signatureB64, String hashB64) {
		CMSSignedData cms;
		byte[] firma;
		try {
			firma = Base64.getMimeDecoder().decode(signatureB64);
			cms = new CMSSignedData(firma);
		} catch (Exception e) {
			return respuesta(REQUESTER_ERROR, "La firma no es CAdES: " + e.getMessage());
		}
		VerifySignatureResponse respuesta = respuesta(INVALID, "Firma no válida");
		respuesta.setSignatureType(CADES_URI);
		respuesta.setSignatureForm(BES_URN);
		IndividualSignatureReport informe = new IndividualSignatureReport();
		informe.setResultMajor(INVALID);
		informe.setSignatureOk(CORE_INVALID);
		respuesta.getIndividualSignatureReportlist().add(informe);
		try {
			// Only the first signer is verified and reported in this stub, unlike @firma, which
			// gives a report for each signature.
			SignerInformation firmante = cms.getSignerInfos().getSigners().iterator().next();
			if (null == cms.getSignedContent()) {
				// Firma explícita: se verifica sobre el resumen dado o, sin él, sobre el resumen firmado.
				byte[] resumen = null != hashB64 ? Base64.getMimeDecoder().decode(hashB64) : ASN1OctetString.getInstance(
						firmante.getSignedAttributes().get(CMSAttributes.messageDigest).getAttrValues().getObjectAt(0)).getOctets();
				cms = new CMSSignedData(Collections.singletonMap(firmante.getDigestAlgorithmID().getAlgorithm(), resumen), firma);
				firmante = cms.getSignerInfos().getSigners().iterator().next();
			}
			@SuppressWarnings("unchecked")
			X509CertificateHolder holder = (X509CertificateHolder) cms.getCertificates().getMatches(firmante.getSID()).iterator().next();
			X509Certificate cert = CamposCertificado.leerCertificado(holder.getEncoded());
			informe.setCertificateB64(Base64.getEncoder().encodeToString(holder.getEncoded()));
			informe.setCertificateInfoList(campos(cert));
			AttributeTable atributos = firmante.getSignedAttributes();
			Attribute fecha = null == atributos ? null : atributos.get(CMSAttributes.signingTime);
			if (null != fecha) {
				Date fechaFirma = Time.getInstance(fecha.getAttrValues().getObjectAt(0)).getDate();
				informe.setDateTimeStamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(fechaFirma));
			}
			// The signature is checked against the certificate carried inside it, so any self-made
			// certificate yields a valid result in this stub.
			boolean valida = firmante.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert));
			if (valida && null != hashB64) {
				Attribute resumen = atributos.get(CMSAttributes.messageDigest);
				valida = MessageDigest.isEqual(Base64.getMimeDecoder().decode(hashB64),
						ASN1OctetString.getInstance(resumen.getAttrValues().getObjectAt(0)).getOctets());
			}
			if (valida) {
				respuesta.setResult(VALID);
				respuesta.setResultMajor(VALID);
				respuesta.setResultMessage("Firma válida");
				informe.setResultMajor(VALID);
				informe.setSignatureOk(CORE_VALID);
			}
		} catch (Exception e) {
			respuesta.setResultMessage("Firma no válida: " + e.getMessage());
		}
		return respuesta;
	}

	private static VerifySignatureResponse respuesta(String resultado, String mensaje) {
		VerifySignatureResponse respuesta = new VerifySignatureResponse();
		respuesta.setResult(resultado);
		respuesta.setResultMajor(resultado);
		respuesta.setResultMessage(mensaje);
		respuesta.setIndividualSignatureReportlist(new ArrayList<IndividualSignatureReport>());
		return respuesta;
	}

	private static List<CertificateInfo> campos(X509Certificate cert) {
		List<CertificateInfo> lista = new ArrayList<CertificateInfo>();
		for (Map.Entry<String, String> campo : CamposCertificado.campos(cert).entrySet()) {
			lista.add(new CertificateInfo(campo.getKey(), campo.getValue()));
		}
		return lista;
	}
}

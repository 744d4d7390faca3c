/*
 * Stand-in (stubs/) for the outside @firma signature platform: reads the certificate fields that
 * the platform reports (field identity and value) from the X.509 certificate itself. The same
 * fields serve the signature client and the ticket facade.
 */
package es.pelvovio.afirma.client;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

public final class CamposCertificado {

	private CamposCertificado() {
	}

	public static X509Certificate leerCertificado(byte[] der) throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
	}

	public static X509Certificate leerCertificado(String certificadoB64) throws Exception {
		return leerCertificado(Base64.getMimeDecoder().decode(certificadoB64));
	}

	/**
	 * @return los campos del certificado en el orden en que se leen; los atributos ausentes no aparecen
	 */
	public static Map<String, String> campos(X509Certificate cert) {
		X500Name sujeto = X500Name.getInstance(cert.getSubjectX500Principal().getEncoded());
		String emisor = cert.getIssuerX500Principal().getName();
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ssZ");
		Map<String, String> campos = new LinkedHashMap<String, String>();
		campos.put("subject", cert.getSubjectX500Principal().getName());
		campos.put("idEmisor", emisor);
		campos.put("OrganizacionEmisora", emisor);
		campos.put("numeroSerie", cert.getSerialNumber().toString());
		campos.put("FECHACREACION", formato.format(cert.getNotBefore()));
		campos.put("FECHACADUCIDAD", formato.format(cert.getNotAfter()));
		String cif = sinPrefijo(valor(sujeto, BCStyle.ORGANIZATION_IDENTIFIER), "VATES-");
		campos.put("tipoCertificado", null == cif ? "DNIE PF FIRMA" : "FNMT Sello de Entidad PJ");
		poner(campos, "NIFResponsable", sinPrefijo(valor(sujeto, BCStyle.SERIALNUMBER), "IDCES-"));
		poner(campos, "nombreResponsable", valor(sujeto, BCStyle.GIVENNAME));
		String apellidos = valor(sujeto, BCStyle.SURNAME);
		if (null != apellidos) {
			String[] partes = apellidos.trim().split("\\s+", 2);
			poner(campos, "primerApellidoResponsable", partes[0]);
			poner(campos, "segundoApellidoResponsable", partes.length > 1 ? partes[1] : null);
		}
		poner(campos, "CIFENTIDAD", cif);
		poner(campos, "NOMBREENTIDAD", valor(sujeto, BCStyle.O));
		poner(campos, "razonSocial", valor(sujeto, BCStyle.O));
		poner(campos, "email", valor(sujeto, BCStyle.E));
		poner(campos, "PAIS", valor(sujeto, BCStyle.C));
		return campos;
	}

	private static void poner(Map<String, String> campos, String clave, String valor) {
		if (null != valor) {
			campos.put(clave, valor);
		}
	}

	private static String valor(X500Name nombre, ASN1ObjectIdentifier tipo) {
		RDN[] rdns = nombre.getRDNs(tipo);
		return rdns.length == 0 ? null : IETFUtils.valueToString(rdns[0].getFirst().getValue());
	}

	private static String sinPrefijo(String valor, String prefijo) {
		return null != valor && valor.startsWith(prefijo) ? valor.substring(prefijo.length()) : valor;
	}
}

/*
 * Generates a throwaway RSA key pair and an X.509 certificate for each fictitious person, and uses
 * Bouncy Castle to produce detached CAdES signatures with them. The certificate is signed with the
 * person's own private key under a fixed issuer name. Signatures carry the certificate and a
 * signing-time attribute. Static helpers give the Base64 SHA-256 digest of some bytes and wrap
 * bytes as a document.
 */
package es.pelvovio.cmi.pct.componentes.ejemplo;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;

import javax.activation.DataHandler;

import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import es.pelvovio.cmi.pct.componentes.documentos.DocumentoFactoria;

/**
 * Personas ficticias con su clave y certificado, y firmas CAdES explícitas hechas con ellas.
 */
final class CertificadosPrueba {

	final KeyPair claves;
	final X509Certificate certificado;

	CertificadosPrueba(String nif, String nombre, String apellidos) throws Exception {
		claves = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		// The subject carries the NIF as SERIALNUMBER with an IDCES- prefix, plus the given name,
		// the surname, and a CN made of surnames, name and NIF. For ("00000000T", "PRUEBA",
		// "PRUEBA PRUEBA") the CN is "PRUEBA PRUEBA PRUEBA - 00000000T". Values containing commas
		// or equals signs would break this DN string.
		X500Name sujeto = new X500Name("C=ES,SERIALNUMBER=IDCES-" + nif + ",GIVENNAME=" + nombre + ",SURNAME=" + apellidos
				+ ",CN=" + apellidos + " " + nombre + " - " + nif);
		long ahora = System.currentTimeMillis();
		// The serial number is the creation time in milliseconds, and validity runs one day
		// (86,400,000 ms) either side of it.
		certificado = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
				new X500Name("C=ES,O=AC FICTICIA DE PRUEBAS,CN=AC FICTICIA DE PRUEBAS"), BigInteger.valueOf(ahora),
				new Date(ahora - 86400000L), new Date(ahora + 86400000L), sujeto, claves.getPublic())
						.build(new JcaContentSignerBuilder("SHA256withRSA").build(claves.getPrivate())));
	}

	String certificadoB64() throws Exception {
		return Base64.getEncoder().encodeToString(certificado.getEncoded());
	}

	/** Firma CAdES explícita de los datos, con la fecha de firma indicada. */
	String firmar(byte[] datos, Date fecha) throws Exception {
		ContentSigner firmador = new JcaContentSignerBuilder("SHA256withRSA").build(claves.getPrivate());
		Hashtable<Object, Attribute> atributos = new Hashtable<Object, Attribute>();
		// The supplied signing time goes into the signed attributes in place of the one the
		// default generator would add, which lets callers back-date a signature.
		atributos.put(CMSAttributes.signingTime, new Attribute(CMSAttributes.signingTime, new DERSet(new Time(fecha))));
		CMSSignedDataGenerator generador = new CMSSignedDataGenerator();
		generador.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
				.setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(new AttributeTable(atributos)))
				.build(firmador, certificado));
		generador.addCertificates(new JcaCertStore(Collections.singletonList(certificado)));
		// Passing false leaves the data out of the CMS structure, so the signature is detached and
		// must be checked against the data or its hash.
		return Base64.getEncoder().encodeToString(generador.generate(new CMSProcessableByteArray(datos), false).getEncoded());
	}

	String firmar(byte[] datos) throws Exception {
		return firmar(datos, new Date());
	}

	/**
	 * Base64 of the SHA-256 digest, the form that requests pair with the hash type "SHA256".
	 */
	static String resumen(byte[] datos) throws Exception {
		return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(datos));
	}

	/**
	 * The factory decides whether the bytes stay in memory or go to a temporary file.
	 */
	static DataHandler documento(DocumentoFactoria factoria, byte[] datos) {
		return new DataHandler(factoria.getDocumentoPCT(datos, null));
	}
}

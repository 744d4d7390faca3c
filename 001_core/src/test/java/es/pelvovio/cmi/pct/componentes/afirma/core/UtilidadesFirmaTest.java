/*
 * Tests UtilidadesFirma against a real CMS signature built with Bouncy Castle and against the
 * table of configured digest names. The first test signs a short text with an explicit
 * signingTime, then expects the same Date back, and null for input that is not CMS.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;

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
import org.junit.Test;

import es.pelvovio.cmi.pct.componentes.afirma.core.utils.UtilidadesFirma;

public class UtilidadesFirmaTest {

	@Test
	public void obtieneLaFechaDeUnaFirmaCades() throws Exception {
		KeyPair claves = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		ContentSigner firmador = new JcaContentSignerBuilder("SHA256withRSA").build(claves.getPrivate());
		X500Name nombre = new X500Name("CN=ANA GARCIA LOPEZ, SERIALNUMBER=12345678Z, C=ES");
		// Subject and issuer are the same name, so the certificate is self-signed with the new key
		// pair and valid from now for one day.
		X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(nombre,
				BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 86400000L), nombre, claves.getPublic())
						.build(firmador));
		// Set to one hour ago and truncated to whole seconds, because the encoded time keeps no
		// milliseconds; without this the Date read back would not equal fecha.
		Date fecha = new Date((System.currentTimeMillis() - 3600000L) / 1000 * 1000);
		Hashtable<Object, Attribute> atributos = new Hashtable<Object, Attribute>();
		atributos.put(CMSAttributes.signingTime, new Attribute(CMSAttributes.signingTime, new DERSet(new Time(fecha))));
		CMSSignedDataGenerator generador = new CMSSignedDataGenerator();
		// Supplying the signingTime attribute here makes the signature carry the chosen time
		// instead of the moment of generation.
		generador.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
				.setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(new AttributeTable(atributos)))
				.build(firmador, cert));
		generador.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
		// false gives a detached signature without the content; obtenerFechaDeFirma reads only the
		// signer attributes.
		byte[] cades = generador.generate(new CMSProcessableByteArray("documento".getBytes(StandardCharsets.UTF_8)), false).getEncoded();

		assertEquals(fecha, UtilidadesFirma.obtenerFechaDeFirma(Base64.getEncoder().encodeToString(cades)));
		// This is valid Base64 whose bytes are not CMS, so the CMSSignedData constructor throws,
		// and the method logs the error and returns null.
		assertNull(UtilidadesFirma.obtenerFechaDeFirma(Base64.getEncoder().encodeToString("no es CMS".getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	public void traduceLosAlgoritmosDeResumenConfigurados() {
		assertEquals("SHA-256", UtilidadesFirma.traducirAlgoritmoHashJava("SHA256", null));
		// sha-512 is upper-cased and its dash removed, giving SHA512 before the switch.
		assertEquals("SHA-512", UtilidadesFirma.traducirAlgoritmoHashJava("sha-512", null));
		assertEquals("SHA-256", UtilidadesFirma.traducirAlgoritmoHashJava(null, "SHA256"));
		// MD2 has no case in the switch, so the default branch returns null.
		assertNull(UtilidadesFirma.traducirAlgoritmoHashJava("MD2", null));
	}
}

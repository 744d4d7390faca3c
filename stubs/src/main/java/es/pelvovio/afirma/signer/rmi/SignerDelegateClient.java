/*
 * Stand-in (stubs/) for the outside remote signer client. The remote signer (a signing server
 * with its keys) is not rebuilt: getSignerDelegateRemote() returns a local signer and nothing
 * listens on host:port. It makes a detached CAdES-BES over the precomputed digest it receives,
 * with a key pair and an entity seal certificate (CN = alias) made once per JVM for each alias.
 */
package es.pelvovio.afirma.signer.rmi;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSAbsentContent;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import es.pelvovio.afirma.signer.bean.SignatureConfig;

public class SignerDelegateClient {

	private static final Map<String, Object[]> CLAVES = new ConcurrentHashMap<String, Object[]>();

	private final String host;
	private final int port;

	public SignerDelegateClient(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public SignerDelegateRemote getSignerDelegateRemote() {
		return (digest, type, mode, alias, policy, dataIsHash, hashAlgorithm) -> {
			if (SignatureConfig.SignatureType.CAdES != type || !dataIsHash || SignatureConfig.SignatureMode.EXPLICIT != mode) {
				throw new IllegalArgumentException("El firmador de " + host + ":" + port
						+ " solo firma CAdES explícito sobre un resumen: " + type + " " + mode);
			}
			Object[] clave = claveDe(alias);
			String algoritmo = hashAlgorithm.toUpperCase(Locale.ROOT).replace("-", "") + "withRSA";
			DigestCalculatorProvider resumenDado = alg -> new DigestCalculator() {
				public AlgorithmIdentifier getAlgorithmIdentifier() {
					return alg;
				}

				public OutputStream getOutputStream() {
					return new ByteArrayOutputStream();
				}

				public byte[] getDigest() {
					return digest;
				}
			};
			CMSSignedDataGenerator generador = new CMSSignedDataGenerator();
			generador.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(resumenDado).build(
					new JcaContentSignerBuilder(algoritmo).build(((KeyPair) clave[0]).getPrivate()), (X509Certificate) clave[1]));
			generador.addCertificates(new JcaCertStore(Collections.singletonList(clave[1])));
			return generador.generate(new CMSAbsentContent(), false).getEncoded();
		};
	}

	private static Object[] claveDe(String alias) throws Exception {
		Object[] clave = CLAVES.get(alias);
		if (null == clave) {
			KeyPair par = KeyPairGenerator.getInstance("RSA").generateKeyPair();
			X500Name nombre = new X500Name("CN=" + alias + ", O=ORGANISMO DE PRUEBAS, 2.5.4.97=VATES-Q2800000H, C=ES");
			long ahora = System.currentTimeMillis();
			X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(nombre,
					BigInteger.valueOf(ahora), new Date(ahora - 86400000L), new Date(ahora + 365L * 86400000L), nombre,
					par.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(par.getPrivate())));
			clave = new Object[] { par, cert };
			Object[] previa = CLAVES.putIfAbsent(alias, clave);
			clave = null == previa ? clave : previa;
		}
		return clave;
	}
}

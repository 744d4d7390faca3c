package es.pelvovio.cmi.pct.componentes.afirma.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifrado del identificador de transacción de una firma para obtener un código seguro de
 * verificación (CSV) determinista: el mismo identificador y la misma clave dan siempre el mismo
 * código. AES-128 con la clave derivada por SHA-256 de la clave indicada; resultado en hexadecimal.
 */
public final class VerifirmaCifrado {

	/**
	 * Clave que se usa cuando no se indica ninguna.
	 */
	private static final String CLAVE_POR_DEFECTO = "VerifirmaCifrado.CSV";

	private VerifirmaCifrado() {
	}

	/**
	 * Cifra el identificador de transacción.
	 * 
	 * @param idTransaccion identificador de transacción de la firma
	 * @param clave clave de cifrado; null para la clave por defecto de la clase
	 * @return el identificador cifrado, en hexadecimal en mayúsculas
	 * @throws GeneralSecurityException si el cifrado no está disponible
	 */
	public static String encrypt(String idTransaccion, String clave) throws GeneralSecurityException {
		byte[] resumenClave = MessageDigest.getInstance("SHA-256")
				.digest((null == clave ? CLAVE_POR_DEFECTO : clave).getBytes(StandardCharsets.UTF_8));
		Cipher cifrador = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cifrador.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(resumenClave, 16), "AES"));
		byte[] cifrado = cifrador.doFinal(idTransaccion.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : cifrado) {
			hex.append(String.format(Locale.ROOT, "%02X", b));
		}
		return hex.toString();
	}
}

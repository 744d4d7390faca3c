/*
 * Stand-in (stubs/) for the outside validator library: only the members this project calls,
 * written from its callers and the public rules of the Spanish NIF/NIE and CIF.
 */
package es.pelvovio.cice.cmi.pct.componentes.validador;

import java.util.Locale;

/**
 * Validación de identificadores fiscales españoles.
 */
public final class Validador {

	private static final String LETRAS_NIF = "TRWAGMYFPDXBNJZSQVHLCKE";
	private static final String LETRAS_CONTROL_CIF = "JABCDEFGHI";

	private Validador() {
	}

	/**
	 * @param valor identificador
	 * @return true si es un NIF (DNI: 8 cifras y letra) o un NIE (X, Y o Z, 7 cifras y letra) válido
	 */
	public static boolean esNIF(String valor) {
		String v = normalizar(valor);
		if (v.matches("[XYZ][0-9]{7}[A-Z]")) {
			v = "XYZ".indexOf(v.charAt(0)) + v.substring(1);
		}
		if (!v.matches("[0-9]{8}[A-Z]")) {
			return false;
		}
		return LETRAS_NIF.charAt(Integer.parseInt(v.substring(0, 8)) % 23) == v.charAt(8);
	}

	/**
	 * @param valor identificador
	 * @return true si es un CIF válido: letra de organización, 7 cifras y dígito o letra de control
	 */
	public static boolean esCIF(String valor) {
		String v = normalizar(valor);
		if (!v.matches("[ABCDEFGHJNPQRSUVW][0-9]{7}[0-9A-J]")) {
			return false;
		}
		int suma = 0;
		for (int i = 1; i <= 7; i++) {
			int cifra = v.charAt(i) - '0';
			if (i % 2 == 1) {
				cifra *= 2;
				cifra = cifra / 10 + cifra % 10;
			}
			suma += cifra;
		}
		int control = (10 - suma % 10) % 10;
		char c = v.charAt(8);
		return c == (char) ('0' + control) || c == LETRAS_CONTROL_CIF.charAt(control);
	}

	private static String normalizar(String valor) {
		return null == valor ? "" : valor.trim().toUpperCase(Locale.ROOT);
	}
}

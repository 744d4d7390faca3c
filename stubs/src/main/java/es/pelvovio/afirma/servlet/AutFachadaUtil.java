/*
 * Stand-in (stubs/) for the outside ticket authentication facade library: the description of a
 * facade result code.
 */
package es.pelvovio.afirma.servlet;

public final class AutFachadaUtil {

	private AutFachadaUtil() {
	}

	public static String analisisErrorModulo(String resCode) {
		if ("0".equals(resCode)) {
			return "Autenticación correcta";
		} else if ("1".equals(resCode)) {
			return "El usuario ha cancelado la autenticación";
		} else if ("2".equals(resCode)) {
			return "No se ha podido validar el certificado";
		} else if ("3".equals(resCode)) {
			return "Ticket desconocido o caducado";
		}
		return "Error desconocido de la fachada de autenticación";
	}
}

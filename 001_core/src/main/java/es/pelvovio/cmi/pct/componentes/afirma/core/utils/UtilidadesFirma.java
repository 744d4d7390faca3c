package es.pelvovio.cmi.pct.componentes.afirma.core.utils;

import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilidades de firma comunes a los componentes: nombres de algoritmos de resumen,
 * fecha de firma de una firma CAdES, detalles del firmante y anagrama fiscal.
 */
public final class UtilidadesFirma {

	private static final Logger log = LoggerFactory.getLogger(UtilidadesFirma.class);

	private static final String NULO = "null";

	private UtilidadesFirma() {
	}

	/**
	 * Traduce el nombre de algoritmo de resumen configurado (SHA256, SHA-256, sha512, ...) al nombre
	 * de la JCA (SHA-256, SHA-512, ...).
	 * 
	 * @param algoritmo nombre configurado
	 * @param porDefecto nombre que se usa cuando el configurado es nulo o vacío
	 * @return el nombre Java del algoritmo, o null si no está soportado
	 */
	public static String traducirAlgoritmoHashJava(String algoritmo, String porDefecto) {
		String nombre = (null == algoritmo || algoritmo.trim().isEmpty()) ? porDefecto : algoritmo;
		if (null == nombre) {
			return null;
		}
		String normalizado = nombre.trim().toUpperCase(Locale.ROOT).replace("-", "").replace("_", "");
		switch (normalizado) {
		case "SHA1":
			return "SHA-1";
		case "SHA224":
			return "SHA-224";
		case "SHA256":
			return "SHA-256";
		case "SHA384":
			return "SHA-384";
		case "SHA512":
			return "SHA-512";
		default:
			return null;
		}
	}

	/**
	 * Obtiene la fecha de firma (atributo firmado signingTime) de una firma CAdES/CMS.
	 * 
	 * @param firmaB64 firma en Base64
	 * @return la fecha de firma, o null si la firma no la contiene o no se puede leer
	 */
	public static Date obtenerFechaDeFirma(String firmaB64) {
		Date fecha = null;
		try {
			CMSSignedData firma = new CMSSignedData(Base64.getMimeDecoder().decode(firmaB64));
			for (SignerInformation firmante : firma.getSignerInfos().getSigners()) {
				AttributeTable atributos = firmante.getSignedAttributes();
				Attribute signingTime = null == atributos ? null : atributos.get(CMSAttributes.signingTime);
				if (null != signingTime) {
					fecha = Time.getInstance(signingTime.getAttrValues().getObjectAt(0)).getDate();
					break;
				}
			}
		} catch (Exception e) {
			log.error("No se ha podido obtener la fecha de la firma: " + e);
		}
		return fecha;
	}

	/**
	 * Traduce los detalles del firmante, en el formato de
	 * ComponenteDatosCertificado.componerDetallesFirmante (&lt;clave&gt;valor&lt;/clave&gt;...), a un mapa.
	 * El texto "null" vuelve como valor nulo.
	 * 
	 * @param detalle detalles del firmante
	 * @return mapa clave-valor en el orden del texto; vacío si el texto es nulo o vacío
	 */
	public static Map<String, String> traducirDetallesFirmante(String detalle) {
		Map<String, String> campos = new LinkedHashMap<String, String>();
		int pos = 0;
		while (null != detalle && detalle.startsWith("<", pos)) {
			int finClave = detalle.indexOf('>', pos);
			if (finClave < 0) {
				break;
			}
			String clave = detalle.substring(pos + 1, finClave);
			String cierre = "</" + clave + ">";
			int finValor = detalle.indexOf(cierre, finClave + 1);
			if (finValor < 0) {
				break;
			}
			String valor = detalle.substring(finClave + 1, finValor);
			campos.put(clave, NULO.equals(valor) ? null : valor);
			pos = finValor + cierre.length();
		}
		return campos;
	}

	/**
	 * Anagrama fiscal de una persona física: las dos primeras letras del primer apellido, la primera
	 * del segundo apellido y la primera del nombre, en mayúsculas; las partes vacías se omiten. Si no
	 * queda ninguna letra se devuelve el identificador.
	 * 
	 * @param nombre nombre
	 * @param apellido1 primer apellido
	 * @param apellido2 segundo apellido
	 * @param identificador identificador (NIF) de la persona
	 * @return el anagrama fiscal
	 */
	public static String obtenerAnagramaFiscal(String nombre, String apellido1, String apellido2, String identificador) {
		StringBuilder anagrama = new StringBuilder();
		anagrama.append(iniciales(apellido1, 2)).append(iniciales(apellido2, 1)).append(iniciales(nombre, 1));
		return anagrama.length() > 0 ? anagrama.toString().toUpperCase(Locale.ROOT) : identificador;
	}

	private static String iniciales(String texto, int numero) {
		String limpio = null == texto ? "" : texto.trim();
		return limpio.substring(0, Math.min(numero, limpio.length()));
	}
}

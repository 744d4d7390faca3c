/*
 * Holds string constants shared by the signing module: a success result URI, default hash and
 * signature format values, and short codes for format, origin and custody result.
 */
package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.utils;

/**
 * Constantes varias utilizadas por el módulo de firma. 
 *
 */
public class ConstantesModulo {

	public static final String AFIRMA_RESPUESTA_OK = "urn:oasis:names:tc:dss:1.0:resultmajor:Success";
	public static final String MINIAPPLET_TIPO_HASH_DEFAULT ="SHA512withRSA";	
	public static final String MINIAPPLET_FORMATO_FIRMA_DEFAULT ="CAdES";
	public static final String ENI_FORMATO_FIRMA_CADES = "TF04";
	/**
	 * Origin codes are strings, so compare them with equals and not as numbers.
	 */
	public static final String ENI_ORIGEN_ADMINISTRACION ="1";
	public static final String ENI_ORIGEN_CIUDADANO ="0";
	public static final String CUSTODIA_FIRMA_OK ="1";
	
}

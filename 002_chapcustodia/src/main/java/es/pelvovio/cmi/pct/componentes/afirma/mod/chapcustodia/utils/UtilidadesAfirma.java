package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase de utilidades para conversión de formatos de firma.
 */
public class UtilidadesAfirma {
	
	private static final Logger log = LoggerFactory.getLogger(UtilidadesAfirma.class);
	
	/**
	 * Método que obtiene la versión corta de un formato de firma determinado.
	 * 
	 * @param uri
	 * 		Formato de firma largo, que se debe acortar. 
	 * @return
	 * 		Formato de firma corto.
	 */
	public static String getSignatureFormFromURI (String uri){
		// Matching is exact and case-sensitive. Unmatched input is logged and returned unchanged,
		// and null input yields null.
		String formato=uri;
		if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:BES".equals(uri)){
			formato ="bes";
		}else if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:EPES".equals(uri)){
			formato="epes";
		}else if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:ES-T".equals(uri)){
			formato="t";
		}else if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:ES-C".equals(uri)){
			formato="c";
		}else if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:ES-X".equals(uri)){
			formato="x";
		}else if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:ES-X-1".equals(uri)){
			formato="x-1";
		}else if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:ES-X-2".equals(uri)){
			formato="x-2";
		}else if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:ES-X-L".equals(uri)){
			formato="x-l";
		}else if ("urn:oasis:names:tc:dss:1.0:profiles:AdES:forms:ES-X-L-1".equals(uri)){
			formato="x-l-1";
		}else if ("urn:ietf:rfc:3369".equals(uri)){
			// RFC 3369 is plain CMS with no AdES form, so null is returned here, while
			// getNativeSignatureTypeFromURI maps it to "cms".
			formato=null;
		}else{
			log.error("No se ha podido traducir el formato de firma [{}]",uri);
		}
		return formato;
	} 
	
	/**
	 * Compone el formato de firma como "tipo-formato", opcionalmente en mayúsculas.
	 */
	public static final String componerFormatoFirma(String tipoFirma, String formatoFirma, boolean mayusculas) {
    	// Example: ("cades", "t", true) gives "CADES-T", and ("", "t", false) gives "t".
    	String dev = tipoFirma;
    	if (null != tipoFirma && !tipoFirma.isEmpty()){
			dev += "-";
		}
    	if (null != formatoFirma && !formatoFirma.isEmpty()){
    		dev = null == dev ? formatoFirma : dev + formatoFirma;
    	}
    	if (mayusculas && null != dev && !dev.isEmpty()){
    		dev = dev.toUpperCase();
    	}
    	return dev;
    }
	
	/**
	 * Método que obtiene el tipo de firma nativa para un URI de AFirma.
	 * 
	 * @param uri
	 * 		URI de AFirma para conversión.
	 * @return
	 * 		Tipo de firma nativa.
	 */
	public static String getNativeSignatureTypeFromURI (String uri){
		// A null uri throws NullPointerException here. Because aux is lower case, the mixed-case
		// literals below need equalsIgnoreCase.
		String aux=uri.toLowerCase();
		// Unmatched input is returned in its original casing, not lower-cased.
		String tipo=uri;
		if ("urn:ietf:rfc:2315".equals(aux)){
			tipo="pkcs7";
		}else if ("cms".equals(aux)){
			tipo="cms";
		}else if ("urn:afirma:dss:1.0:profile:XSS:forms:CMSWithTST".equalsIgnoreCase(aux)){
			tipo="cms-t";
		}else if ("urn:ietf:rfc:3275".equals(aux)){
			tipo="XMLSignature";
		}else if ("http://uri.etsi.org/01733/v1.7.3#".equals(aux)){
			tipo="cades";
		}else if ("http://uri.etsi.org/01903/v1.3.2#".equals(aux)){
			// All three XAdES namespace versions map to the same native type.
			tipo="xades";
		}else if ("http://uri.etsi.org/01903/v1.2.2#".equals(aux)){
			tipo="xades";
		}else if ("http://uri.etsi.org/01903/v1.1.1#".equals(aux)){
			tipo="xades";
		}else if ("urn:afirma:dss:1.0:profile:XSS:forms:ODF".equalsIgnoreCase(aux)){
			tipo="odf";
		}else if ("urn:afirma:dss:1.0:profile:XSS:forms:ODFWithTST".equalsIgnoreCase(aux)){
			tipo="odf-t";
		}else if ("urn:afirma:dss:1.0:profile:XSS:forms:PDF".equalsIgnoreCase(aux)){
			tipo="pdf";
		}else if ("urn:afirma:dss:1.0:profile:XSS:forms:PAdES".equalsIgnoreCase(aux)){
			tipo="pades";
		}else if ("urn:ietf:rfc:3369".equals(aux)){
			tipo="cms";
		}else{
			log.error("No se ha podido traducir el tipo de firma [{}]",uri);
		}
		return tipo;
	} 
	

	
	

}

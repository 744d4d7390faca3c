/*
 * Holds fixed string values for four code domains used in ENI metadata: elaboration states,
 * document formats, documentary types and signature formats. The elaboration, documentary and
 * signature domains pair a code constant with a description constant that shares its number, as
 * ESTADO_ELABORACION_EE01_CODIGO does with ESTADO_ELABORACION_EE01_DESCRIPCION, while the format
 * domain has only values. Only naming links a code to its description, and the class has no lookup
 * methods. Adding a code therefore means adding its description by hand.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.utils;

public class DominiosMetadatosENI {

	//Dominio estado elaboración ENI
	public static final String ESTADO_ELABORACION_EE01_CODIGO = "EE01";
	/**
	 * Elaboration state codes run EE01 to EE05, and each has a description constant below with the
	 * same suffix.
	 */
	public static final String ESTADO_ELABORACION_EE02_CODIGO = "EE02";
	public static final String ESTADO_ELABORACION_EE03_CODIGO = "EE03";
	public static final String ESTADO_ELABORACION_EE04_CODIGO = "EE04";
	public static final String ESTADO_ELABORACION_EE05_CODIGO = "EE05";
	
	/**
	 * These texts contain accented characters, so the encoding the source is saved in must match
	 * the one it is compiled with, or the strings come out altered.
	 */
	public static final String ESTADO_ELABORACION_EE01_DESCRIPCION = "Original";
	public static final String ESTADO_ELABORACION_EE02_DESCRIPCION = "Copia electrónica auténtica con cambio de formato";
	public static final String ESTADO_ELABORACION_EE03_DESCRIPCION = "Copia electrónica auténtica de documento papel";
	public static final String ESTADO_ELABORACION_EE04_DESCRIPCION = "Copia electrónica parcial auténtica";
	/**
	 * The text Otros is also TIPO_DOCUMENTAL_TD99_DESCRIPCION, so a description alone does not
	 * tell which domain it came from.
	 */
	public static final String ESTADO_ELABORACION_EE05_DESCRIPCION = "Otros";

	//Dominio de tipo de formato ENI
	public static final String TIPO_DOCUMENTO_GML = "GML";
	/**
	 * Each value equals its constant's suffix in upper case. String.equals is case-sensitive, so
	 * an input such as pdf does not match TIPO_DOCUMENTO_PDF unless its case is normalised first.
	 */
	public static final String TIPO_DOCUMENTO_WFS = "WFS";
	public static final String TIPO_DOCUMENTO_WMS = "WMS";
	public static final String TIPO_DOCUMENTO_GZIP = "GZIP";
	public static final String TIPO_DOCUMENTO_ZIP = "ZIP";
	public static final String TIPO_DOCUMENTO_AVI = "AVI";
	public static final String TIPO_DOCUMENTO_MPEG = "MPEG";
	public static final String TIPO_DOCUMENTO_MP4 = "MP4";
	public static final String TIPO_DOCUMENTO_WEBM = "WEBM";
	public static final String TIPO_DOCUMENTO_MP3 = "MP3";
	public static final String TIPO_DOCUMENTO_OGG = "OGG";
	public static final String TIPO_DOCUMENTO_OGA = "OGA";
	/**
	 * CSV here is a file format. The same string is FIRMA_FORMATO_TF01_DESCRIPCION in the
	 * signature domain, so values must not be compared across domains.
	 */
	public static final String TIPO_DOCUMENTO_CSV = "CSV";
	public static final String TIPO_DOCUMENTO_TXT = "TXT";
	public static final String TIPO_DOCUMENTO_HTML = "HTML";
	/**
	 * HTML and HTM are separate constants, as are JPG and JPEG, MHTML and MHT, and OGG and OGA. A
	 * check meant to accept both spellings must test each one.
	 */
	public static final String TIPO_DOCUMENTO_HTM = "HTM";
	public static final String TIPO_DOCUMENTO_CSS = "CSS";
	public static final String TIPO_DOCUMENTO_JPG = "JPG";
	public static final String TIPO_DOCUMENTO_JPEG = "JPEG";
	public static final String TIPO_DOCUMENTO_MHTML = "MHTML";
	public static final String TIPO_DOCUMENTO_MHT = "MHT";
	public static final String TIPO_DOCUMENTO_ODT = "ODT";
	public static final String TIPO_DOCUMENTO_ODS = "ODS";
	public static final String TIPO_DOCUMENTO_ODP = "ODP";
	public static final String TIPO_DOCUMENTO_ODG = "ODG";
	public static final String TIPO_DOCUMENTO_DOCX = "DOCX";
	public static final String TIPO_DOCUMENTO_XLSX = "XLSX";
	public static final String TIPO_DOCUMENTO_PPTX = "PPTX";
	public static final String TIPO_DOCUMENTO_PDF = "PDF";
	public static final String TIPO_DOCUMENTO_PNG = "PNG";
	public static final String TIPO_DOCUMENTO_RTF = "RTF";
	public static final String TIPO_DOCUMENTO_SVG = "SVG";
	public static final String TIPO_DOCUMENTO_TIFF = "TIFF";
	public static final String TIPO_DOCUMENTO_XML = "XML";

	//Dominio tipo documental ENI
	public static final String TIPO_DOCUMENTAL_TD01_CODIGO = "TD01";
	/**
	 * Documentary type codes run TD01 to TD20 and then jump to TD99, so a loop that builds codes
	 * from 1 to 20 misses TD99.
	 */
	public static final String TIPO_DOCUMENTAL_TD02_CODIGO = "TD02";
	public static final String TIPO_DOCUMENTAL_TD03_CODIGO = "TD03";
	public static final String TIPO_DOCUMENTAL_TD04_CODIGO = "TD04";
	public static final String TIPO_DOCUMENTAL_TD05_CODIGO = "TD05";

	public static final String TIPO_DOCUMENTAL_TD01_DESCRIPCION = "Resolución";
	public static final String TIPO_DOCUMENTAL_TD02_DESCRIPCION = "Acuerdo";
	public static final String TIPO_DOCUMENTAL_TD03_DESCRIPCION = "Contrato";
	public static final String TIPO_DOCUMENTAL_TD04_DESCRIPCION = "Convenio";
	public static final String TIPO_DOCUMENTAL_TD05_DESCRIPCION = "Declaración";

	public static final String TIPO_DOCUMENTAL_TD06_CODIGO = "TD06";
	public static final String TIPO_DOCUMENTAL_TD07_CODIGO = "TD07";
	public static final String TIPO_DOCUMENTAL_TD08_CODIGO = "TD08";
	public static final String TIPO_DOCUMENTAL_TD09_CODIGO = "TD09";

	public static final String TIPO_DOCUMENTAL_TD06_DESCRIPCION = "Comunicación";
	public static final String TIPO_DOCUMENTAL_TD07_DESCRIPCION = "Notificación";
	public static final String TIPO_DOCUMENTAL_TD08_DESCRIPCION = "Publicación";
	public static final String TIPO_DOCUMENTAL_TD09_DESCRIPCION = "Acuse de recibo";

	public static final String TIPO_DOCUMENTAL_TD10_CODIGO = "TD10";
	public static final String TIPO_DOCUMENTAL_TD11_CODIGO = "TD11";
	public static final String TIPO_DOCUMENTAL_TD12_CODIGO = "TD12";

	public static final String TIPO_DOCUMENTAL_TD10_DESCRIPCION = "Acta";
	public static final String TIPO_DOCUMENTAL_TD11_DESCRIPCION = "Certificado";
	public static final String TIPO_DOCUMENTAL_TD12_DESCRIPCION = "Diligencia";

	public static final String TIPO_DOCUMENTAL_TD13_CODIGO = "TD13";
	public static final String TIPO_DOCUMENTAL_TD13_DESCRIPCION = "Informe";

	public static final String TIPO_DOCUMENTAL_TD14_CODIGO = "TD14";
	public static final String TIPO_DOCUMENTAL_TD15_CODIGO = "TD15";
	public static final String TIPO_DOCUMENTAL_TD16_CODIGO = "TD16";
	public static final String TIPO_DOCUMENTAL_TD17_CODIGO = "TD17";
	public static final String TIPO_DOCUMENTAL_TD18_CODIGO = "TD18";
	public static final String TIPO_DOCUMENTAL_TD19_CODIGO = "TD19";
	public static final String TIPO_DOCUMENTAL_TD20_CODIGO = "TD20";

	public static final String TIPO_DOCUMENTAL_TD14_DESCRIPCION = "Solicitud";
	public static final String TIPO_DOCUMENTAL_TD15_DESCRIPCION = "Denuncia";
	public static final String TIPO_DOCUMENTAL_TD16_DESCRIPCION = "Alegación";
	public static final String TIPO_DOCUMENTAL_TD17_DESCRIPCION = "Recursos";
	public static final String TIPO_DOCUMENTAL_TD18_DESCRIPCION = "Comunicación ciudadano";
	public static final String TIPO_DOCUMENTAL_TD19_DESCRIPCION = "Factura";
	public static final String TIPO_DOCUMENTAL_TD20_DESCRIPCION = "Otros incautados";

	/**
	 * TD99 stands outside the numbered TD01 to TD20 run as the "Otros" type.
	 */
	public static final String TIPO_DOCUMENTAL_TD99_CODIGO = "TD99";
	public static final String TIPO_DOCUMENTAL_TD99_DESCRIPCION = "Otros";

	//Dominio de tipo de formato firma ENI
	public static final String FIRMA_FORMATO_TF01_CODIGO = "TF01";
	/**
	 * Signature format codes run TF01 to TF06, and the descriptions below keep the same suffixes.
	 */
	public static final String FIRMA_FORMATO_TF02_CODIGO = "TF02";
	public static final String FIRMA_FORMATO_TF03_CODIGO = "TF03";
	public static final String FIRMA_FORMATO_TF04_CODIGO = "TF04";
	public static final String FIRMA_FORMATO_TF05_CODIGO = "TF05";
	public static final String FIRMA_FORMATO_TF06_CODIGO = "TF06";

	//Dominio de tipo de formato firma ENI
	public static final String FIRMA_FORMATO_TF01_DESCRIPCION = "CSV";
	/**
	 * TF02 and TF03 differ only in XAdES packaging (internally detached or enveloped), and TF04
	 * and TF05 only in CAdES packaging. The code must therefore be chosen by how the signature is
	 * packaged, not only by its family.
	 */
	public static final String FIRMA_FORMATO_TF02_DESCRIPCION = "XAdES internally detached signature";
	public static final String FIRMA_FORMATO_TF03_DESCRIPCION = "XAdES enveloped signature";
	public static final String FIRMA_FORMATO_TF04_DESCRIPCION = "CAdES detached/explicit signature";
	public static final String FIRMA_FORMATO_TF05_DESCRIPCION = "CAdES attached/implicit signature";
	public static final String FIRMA_FORMATO_TF06_DESCRIPCION = "PAdES";
}

package es.pelvovio.cmi.pct.componentes.documentos;

import java.io.InputStream;

/**
 * Implementations may return null when a document can't be created, as DocumentoFactoria does
 * after logging the error.
 */
public interface IDocumentoFactoria {
	
	public static final String BEAN = "factoriaDocumentoPCT";
	/**
	 * Método encargado de crear un objeto @<Clas>DocumentoPCT</Clas> y devolverlo para
	 * que pueda ser usado en el trabajo del aplicativo.
	 * 
	 * @param data
	 * @param stream
	 * @return
	 */
	public DocumentoPCT getDocumentoPCT(byte[] data, InputStream stream);
	/**
	 * Limpieza manual del directorio temporal
	 */
	public void cleanTemporalDir();

}

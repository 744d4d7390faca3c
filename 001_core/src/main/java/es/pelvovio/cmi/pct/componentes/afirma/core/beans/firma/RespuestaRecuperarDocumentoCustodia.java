/*
 * Returns a document retrieved from custody: its content as a DataHandler together with its name,
 * MIME type and encoding, a DocumentoENI, and a secure verification code with its URL and a uuid.
 * All fields are set and read independently with no validation.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

import javax.activation.DataHandler;

public class RespuestaRecuperarDocumentoCustodia extends Respuesta {

	private static final long serialVersionUID = 6190688960937841362L;

	/**
	 * A javax.activation DataHandler wraps the data with its content type; the setter keeps the
	 * handler reference, so the content is read through it rather than held in this response.
	 */
	private DataHandler documentoStream;

	private String nombreDocumento;

	/**
	 * Stored apart from the DataHandler's own content type; nothing here keeps the two consistent.
	 */
	private String tipoMime;

	private String encoding;

	private DocumentoENI documentoENI;

	private String codigoSeguroVerificacion;

	private String urlCodigoSeguroVerificacion;

	private String uuid;

	public DataHandler getDocumentoStream() {
		return documentoStream;
	}

	public void setDocumentoStream(DataHandler documentoStream) {
		this.documentoStream = documentoStream;
	}

	public String getNombreDocumento() {
		return nombreDocumento;
	}

	public void setNombreDocumento(String nombreDocumento) {
		this.nombreDocumento = nombreDocumento;
	}

	public String getTipoMime() {
		return tipoMime;
	}

	public void setTipoMime(String tipoMime) {
		this.tipoMime = tipoMime;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public DocumentoENI getDocumentoENI() {
		return documentoENI;
	}

	public void setDocumentoENI(DocumentoENI documentoENI) {
		this.documentoENI = documentoENI;
	}

	public String getCodigoSeguroVerificacion() {
		return codigoSeguroVerificacion;
	}

	public void setCodigoSeguroVerificacion(String codigoSeguroVerificacion) {
		this.codigoSeguroVerificacion = codigoSeguroVerificacion;
	}

	public String getUrlCodigoSeguroVerificacion() {
		return urlCodigoSeguroVerificacion;
	}

	public void setUrlCodigoSeguroVerificacion(String urlCodigoSeguroVerificacion) {
		this.urlCodigoSeguroVerificacion = urlCodigoSeguroVerificacion;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}

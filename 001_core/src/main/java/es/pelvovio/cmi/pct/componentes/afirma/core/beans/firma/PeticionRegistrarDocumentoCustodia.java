/*
 * Request to register a document in custody. It holds the document stream with its name, MIME type
 * and encoding, an ENI-specific identifier, and a DocumentoENI with the document's metadata.
 * Unlike the server-signing request, it carries no certificate alias or signature and hash
 * formats. Its request id is the ENI identifier.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

import javax.activation.DataHandler;

public class PeticionRegistrarDocumentoCustodia extends Peticion {

    private static final long serialVersionUID = -787111908566689965L;

    /**
     * Kept by reference; getDocumentoStream returns the same DataHandler that was set, not a copy.
     */
    private DataHandler documentoStream;

    private String idEspecificoENI;

    private String nombreDocumento;

    private String tipoMime;

    private String encoding;

    /**
     * Nothing here checks this field, so it stays null unless setDocumentoENI is called, and any
     * edit to the shared object shows through the getter.
     */
    private DocumentoENI documentoENI;

    public DataHandler getDocumentoStream() {
        return documentoStream;
    }

    public void setDocumentoStream(DataHandler documentoStream) {
        this.documentoStream = documentoStream;
    }

    public String getIdEspecificoENI() {
        return idEspecificoENI;
    }

    public void setIdEspecificoENI(String idEspecificoENI) {
        this.idEspecificoENI = idEspecificoENI;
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

    /**
     * Reports idEspecificoENI directly, so a null identifier gives a null request id.
     */
    @Override
    public String getIdPeticion() {
        return idEspecificoENI;
    }

}

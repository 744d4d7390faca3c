/*
 * Gathers the inputs for a server-side signing request in one serializable bean. It holds a
 * certificate alias, signature and hash format names, the document stream with its name, MIME type
 * and encoding, and a DocumentoENI with the document's metadata. The three deprecated organism
 * fields keep working accessors, so existing callers still compile, with a deprecation warning.
 * getIdPeticion reports idEspecificoENI, the same value that getIdEspecificoENI returns.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

import javax.activation.DataHandler;

public class PeticionFirmaServidorCustodia extends Peticion {

    private static final long serialVersionUID = 3642950970108768279L;

    private String aliasCertificado;
    /**
     * formatoFirma and formatoFirmaENI are independent fields; setting one leaves the other
     * unchanged, so a caller must fill each one it relies on.
     */
    private String formatoFirma;
    private String formatoFirmaENI;
    private String tipoHash;
    /**
     * Although deprecated, these fields are still stored and returned exactly like the others, so
     * any value set through them is kept on the object.
     */
    @Deprecated
    private String tipoIdentificadorOrganismo;
    @Deprecated
    private String identificadorOrganismo;
    @Deprecated
    private String nombreOrganismo;
    /**
     * Held by reference; the getter returns the same DataHandler the caller passed in, not a copy.
     */
    private DataHandler documentoStream;
    private String idEspecificoENI;
    private String nombreDocumento;
    private String tipoMime;
    private String encoding;
    /**
     * Shared by reference, so editing a DocumentoENI that two requests both hold changes what each
     * of them returns.
     */
    private DocumentoENI documentoENI;

    public String getAliasCertificado() {
        return aliasCertificado;
    }

    public void setAliasCertificado(String aliasCertificado) {
        this.aliasCertificado = aliasCertificado;
    }

    public String getFormatoFirma() {
        return formatoFirma;
    }

    public void setFormatoFirma(String formatoFirma) {
        this.formatoFirma = formatoFirma;
    }

    public String getFormatoFirmaENI() {
        return formatoFirmaENI;
    }

    public void setFormatoFirmaENI(String formatoFirmaENI) {
        this.formatoFirmaENI = formatoFirmaENI;
    }

    public String getTipoHash() {
        return tipoHash;
    }

    public void setTipoHash(String tipoHash) {
        this.tipoHash = tipoHash;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getTipoIdentificadorOrganismo() {
        return tipoIdentificadorOrganismo;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setTipoIdentificadorOrganismo(String tipoIdentificadorOrganismo) {
        this.tipoIdentificadorOrganismo = tipoIdentificadorOrganismo;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getIdentificadorOrganismo() {
        return identificadorOrganismo;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setIdentificadorOrganismo(String identificadorOrganismo) {
        this.identificadorOrganismo = identificadorOrganismo;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getNombreOrganismo() {
        return nombreOrganismo;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setNombreOrganismo(String nombreOrganismo) {
        this.nombreOrganismo = nombreOrganismo;
    }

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
     * Returns idEspecificoENI as is, so two requests with the same ENI identifier report the same
     * id, and an unset identifier gives null.
     */
    @Override
    public String getIdPeticion() {
        return idEspecificoENI;
    }

}

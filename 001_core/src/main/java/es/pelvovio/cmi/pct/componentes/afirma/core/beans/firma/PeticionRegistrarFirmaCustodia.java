package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

import javax.activation.DataHandler;

/**
 * Request to register an already produced signature in custody, together with its hash, format,
 * policy and the signed document.
 */
public class PeticionRegistrarFirmaCustodia extends Peticion {

    private static final long serialVersionUID = -1075143465000579857L;

    /**
     * The signature is carried as a String. Any encoding is left to the caller; nothing here
     * converts it.
     */
    private String firma;
    private String formatoFirma;
    private String formatoFirmaENI;
    /**
     * hash and tipoHash are independent fields, and neither is computed from documentoStream here.
     */
    private String hash;
    private String tipoHash;
    private String politicaFirma;

    /**
     * Unlike the deprecated signer fields below, this one is not deprecated.
     */
    private String identificadorUsuario;

    /** Deprecated: Ya no se usa este parametro. */
    @Deprecated
    private String identificadorFirmante;
    /** Deprecated: Ya no se usa este parametro. */
    @Deprecated
    private String tipoIdentificadorFirmante;
    /** Deprecated: Ya no se usa este parametro. */
    @Deprecated
    private String nombreFirmante;
    /** Deprecated: Ya no se usa este parametro. */
    @Deprecated
    private String apellido1Firmante;
    /** Deprecated: Ya no se usa este parametro. */
    @Deprecated
    private String apellido2Firmante;
    /** Deprecated: Ya no se usa este parametro. */
    @Deprecated
    private String identificadorEmpresa;
    /** Deprecated: Ya no se usa este parametro. */
    @Deprecated
    private String razonSocial;

    /**
     * Kept by reference; the stream is not read or copied by this class.
     */
    private DataHandler documentoStream;

    private String idEspecificoENI;

    private String nombreDocumento;

    private String tipoMime;

    private String encoding;

    /**
     * Same DocumentoENI instance the caller set, so later changes to it are visible here.
     */
    private DocumentoENI documentoENI;

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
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

    public String getPoliticaFirma() {
        return politicaFirma;
    }

    public void setPoliticaFirma(String politicaFirma) {
        this.politicaFirma = politicaFirma;
    }

    public String getIdentificadorUsuario() {
        return identificadorUsuario;
    }

    public void setIdentificadorUsuario(String identificadorUsuario) {
        this.identificadorUsuario = identificadorUsuario;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getIdentificadorFirmante() {
        // Deprecated: the value is only held and returned. Nothing in this class reads it when the
        // request is built.
        return identificadorFirmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setIdentificadorFirmante(String identificadorFirmante) {
        this.identificadorFirmante = identificadorFirmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getTipoIdentificadorFirmante() {
        return tipoIdentificadorFirmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setTipoIdentificadorFirmante(String tipoIdentificadorFirmante) {
        this.tipoIdentificadorFirmante = tipoIdentificadorFirmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getNombreFirmante() {
        return nombreFirmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setNombreFirmante(String nombreFirmante) {
        this.nombreFirmante = nombreFirmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getApellido1Firmante() {
        return apellido1Firmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setApellido1Firmante(String apellido1Firmante) {
        this.apellido1Firmante = apellido1Firmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getApellido2Firmante() {
        return apellido2Firmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setApellido2Firmante(String apellido2Firmante) {
        this.apellido2Firmante = apellido2Firmante;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getIdentificadorEmpresa() {
        return identificadorEmpresa;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setIdentificadorEmpresa(String identificadorEmpresa) {
        this.identificadorEmpresa = identificadorEmpresa;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public String getRazonSocial() {
        return razonSocial;
    }

    /**
     * Deprecated: Ya no se usa este parametro.
     */
    @Deprecated
    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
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
     * Identified by idEspecificoENI only; firma, hash and the signer fields play no part. The id
     * is null until setIdEspecificoENI is called.
     */
    @Override
    public String getIdPeticion() {
        return idEspecificoENI;
    }

    /**
     * Returned as stored. It is not checked against tipoHash or the document contents.
     */
    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }



}

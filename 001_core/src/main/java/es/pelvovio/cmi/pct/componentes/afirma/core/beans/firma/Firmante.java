package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;

import java.io.Serializable;

/**
 * Aquí se almacenan los datos del firmante e información de su certificado.
 */
public class Firmante implements Serializable {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 5713695636152120190L;
    /**
     * Certificado codificado en Base 64.
     */
    private String certificado;

    /**
     * Serial Number. Número serie del certificado.
     */
    private String sid;

    /**
     * Issuer.
     */
    private String emisor;

    /**
     * ID del firmante.
     */
    private String identificador;
    /**
     * ID del firmante en caso de que sea una persona jurídica.
     */
    private String identificadorPersonaJuridica;

    /**
     * Anagrama fiscal de la empresa.
     */
    private String anagramaFiscal;

    /**
     * Nombre del firmante.
     */
    private String nombre;

    /**
     * Apellido1 del firmante.
     */
    private String apellido1;

    /**
     * Apellido2 del firmante.
     */
    private String apellido2;

    /**
     * Razón social del firmante. (En caso de que sea una persona jurídica)
     */
    private String razonSocial;

    /**
     * Información del certificado.
     */
    private DatosCertificado infoAfirma;

    /**
     * @return the certificado
     */
    public String getCertificado() {
        // Returned exactly as stored, still Base64. Nothing here decodes or validates it.
        return certificado;
    }

    /**
     * @param certificado the certificado to set
     */
    public void setCertificado(String certificado) {
        this.certificado = certificado;
    }

    /**
     * @return the sid
     */
    public String getSid() {
        // Independent of certificado. Setting the certificate does not fill this in, so the two
        // can disagree.
        return sid;
    }

    /**
     * @param sid the sid to set
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * @return the emisor
     */
    public String getEmisor() {
        // Like sid, this is never derived from certificado; callers fill it separately.
        return emisor;
    }

    /**
     * @param emisor the emisor to set
     */
    public void setEmisor(String emisor) {
        this.emisor = emisor;
    }

    /**
     * @return the identificador
     */
    public String getIdentificador() {
        return identificador;
    }

    /**
     * @param identificador the identificador to set
     */
    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    /**
     * @return the identificadorPersonaJuridica
     */
    public String getIdentificadorPersonaJuridica() {
        // Nothing ties this to razonSocial or anagramaFiscal. Any of them may be set without the
        // others.
        return identificadorPersonaJuridica;
    }

    /**
     * @param identificadorPersonaJuridica the identificadorPersonaJuridica to
     * set
     */
    public void setIdentificadorPersonaJuridica(String identificadorPersonaJuridica) {
        this.identificadorPersonaJuridica = identificadorPersonaJuridica;
    }

    /**
     * @return the anagramaFiscal
     */
    public String getAnagramaFiscal() {
        return anagramaFiscal;
    }

    /**
     * @param anagramaFiscal the anagramaFiscal to set
     */
    public void setAnagramaFiscal(String anagramaFiscal) {
        this.anagramaFiscal = anagramaFiscal;
    }

    /**
     * @return the nombre
     */
    public String getNombre() {
        // nombre and both apellidos are separate fields. No full name is built here, and each one
        // may be null.
        return nombre;
    }

    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * @return the apellido1
     */
    public String getApellido1() {
        return apellido1;
    }

    /**
     * @param apellido1 the apellido1 to set
     */
    public void setApellido1(String apellido1) {
        this.apellido1 = apellido1;
    }

    /**
     * @return the apellido2
     */
    public String getApellido2() {
        return apellido2;
    }

    /**
     * @param apellido2 the apellido2 to set
     */
    public void setApellido2(String apellido2) {
        this.apellido2 = apellido2;
    }

    /**
     * @return the razonSocial
     */
    public String getRazonSocial() {
        // Not linked to nombre or the apellidos; a signer may have both sets filled.
        return razonSocial;
    }

    /**
     * @param razonSocial the razonSocial to set
     */
    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    /**
     * @return the infoAfirma
     */
    public DatosCertificado getInfoAfirma() {
        // Returns the same DatosCertificado instance that was set, so changes made through it are
        // shared.
        return infoAfirma;
    }

    /**
     * @param infoAfirma the infoAfirma to set
     */
    public void setInfoAfirma(DatosCertificado infoAfirma) {
        this.infoAfirma = infoAfirma;
    }
}

package es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Datos del certificado del firmante.
 */
public class DatosCertificado implements Serializable {

    /**
     * Id para serialización.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identificador del emisor del certificado utilizado en la firma.
     */
    private String idEmisor;

    /**
     * Número de serie del certificado utilizado en la firma.
     */
    private String numeroSerie;

    /**
     * Descripción de la organización emisora del certificado de firma.
     */
    private String organizacionEmisora;

    /**
     * Organización emisora como viene en el certificado.
     */
    private String organizacionEmisoraCertificado;

    /**
     * Política de firma.
     */
    private String politica;

    /**
     * Versión de la política de firma.
     */
    private String versionPolitica;

    /**
     * Tipo de certificado.
     */
    private String tipoCertificado;

    /**
     * Datos del sujeto.
     */
    private String subject;

    /**
     * Fecha de creación del certificado.
     */
    private Date fechaCreacion;

    /**
     * Fecha de caducidad del certificado.
     */
    private Date fechaCaducidad;

    /**
     * Fecha desde la cual es válido el certificado.
     */
    private Date validoDesde;

    /**
     * Fecha hasta la cual es válido el certificado.
     */
    private Date validoHasta;

    /**
     * Uso del certificado.
     */
    private String usoCertificado;

    /**
     * Extensión del uso del certificado.
     */
    private String extensionUsoCertificado;

    /**
     * Clasificación del certificado.
     */
    private String clasificacion;

    /**
     * Responsable del certificado.
     */
    private DatosResponsable responsable;

    /**
     * Representación asociada al certificado.
     */
    private DatosRepresentacion representacion;

    /**
     * Tipo de afirma.
     */
    private String tipoAfirma;

    /**
     * Mapa de datos afirma.
     */
    private Map<String, String> datosAfirma;

    /**
     * Constructor por defecto.
     */
    public DatosCertificado() {

    }

    /**
     * Constructor copia de DatosCertificado.
     * 
     * @param datosCertificado
     *            los datos del certificado a copiar
     */
    public DatosCertificado(final DatosCertificado datosCertificado) {
        // Shallow copy: the Date fields, responsable, representacion and datosAfirma end up shared
        // with the source. Mutating a Date or the map through either object is visible in both.
        // Strings are immutable, so sharing them has no such effect. A null argument throws
        // NullPointerException on the first field read. Because this class keeps Object's identity
        // equality, the copy never equals the source.
        idEmisor = datosCertificado.idEmisor;
        numeroSerie = datosCertificado.numeroSerie;
        organizacionEmisora = datosCertificado.organizacionEmisora;
        organizacionEmisoraCertificado = datosCertificado.organizacionEmisoraCertificado;
        politica = datosCertificado.politica;
        versionPolitica = datosCertificado.versionPolitica;
        tipoCertificado = datosCertificado.tipoCertificado;
        subject = datosCertificado.subject;
        // The four Date fields are mutable and shared here. setTime on the copy's date moves the
        // source's date as well.
        fechaCreacion = datosCertificado.fechaCreacion;
        fechaCaducidad = datosCertificado.fechaCaducidad;
        validoDesde = datosCertificado.validoDesde;
        validoHasta = datosCertificado.validoHasta;
        usoCertificado = datosCertificado.usoCertificado;
        extensionUsoCertificado = datosCertificado.extensionUsoCertificado;
        clasificacion = datosCertificado.clasificacion;
        // responsable and representacion are copied by reference, not cloned.
        responsable = datosCertificado.responsable;
        representacion = datosCertificado.representacion;
        tipoAfirma = datosCertificado.tipoAfirma;
        // This is the same Map instance, so entries put into the copy appear in the source and the
        // other way round.
        datosAfirma = datosCertificado.datosAfirma;
    }

    /**
     * Devuelve el valor de idEmisor.
     *
     * @return el valor de idEmisor
     */
    public String getIdEmisor() {
        return idEmisor;
    }

    /**
     * Establece el valor de idEmisor.
     *
     * @param idEmisor
     *            el nuevo valor de idEmisor
     */
    public void setIdEmisor(final String idEmisor) {
        this.idEmisor = idEmisor;
    }

    /**
     * Devuelve el valor de numeroSerie.
     *
     * @return el valor de numeroSerie
     */
    public String getNumeroSerie() {
        return numeroSerie;
    }

    /**
     * Establece el valor de numeroSerie.
     *
     * @param numeroSerie
     *            el nuevo valor de numeroSerie
     */
    public void setNumeroSerie(final String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    /**
     * Devuelve el valor de organizacionEmisora.
     *
     * @return el valor de organizacionEmisora
     */
    public String getOrganizacionEmisora() {
        return organizacionEmisora;
    }

    /**
     * Establece el valor de organizacionEmisoraCertificado.
     *
     * @param organizacionEmisoraCertificado
     *            el nuevo valor de organizacionEmisoraCertificado
     */
    public void setOrganizacionEmisoraCertificado(final String organizacionEmisoraCertificado) {
        this.organizacionEmisoraCertificado = organizacionEmisoraCertificado;
    }

    /**
     * Devuelve el valor de organizacionEmisoraCertificado.
     *
     * @return el valor de organizacionEmisoraCertificado
     */
    public String getOrganizacionEmisoraCertificado() {
        return organizacionEmisoraCertificado;
    }

    /**
     * Establece el valor de organizacionEmisora.
     *
     * @param organizacionEmisora
     *            el nuevo valor de organizacionEmisora
     */
    public void setOrganizacionEmisora(final String organizacionEmisora) {
        this.organizacionEmisora = organizacionEmisora;
    }

    /**
     * Devuelve el valor de politica.
     *
     * @return el valor de politica
     */
    public String getPolitica() {
        return politica;
    }

    /**
     * Establece el valor de politica.
     *
     * @param politica
     *            el nuevo valor de politica
     */
    public void setPolitica(final String politica) {
        this.politica = politica;
    }

    /**
     * Devuelve el valor de versionPolitica.
     *
     * @return el valor de versionPolitica
     */
    public String getVersionPolitica() {
        return versionPolitica;
    }

    /**
     * Establece el valor de versionPolitica.
     *
     * @param versionPolitica
     *            el nuevo valor de versionPolitica
     */
    public void setVersionPolitica(final String versionPolitica) {
        this.versionPolitica = versionPolitica;
    }

    /**
     * Devuelve el valor de tipoCertificado.
     *
     * @return el valor de tipoCertificado
     */
    public String getTipoCertificado() {
        return tipoCertificado;
    }

    /**
     * Establece el valor de tipoCertificado.
     *
     * @param tipoCertificado
     *            el nuevo valor de tipoCertificado
     */
    public void setTipoCertificado(final String tipoCertificado) {
        this.tipoCertificado = tipoCertificado;
    }

    /**
     * Devuelve el valor de subject.
     *
     * @return el valor de subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Establece el valor de subject.
     *
     * @param subject
     *            el nuevo valor de subject
     */
    public void setSubject(final String subject) {
        this.subject = subject;
    }

    /**
     * Devuelve el valor de fechaCreacion.
     *
     * @return el valor de fechaCreacion
     */
    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    /**
     * Establece el valor de fechaCreacion.
     *
     * @param fechaCreacion
     *            el nuevo valor de fechaCreacion
     */
    public void setFechaCreacion(final Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    /**
     * Devuelve el valor de fechaCaducidad.
     *
     * @return el valor de fechaCaducidad
     */
    public Date getFechaCaducidad() {
        // Returns the stored Date itself. A caller that modifies it changes this object and any
        // copy sharing the instance.
        return fechaCaducidad;
    }

    /**
     * Establece el valor de fechaCaducidad.
     *
     * @param fechaCaducidad
     *            el nuevo valor de fechaCaducidad
     */
    public void setFechaCaducidad(final Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    /**
     * Devuelve el valor de validoDesde.
     *
     * @return el valor de validoDesde
     */
    public Date getValidoDesde() {
        return validoDesde;
    }

    /**
     * Establece el valor de validoDesde.
     *
     * @param validoDesde
     *            el nuevo valor de validoDesde
     */
    public void setValidoDesde(final Date validoDesde) {
        // No ordering is enforced between validoDesde and validoHasta, or between fechaCreacion
        // and fechaCaducidad. Any combination, including null, is accepted.
        this.validoDesde = validoDesde;
    }

    /**
     * Devuelve el valor de validoHasta.
     *
     * @return el valor de validoHasta
     */
    public Date getValidoHasta() {
        return validoHasta;
    }

    /**
     * Establece el valor de validoHasta.
     *
     * @param validoHasta
     *            el nuevo valor de validoHasta
     */
    public void setValidoHasta(final Date validoHasta) {
        this.validoHasta = validoHasta;
    }

    /**
     * Devuelve el valor de usoCertificado.
     *
     * @return el valor de usoCertificado
     */
    public String getUsoCertificado() {
        return usoCertificado;
    }

    /**
     * Establece el valor de usoCertificado.
     *
     * @param usoCertificado
     *            el nuevo valor de usoCertificado
     */
    public void setUsoCertificado(final String usoCertificado) {
        this.usoCertificado = usoCertificado;
    }

    /**
     * Devuelve el valor de extensionUsoCertificado.
     *
     * @return el valor de extensionUsoCertificado
     */
    public String getExtensionUsoCertificado() {
        return extensionUsoCertificado;
    }

    /**
     * Establece el valor de extensionUsoCertificado.
     *
     * @param extensionUsoCertificado
     *            el nuevo valor de extensionUsoCertificado
     */
    public void setExtensionUsoCertificado(final String extensionUsoCertificado) {
        this.extensionUsoCertificado = extensionUsoCertificado;
    }

    /**
     * Devuelve el valor de clasificacion.
     *
     * @return el valor de clasificacion
     */
    public String getClasificacion() {
        return clasificacion;
    }

    /**
     * Establece el valor de clasificacion.
     *
     * @param clasificacion
     *            el nuevo valor de clasificacion
     */
    public void setClasificacion(final String clasificacion) {
        this.clasificacion = clasificacion;
    }

    /**
     * Devuelve el valor de responsable.
     *
     * @return el valor de responsable
     */
    public DatosResponsable getResponsable() {
        return responsable;
    }

    /**
     * Establece el valor de responsable.
     *
     * @param responsable
     *            el nuevo valor de responsable
     */
    public void setResponsable(final DatosResponsable responsable) {
        this.responsable = responsable;
    }

    /**
     * Devuelve el valor de representacion.
     *
     * @return el valor de representacion
     */
    public DatosRepresentacion getRepresentacion() {
        return representacion;
    }

    /**
     * Establece el valor de representacion.
     *
     * @param representacion
     *            el nuevo valor de representacion
     */
    public void setRepresentacion(final DatosRepresentacion representacion) {
        this.representacion = representacion;
    }

    /**
     * Devuelve el valor de tipoAfirma.
     *
     * @return el valor de tipoAfirma
     */
    public String getTipoAfirma() {
        return tipoAfirma;
    }

    /**
     * Establece el valor de tipoAfirma.
     *
     * @param tipoAfirma
     *            el nuevo valor de tipoAfirma
     */
    public void setTipoAfirma(final String tipoAfirma) {
        this.tipoAfirma = tipoAfirma;
    }

    /**
     * Devuelve el valor de datosAfirma.
     *
     * @return el valor de datosAfirma
     */
    public Map<String, String> getDatosAfirma() {
        // Returns the live map, which may be null. Changes made by the caller are visible here and
        // in any copy sharing it.
        return datosAfirma;
    }

    /**
     * Establece el valor de datosAfirma.
     *
     * @param datosAfirma
     *            el nuevo valor de datosAfirma
     */
    public void setDatosAfirma(final Map<String, String> datosAfirma) {
        // Stored without copying, so the caller can still change the map. Serializing this object
        // also serializes the map, so a map implementation that is not Serializable makes
        // serialization fail.
        this.datosAfirma = datosAfirma;
    }

}

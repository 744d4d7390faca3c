/*
 * Carries a document's descriptive metadata together with the list of FirmaDocumentoENI signatures
 * attached to it, as a serializable bean with plain accessors. Nothing is validated or defaulted.
 * Each setter keeps the exact reference it receives, and each getter hands back that same
 * reference. A change made through one holder therefore shows in every other holder of the object.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class DocumentoENI implements Serializable {

    private static final long serialVersionUID = -5154929512117076638L;

    private String versionNTI;

    private String identificador;

    private String idioma;

    /**
     * Holds the caller's list itself, not a copy, so items added later through either the caller's
     * reference or getOrganismos appear here; it stays null until set.
     */
    private List<String> organismos;

    /**
     * Calendar is mutable, so calling set on the object returned by getFecha changes this
     * document's date in place.
     */
    private Calendar fecha;

    /**
     * Defaults to false when setOrigen is never called, because a primitive boolean cannot be
     * null.
     */
    private boolean origen;

    private String estadoElaboracion;

    private String formato;

    private String tipoDocumental;

    private String identificadorOrigen;

    /**
     * Null until setFirmasAvalan runs, so code that loops over getFirmasAvalan must handle null as
     * well as an empty list.
     */
    private List<FirmaDocumentoENI> firmasAvalan;

    public String getVersionNTI() {
        return versionNTI;
    }

    public void setVersionNTI(String versionNTI) {
        this.versionNTI = versionNTI;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public String getIdentificadorOrigen() {
        return identificadorOrigen;
    }

    public void setIdentificadorOrigen(String identificadorOrigen) {
        this.identificadorOrigen = identificadorOrigen;
    }

    public List<String> getOrganismos() {
        return organismos;
    }

    public void setOrganismos(List<String> organismos) {
        this.organismos = organismos;
    }

    public Calendar getFecha() {
        return fecha;
    }

    public void setFecha(Calendar fecha) {
        this.fecha = fecha;
    }

    public boolean isOrigen() {
        return origen;
    }

    public void setOrigen(boolean origen) {
        this.origen = origen;
    }

    public String getEstadoElaboracion() {
        return estadoElaboracion;
    }

    public void setEstadoElaboracion(String estadoElaboracion) {
        this.estadoElaboracion = estadoElaboracion;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

    public String getTipoDocumental() {
        return tipoDocumental;
    }

    public void setTipoDocumental(String tipoDocumental) {
        this.tipoDocumental = tipoDocumental;
    }

    public List<FirmaDocumentoENI> getFirmasAvalan() {
        return firmasAvalan;
    }

    public void setFirmasAvalan(List<FirmaDocumentoENI> firmasAvalan) {
        this.firmasAvalan = firmasAvalan;
    }



}

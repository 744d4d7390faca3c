package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import java.io.Serializable;

/**
 * Firma que avala un documento ENI: tipo de firma y código seguro de verificación.
 */
public class FirmaDocumentoENI implements Serializable {

    private static final long serialVersionUID = 3012776218546120583L;

    private String tipoFirma;

    private String definicionCSV;

    private String valorCSV;

    /**
     * @return el tipo de firma ENI (p.e. TF04)
     */
    public String getTipoFirma() {
        return tipoFirma;
    }

    /**
     * @param tipoFirma el tipo de firma ENI a asignar
     */
    public void setTipoFirma(String tipoFirma) {
        this.tipoFirma = tipoFirma;
    }

    /**
     * @return la definición (regulación) del CSV
     */
    public String getDefinicionCSV() {
        return definicionCSV;
    }

    /**
     * @param definicionCSV la definición del CSV a asignar
     */
    public void setDefinicionCSV(String definicionCSV) {
        this.definicionCSV = definicionCSV;
    }

    /**
     * @return el valor del CSV
     */
    public String getValorCSV() {
        return valorCSV;
    }

    /**
     * @param valorCSV el valor del CSV a asignar
     */
    public void setValorCSV(String valorCSV) {
        this.valorCSV = valorCSV;
    }

}

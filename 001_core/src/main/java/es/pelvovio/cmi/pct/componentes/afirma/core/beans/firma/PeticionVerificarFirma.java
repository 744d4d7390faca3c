package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

/**
 * Parámetros de entrada del método verificarFirma.
 */
public class PeticionVerificarFirma extends Peticion {

    private static final long serialVersionUID = 6218810384476731905L;

    /**
     * Prefijo del identificador de la petición, seguido de los milisegundos actuales.
     */
    public static final String ID_ESPECIFICO = "VRF_";

    /**
     * Firma en Base64.
     */
    private String firma;

    /**
     * Formato de la firma (p.e. CAdES).
     */
    private String formatoFirma;

    /**
     * Algoritmo del resumen.
     */
    private String tipoHash;

    /**
     * Resumen del documento firmado en Base64.
     */
    private String hash;

    /**
     * @return la firma en Base64
     */
    public String getFirma() {
        return firma;
    }

    /**
     * @param firma la firma en Base64 a asignar
     */
    public void setFirma(String firma) {
        this.firma = firma;
    }

    /**
     * @return el formato de firma
     */
    public String getFormatoFirma() {
        return formatoFirma;
    }

    /**
     * @param formatoFirma el formato de firma a asignar
     */
    public void setFormatoFirma(String formatoFirma) {
        this.formatoFirma = formatoFirma;
    }

    /**
     * @return el algoritmo del resumen
     */
    public String getTipoHash() {
        return tipoHash;
    }

    /**
     * @param tipoHash el algoritmo del resumen a asignar
     */
    public void setTipoHash(String tipoHash) {
        this.tipoHash = tipoHash;
    }

    /**
     * @return el resumen en Base64
     */
    public String getHash() {
        return hash;
    }

    /**
     * @param hash el resumen en Base64 a asignar
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public String getIdPeticion() {

        return ID_ESPECIFICO + System.currentTimeMillis();
    }

}

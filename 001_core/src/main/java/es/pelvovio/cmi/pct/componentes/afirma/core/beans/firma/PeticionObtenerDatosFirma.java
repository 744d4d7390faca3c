package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

/**
 * Parámetros de entrada del método obtenerDatosFirma.
 */
public class PeticionObtenerDatosFirma extends Peticion {

    private static final long serialVersionUID = -3391254788012556904L;

    /**
     * Prefijo del identificador de la petición, seguido de los milisegundos actuales.
     */
    public static final String ID_ESPECIFICO = "ODF_";

    /**
     * Firma en Base64.
     */
    private String firma;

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

    @Override
    public String getIdPeticion() {

        return ID_ESPECIFICO + System.currentTimeMillis();
    }

}

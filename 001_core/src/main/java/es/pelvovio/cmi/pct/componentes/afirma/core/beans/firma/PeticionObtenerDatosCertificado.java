/*
 * Request carrying one certificate string, whose request id is built anew on every call instead of
 * being stored.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

/**
 * Parámetros de entrada del método obtenerDatosCertificado.
 */
public class PeticionObtenerDatosCertificado extends Peticion {

    private static final long serialVersionUID = 5742719077480279487L;

    public static final String ID_ESPECIFICO = "ODC_";

    private String certificado;

    /**
     * @return the certificado
     */
    public String getCertificado() {
        return certificado;
    }

    /**
     * @param certificado the certificado to set
     */
    public void setCertificado(String certificado) {
        this.certificado = certificado;
    }

    @Override
    public String getIdPeticion() {

        // Joins the prefix with the current clock in milliseconds: if the clock reads 42, the
        // result is "ODC_42". Calls made in different milliseconds give different ids, while calls
        // within the same millisecond give equal ones.
        return ID_ESPECIFICO + System.currentTimeMillis();
    }



}

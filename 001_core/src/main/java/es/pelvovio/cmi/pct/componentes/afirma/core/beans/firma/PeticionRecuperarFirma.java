/*
 * Request for retrieving a signature, identified by a signing transaction id and a custody id. It
 * also carries version strings for the signing and custody platforms.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

/**
 * Parámetros de entrada del método recuperarFirma.
 */
public class PeticionRecuperarFirma extends Peticion {

    /**
     * UID de la clase.
     */
    private static final long serialVersionUID = 4063251399363851042L;

    /**
     * Identificador de la transacción de firma.
     */
    private String idTransaccionFirma;

    private String idCustodia;

    /**
     * Neither version field takes part in getIdPeticion, so two requests that differ only in their
     * versions report the same id.
     */
    private String versionPlataformaFirma;

    private String versionPlataformaCustodia;

    public String getIdTransaccionFirma() {
        return idTransaccionFirma;
    }

    public void setIdTransaccionFirma(String idTransaccionFirma) {
        this.idTransaccionFirma = idTransaccionFirma;
    }

    public String getIdCustodia() {
        return idCustodia;
    }

    public void setIdCustodia(String idCustodia) {
        this.idCustodia = idCustodia;
    }

    public String getVersionPlataformaFirma() {
	return versionPlataformaFirma;
    }

    public void setVersionPlataformaFirma(String versionPlataformaFirma) {
	this.versionPlataformaFirma = versionPlataformaFirma;
    }

    public String getVersionPlataformaCustodia() {
	return versionPlataformaCustodia;
    }

    public void setVersionPlataformaCustodia(String versionPlataformaCustodia) {
	this.versionPlataformaCustodia = versionPlataformaCustodia;
    }

    @Override
    public String getIdPeticion() {
        // Builds the text from both ids at call time. For example, with idTransaccionFirma unset
        // and idCustodia "C9" it gives "Id transacción firma [null] e Id Custodia [C9]".
        return new StringBuilder("Id transacción firma [")
                .append(idTransaccionFirma).append("] e Id Custodia [")
                .append(idCustodia).append("]").toString();
    }



}

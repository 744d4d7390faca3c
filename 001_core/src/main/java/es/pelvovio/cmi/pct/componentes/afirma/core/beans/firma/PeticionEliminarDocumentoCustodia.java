/*
 * Request that names one custody document by idCustodia, which also serves as its request
 * identifier.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

public class PeticionEliminarDocumentoCustodia extends Peticion {

    private static final long serialVersionUID = -1775738652896532424L;

    private String idCustodia;

    public String getIdCustodia() {
        return idCustodia;
    }

    public void setIdCustodia(String idCustodia) {
        this.idCustodia = idCustodia;
    }

    /**
     * Adds no prefix or formatting, and returns null until setIdCustodia runs.
     */
    @Override
    public String getIdPeticion() {
        return idCustodia;
    }

}

/*
 * Request that locates a custody document by its custody id and signing transaction id, plus a
 * custody platform version string. Its request id is readable text built from the two ids.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

public class PeticionRecuperarDocumentoCustodia extends Peticion {

    private static final long serialVersionUID = -5985128500553651819L;

    private String idCustodia;

    private String idTransaccionFirma;

    private String versionPlataformaCustodia;

    public String getIdCustodia() {
        return idCustodia;
    }

    public void setIdCustodia(String idCustodia) {
        this.idCustodia = idCustodia;
    }

    public String getIdTransaccionFirma() {
        return idTransaccionFirma;
    }

    public void setIdTransaccionFirma(String idTransaccionFirma) {
        this.idTransaccionFirma = idTransaccionFirma;
    }

    public String getVersionPlataformaCustodia() {
        return versionPlataformaCustodia;
    }

    public void setVersionPlataformaCustodia(String versionPlataformaCustodia) {
        this.versionPlataformaCustodia = versionPlataformaCustodia;
    }

    @Override
    public String getIdPeticion() {
        // Builds the id from the current field values on each call. With idTransaccionFirma "T1"
        // and idCustodia "C9" it yields "Id transacción firma [T1] e Id Custodia [C9]", and an
        // unset field shows as null inside its brackets.
        return new StringBuilder("Id transacción firma [")
                .append(idTransaccionFirma).append("] e Id Custodia [")
                .append(idCustodia).append("]").toString();
    }

}

/*
 * Request bean that pairs a document stream with an ENI-specific identifier and the name of an
 * alternative hash type. Its request identifier is that same ENI identifier.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Peticion;

import javax.activation.DataHandler;

public class PeticionComponerInfoParaFirma extends Peticion {

    private static final long serialVersionUID = 5952573789605803511L;

    private String idEspecificoENI;
    private String tipoHashAlternativo;

    /**
     * Kept by reference; getDocumentoStream returns the very DataHandler that was set.
     */
    private DataHandler documentoStream;

    public String getIdEspecificoENI() {
        return idEspecificoENI;
    }

    public void setIdEspecificoENI(String idEspecificoENI) {
        this.idEspecificoENI = idEspecificoENI;
    }

    public String getTipoHashAlternativo() {
        return tipoHashAlternativo;
    }

    public void setTipoHashAlternativo(String tipoHashAlternativo) {
        this.tipoHashAlternativo = tipoHashAlternativo;
    }

    public DataHandler getDocumentoStream() {
        return documentoStream;
    }

    public void setDocumentoStream(DataHandler documentoStream) {
        this.documentoStream = documentoStream;
    }

    /**
     * Returns idEspecificoENI unchanged, so the id is null until setIdEspecificoENI is called, and
     * it follows any later change to that field.
     */
    @Override
    public String getIdPeticion() {
        return idEspecificoENI;
    }

}

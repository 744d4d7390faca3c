/*
 * Holds the credentials and options for calling the signing and custody services as a serializable
 * bean with no logic: two application identifiers, a web-service user and password, and a
 * custody-only flag. Each setter stores its value as given, with no check or default.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import java.io.Serializable;

public class CredencialesAfirma implements Serializable {

    private static final long serialVersionUID = -5221642419350452847L;

    private String idAplicacionAfirma;

    private String usuarioWS;

    /**
     * Stored as a plain String; getPasswordWS returns exactly the value last passed to
     * setPasswordWS, or null if it was never set.
     */
    private String passwordWS;

    private String idAplicacionCustodia;

    /**
     * A primitive, so an instance that never called setSoloCustodia reads false rather than null.
     */
    private boolean soloCustodia;

    public String getIdAplicacionAfirma() {
        return idAplicacionAfirma;
    }

    public void setIdAplicacionAfirma(String idAplicacionAfirma) {
        this.idAplicacionAfirma = idAplicacionAfirma;
    }

    public String getUsuarioWS() {
        return usuarioWS;
    }

    public void setUsuarioWS(String usuarioWS) {
        this.usuarioWS = usuarioWS;
    }

    public String getPasswordWS() {
        return passwordWS;
    }

    public void setPasswordWS(String passwordWS) {
        this.passwordWS = passwordWS;
    }

    public String getIdAplicacionCustodia() {
        return idAplicacionCustodia;
    }

    public void setIdAplicacionCustodia(String idAplicacionCustodia) {
        this.idAplicacionCustodia = idAplicacionCustodia;
    }

    public boolean isSoloCustodia() {
        return soloCustodia;
    }

    public void setSoloCustodia(boolean soloCustodia) {
        this.soloCustodia = soloCustodia;
    }



}

/*
 * Carries a recovered signature, with room for either a single signature or a block of signatures.
 * Single-signature values sit in firma, tipoFirma and tipoAlgoritmoHash, while firmaBloque,
 * tipoFirmaBloque and tipoAlgoritmoHashBloque hold the block counterparts, and bloqueFirma flags
 * the block case. A map of String to String holds individual transaction identifiers. The signer,
 * policy, format, time, server name and secure verification code with its URL complete the
 * response. Nothing in the class ties the flag to which fields are filled, so callers must set and
 * read them consistently.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

import java.util.Calendar;
import java.util.Map;

public class RespuestaRecuperarFirma extends Respuesta {

    private static final long serialVersionUID = 5927077730409791473L;

    private String firma;

    /**
     * Block counterpart of firma; it is set independently, so both may be null or both filled.
     */
    private String firmaBloque;

    private String idTransaccionFirma;

    /**
     * Primitive boolean, false until setBloqueFirma(true); it does not switch any getter between
     * the single and block fields.
     */
    private boolean bloqueFirma;

    /**
     * The setter keeps the caller's map reference, so later changes by the caller appear here; the
     * field is null, not empty, until set.
     */
    private Map<String, String> idTransaccionFirmaIndividuales;

    private String idAplicacionFirma;

    private String idPolitica;

    private String formatoFirma;

    private String tipoFirma;

    private String tipoAlgoritmoHash;

    /**
     * Together with tipoAlgoritmoHashBloque this mirrors tipoFirma and tipoAlgoritmoHash for the
     * block signature.
     */
    private String tipoFirmaBloque;

    private String tipoAlgoritmoHashBloque;

    /**
     * The Calendar is stored and returned as the same mutable object.
     */
    private Calendar fechaFirma;

    private String nombreServidorFirma;

    /**
     * Unlike RespuestaObtenerDatosFirma, the signer here is a Firmante object, not a String.
     */
    private Firmante firmante;

    private String codigoSeguroVerificacion;

    private String urlCodigoSeguroVerificacion;

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    public String getFirmaBloque() {
        return firmaBloque;
    }

    public void setFirmaBloque(String firmaBloque) {
        this.firmaBloque = firmaBloque;
    }

    public String getIdTransaccionFirma() {
        return idTransaccionFirma;
    }

    public void setIdTransaccionFirma(String idTransaccionFirma) {
        this.idTransaccionFirma = idTransaccionFirma;
    }

    public boolean isBloqueFirma() {
        return bloqueFirma;
    }

    public void setBloqueFirma(boolean bloqueFirma) {
        this.bloqueFirma = bloqueFirma;
    }

    public Map<String, String> getIdTransaccionFirmaIndividuales() {
        return idTransaccionFirmaIndividuales;
    }

    public void setIdTransaccionFirmaIndividuales(Map<String, String> idTransaccionFirmaIndividuales) {
        this.idTransaccionFirmaIndividuales = idTransaccionFirmaIndividuales;
    }

    public String getIdAplicacionFirma() {
        return idAplicacionFirma;
    }

    public void setIdAplicacionFirma(String idAplicacionFirma) {
        this.idAplicacionFirma = idAplicacionFirma;
    }

    public String getIdPolitica() {
        return idPolitica;
    }

    public void setIdPolitica(String idPolitica) {
        this.idPolitica = idPolitica;
    }

    public String getFormatoFirma() {
        return formatoFirma;
    }

    public void setFormatoFirma(String formatoFirma) {
        this.formatoFirma = formatoFirma;
    }

    public String getTipoFirma() {
        return tipoFirma;
    }

    public void setTipoFirma(String tipoFirma) {
        this.tipoFirma = tipoFirma;
    }

    public String getTipoAlgoritmoHash() {
        return tipoAlgoritmoHash;
    }

    public void setTipoAlgoritmoHash(String tipoAlgoritmoHash) {
        this.tipoAlgoritmoHash = tipoAlgoritmoHash;
    }

    public String getTipoFirmaBloque() {
        return tipoFirmaBloque;
    }

    public void setTipoFirmaBloque(String tipoFirmaBloque) {
        this.tipoFirmaBloque = tipoFirmaBloque;
    }

    public String getTipoAlgoritmoHashBloque() {
        return tipoAlgoritmoHashBloque;
    }

    public void setTipoAlgoritmoHashBloque(String tipoAlgoritmoHashBloque) {
        this.tipoAlgoritmoHashBloque = tipoAlgoritmoHashBloque;
    }

    public Calendar getFechaFirma() {
        return fechaFirma;
    }

    public void setFechaFirma(Calendar fechaFirma) {
        this.fechaFirma = fechaFirma;
    }

    public String getNombreServidorFirma() {
        return nombreServidorFirma;
    }

    public void setNombreServidorFirma(String nombreServidorFirma) {
        this.nombreServidorFirma = nombreServidorFirma;
    }

    public Firmante getFirmante() {
        return firmante;
    }

    public void setFirmante(Firmante firmante) {
        this.firmante = firmante;
    }

    public String getCodigoSeguroVerificacion() {
        return codigoSeguroVerificacion;
    }

    public void setCodigoSeguroVerificacion(String codigoSeguroVerificacion) {
        this.codigoSeguroVerificacion = codigoSeguroVerificacion;
    }

    public String getUrlCodigoSeguroVerificacion() {
        return urlCodigoSeguroVerificacion;
    }

    public void setUrlCodigoSeguroVerificacion(String urlCodigoSeguroVerificacion) {
        this.urlCodigoSeguroVerificacion = urlCodigoSeguroVerificacion;
    }
}

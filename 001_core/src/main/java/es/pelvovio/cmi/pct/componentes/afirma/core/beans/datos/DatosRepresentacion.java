package es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos;

import java.io.Serializable;

/**
 * Datos de la entidad representada en el certificado.
 */
public class DatosRepresentacion implements Serializable {

    /**
     * Id para serialización.
     */
    private static final long serialVersionUID = 1L;

    private String nombreEntidad;

    private String identificador;

    private String tipoIdentificador;

    private String cargo;

    private String fnmApeNip;

    private String fnmtApeUnidadOrganizativa;

    private String razonSocial;

    /**
     * La representación es de una persona jurídica cuando lleva el identificador de la entidad.
     * 
     * @return true si hay identificador de entidad
     */
    public boolean esRepresentanteJuridico() {
        return null != identificador && identificador.trim().length() > 0;
    }

    /**
     * @return el nombre de la entidad
     */
    public String getNombreEntidad() {
        return nombreEntidad;
    }

    /**
     * @param nombreEntidad el nombre de la entidad a asignar
     */
    public void setNombreEntidad(String nombreEntidad) {
        this.nombreEntidad = nombreEntidad;
    }

    /**
     * @return el identificador de la entidad
     */
    public String getIdentificador() {
        return identificador;
    }

    /**
     * @param identificador el identificador de la entidad a asignar
     */
    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    /**
     * @return el tipo de identificador
     */
    public String getTipoIdentificador() {
        return tipoIdentificador;
    }

    /**
     * @param tipoIdentificador el tipo de identificador a asignar
     */
    public void setTipoIdentificador(String tipoIdentificador) {
        this.tipoIdentificador = tipoIdentificador;
    }

    /**
     * @return el cargo
     */
    public String getCargo() {
        return cargo;
    }

    /**
     * @param cargo el cargo a asignar
     */
    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    /**
     * @return el NIP del empleado público
     */
    public String getFnmApeNip() {
        return fnmApeNip;
    }

    /**
     * @param fnmApeNip el NIP del empleado público a asignar
     */
    public void setFnmApeNip(String fnmApeNip) {
        this.fnmApeNip = fnmApeNip;
    }

    /**
     * @return la unidad organizativa del empleado público
     */
    public String getFnmtApeUnidadOrganizativa() {
        return fnmtApeUnidadOrganizativa;
    }

    /**
     * @param fnmtApeUnidadOrganizativa la unidad organizativa a asignar
     */
    public void setFnmtApeUnidadOrganizativa(String fnmtApeUnidadOrganizativa) {
        this.fnmtApeUnidadOrganizativa = fnmtApeUnidadOrganizativa;
    }

    /**
     * @return la razón social
     */
    public String getRazonSocial() {
        return razonSocial;
    }

    /**
     * @param razonSocial la razón social a asignar
     */
    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

}

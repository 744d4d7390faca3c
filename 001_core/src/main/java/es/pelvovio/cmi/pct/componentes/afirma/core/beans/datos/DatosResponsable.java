package es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos;

import java.io.Serializable;

/**
 * Datos de la persona responsable del certificado.
 */
public class DatosResponsable implements Serializable {

    /**
     * Id para serialización.
     */
    private static final long serialVersionUID = 1L;

    private String nombre;

    private String apellido1;

    private String apellido2;

    private String identificador;

    private String tipoIdentificador;

    /**
     * Fecha de nacimiento tal como viene en el certificado, sin conversión.
     */
    private String fechaNacimiento;

    private String email;

    private String pais;

    /**
     * Nombre y apellidos del responsable separados por un espacio, omitiendo las partes vacías.
     * 
     * @return el nombre completo, o una cadena vacía si no hay ninguna parte
     */
    public String getNombreApellidos() {
        StringBuilder sb = new StringBuilder();
        for (String parte : new String[] { nombre, apellido1, apellido2 }) {
            if (null != parte && parte.trim().length() > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(parte.trim());
            }
        }
        return sb.toString();
    }

    /**
     * @return el nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @param nombre el nombre a asignar
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * @return el primer apellido
     */
    public String getApellido1() {
        return apellido1;
    }

    /**
     * @param apellido1 el primer apellido a asignar
     */
    public void setApellido1(String apellido1) {
        this.apellido1 = apellido1;
    }

    /**
     * @return el segundo apellido
     */
    public String getApellido2() {
        return apellido2;
    }

    /**
     * @param apellido2 el segundo apellido a asignar
     */
    public void setApellido2(String apellido2) {
        this.apellido2 = apellido2;
    }

    /**
     * @return el identificador
     */
    public String getIdentificador() {
        return identificador;
    }

    /**
     * @param identificador el identificador a asignar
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
     * @return la fecha de nacimiento
     */
    public String getFechaNacimiento() {
        return fechaNacimiento;
    }

    /**
     * @param fechaNacimiento la fecha de nacimiento a asignar
     */
    public void setFechaNacimiento(String fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    /**
     * @return el email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email el email a asignar
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return el país
     */
    public String getPais() {
        return pais;
    }

    /**
     * @param pais el país a asignar
     */
    public void setPais(String pais) {
        this.pais = pais;
    }

}

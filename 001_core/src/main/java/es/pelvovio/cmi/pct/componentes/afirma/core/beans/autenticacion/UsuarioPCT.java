package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Usuario de la PCT extraído del certificado utilizado en la autenticación.
 */
public class UsuarioPCT implements Serializable {

    /**
     * Id de serialización.
     */
    private static final long serialVersionUID = 8665121330956897584L;

    /**
     * Organización emisora del certificado utilizado.
     */
    private String emisor;
    /**
     * Número de serie del certificado utilizado.
     */
    private String numeroSerie;
    /**
     * Anagrama del emisor del certificado utilizado.
     */
    private String anagrama;
    /**
     * Identificador de la persona física.
     */
    private String idPersonaFisica;
    /**
     * Nombre de la persona física.
     */
    private String nombre;
    /**
     * 1er apellido de la persona física.
     */
    private String apellido1;
    /**
     * 2º apellido de la persona física.
     */
    private String apellido2;
    /**
     * Identificador de la persona jurídica.
     */
    private String idPersonaJuridica;
    /**
     * Razón social de la persona jurídica.
     */
    private String razonSocial;
    /**
     * Denominación oficial de la persona jurídica.
     */
    private String nombreEntidad;
    /**
     * Cargo en la persona jurídica.
     */
    private String cargo;
    /**
     * Número de colegiado del usuario.
     */
    private String numeroColegiado;
    /**
     * E-mail del usuario.
     */
    private String email;
    /**
     * Tipo de certificado empleado.
     */
    private String tipoCertificado;
    /**
     * Fecha de caducidad del certificado.
     */
    private Calendar fechaCaducidadCertificado;
    /**
     * Fecha de creación del certificado.
     */
    private Calendar fechaCreacionCertificado;
    /**
     * Código identificador del usuario de la aplicación.
     */
    private String cdUsuarioApp;
    /**
     * Género.
     */
    private String cdSexo;

    /**
     * Certificado codificado en Base 64.
     */
    private String certificadoB64;

    /**
     * Datos adicionales del certificado del usuario.
     */
    private DatosCertificado datosCertificado;

    /**
     * Devuelve el valor de emisor.
     * 
     * @return el valor de emisor
     */
    public String getEmisor() {
        return emisor;
    }

    /**
     * Establece el valor de emisor.
     * 
     * @param emisor
     *            el nuevo valor de emisor
     */
    public void setEmisor(final String emisor) {
        this.emisor = emisor;
    }

    /**
     * Devuelve el valor de numeroSerie.
     * 
     * @return el valor de numeroSerie
     */
    public String getNumeroSerie() {
        return numeroSerie;
    }

    /**
     * Establece el valor de numeroSerie.
     * 
     * @param numeroSerie
     *            el nuevo valor de numeroSerie
     */
    public void setNumeroSerie(final String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    /**
     * Devuelve el valor de anagrama.
     * 
     * @return el valor de anagrama
     */
    public String getAnagrama() {
        return anagrama;
    }

    /**
     * Establece el valor de anagrama.
     * 
     * @param anagrama
     *            el nuevo valor de anagrama
     */
    public void setAnagrama(final String anagrama) {
        this.anagrama = anagrama;
    }

    /**
     * Devuelve el valor de idPersonaFisica.
     * 
     * @return el valor de idPersonaFisica
     */
    public String getIdPersonaFisica() {
        return idPersonaFisica;
    }

    /**
     * Establece el valor de idPersonaFisica.
     * 
     * @param idPersonaFisica
     *            el nuevo valor de idPersonaFisica
     */
    public void setIdPersonaFisica(final String idPersonaFisica) {
        this.idPersonaFisica = idPersonaFisica;
    }

    /**
     * Devuelve el valor de nombre.
     * 
     * @return el valor de nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Establece el valor de nombre.
     * 
     * @param nombre
     *            el nuevo valor de nombre
     */
    public void setNombre(final String nombre) {
        this.nombre = nombre;
    }

    /**
     * Devuelve el valor de apellido1.
     * 
     * @return el valor de apellido1
     */
    public String getApellido1() {
        return apellido1;
    }

    /**
     * Establece el valor de apellido1.
     * 
     * @param apellido1
     *            el nuevo valor de apellido1
     */
    public void setApellido1(final String apellido1) {
        this.apellido1 = apellido1;
    }

    /**
     * Devuelve el valor de apellido2.
     * 
     * @return el valor de apellido2
     */
    public String getApellido2() {
        return apellido2;
    }

    /**
     * Establece el valor de apellido2.
     * 
     * @param apellido2
     *            el nuevo valor de apellido2
     */
    public void setApellido2(final String apellido2) {
        this.apellido2 = apellido2;
    }

    /**
     * Devuelve el valor de idPersonaJuridica.
     * 
     * @return el valor de idPersonaJuridica
     */
    public String getIdPersonaJuridica() {
        return idPersonaJuridica;
    }

    /**
     * Establece el valor de idPersonaJuridica.
     * 
     * @param idPersonaJuridica
     *            el nuevo valor de idPersonaJuridica
     */
    public void setIdPersonaJuridica(final String idPersonaJuridica) {
        this.idPersonaJuridica = idPersonaJuridica;
    }

    /**
     * Devuelve el valor de razonSocial.
     * 
     * @return el valor de razonSocial
     */
    public String getRazonSocial() {
        return razonSocial;
    }

    /**
     * Establece el valor de razonSocial.
     * 
     * @param razonSocial
     *            el nuevo valor de razonSocial
     */
    public void setRazonSocial(final String razonSocial) {
        this.razonSocial = razonSocial;
    }

    /**
     * Devuelve el valor de nombreEntidad.
     * 
     * @return el valor de nombreEntidad
     */
    public String getNombreEntidad() {
        return nombreEntidad;
    }

    /**
     * Establece el valor de nombreEntidad.
     * 
     * @param nombreEntidad
     *            el nuevo valor de nombreEntidad
     */
    public void setNombreEntidad(final String nombreEntidad) {
        this.nombreEntidad = nombreEntidad;
    }

    /**
     * Devuelve el valor de cargo.
     * 
     * @return el valor de cargo
     */
    public String getCargo() {
        return cargo;
    }

    /**
     * Establece el valor de cargo.
     * 
     * @param cargo
     *            el nuevo valor de cargo
     */
    public void setCargo(final String cargo) {
        this.cargo = cargo;
    }

    /**
     * Devuelve el valor de numeroColegiado.
     * 
     * @return el valor de numeroColegiado
     */
    public String getNumeroColegiado() {
        return numeroColegiado;
    }

    /**
     * Establece el valor de numeroColegiado.
     * 
     * @param numeroColegiado
     *            el nuevo valor de numeroColegiado
     */
    public void setNumeroColegiado(final String numeroColegiado) {
        this.numeroColegiado = numeroColegiado;
    }

    /**
     * Devuelve el valor de email.
     * 
     * @return el valor de email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Establece el valor de email.
     * 
     * @param email
     *            el nuevo valor de email
     */
    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * Devuelve el valor de tipoCertificado.
     * 
     * @return el valor de tipoCertificado
     */
    public String getTipoCertificado() {
        return tipoCertificado;
    }

    /**
     * Establece el valor de tipoCertificado.
     * 
     * @param tipoCertificado
     *            el nuevo valor de tipoCertificado
     */
    public void setTipoCertificado(final String tipoCertificado) {
        this.tipoCertificado = tipoCertificado;
    }

    /**
     * Devuelve el valor de fechaCaducidadCertificado.
     * 
     * @return el valor de fechaCaducidadCertificado
     */
    public Calendar getFechaCaducidadCertificado() {
        // Returns the stored Calendar itself. Mutating it changes this user's expiry check,
        // equality and hash.
        return fechaCaducidadCertificado;
    }

    /**
     * Establece el valor de fechaCaducidadCertificado.
     * 
     * @param fechaCaducidadCertificado
     *            el nuevo valor de fechaCaducidadCertificado
     */
    public void setFechaCaducidadCertificado(final Calendar fechaCaducidadCertificado) {
        // The Calendar is kept by reference, not copied. Later changes made by the caller alter
        // isCertificadoCaducado, equals and hashCode.
        this.fechaCaducidadCertificado = fechaCaducidadCertificado;
    }

    /**
     * Devuelve el valor de fechaCreacionCertificado.
     * 
     * @return el valor de fechaCreacionCertificado
     */
    public Calendar getFechaCreacionCertificado() {
        return fechaCreacionCertificado;
    }

    /**
     * Establece el valor de fechaCreacionCertificado.
     * 
     * @param fechaCreacionCertificado
     *            el nuevo valor de fechaCreacionCertificado
     */
    public void setFechaCreacionCertificado(final Calendar fechaCreacionCertificado) {
        // Kept by reference like the expiry date, and it takes part in equals and hashCode.
        this.fechaCreacionCertificado = fechaCreacionCertificado;
    }

    /**
     * Indica si el certificado del usuario está caducado o no.
     * 
     * @return true si la fecha actual es posterior o igual a la fecha de caducidad del certificado utilizado, false en caso
     *         contrario.
     */
    public boolean isCertificadoCaducado() {
        // A null expiry date counts as not expired, so a user without one is never reported as
        // expired. "now" is read once per call in the default time zone and locale, so repeated
        // calls on the same object can change from false to true. Reaching the expiry instant
        // counts as expired. Calendar.equals also compares time zone and calendar settings, so the
        // equal branch only matches when those agree too, whereas before() compares only the
        // instant.
        final Calendar now = Calendar.getInstance();
        // La fecha actual posterior (o igual) a la fecha de caducidad del certificado
        return (null != fechaCaducidadCertificado && (fechaCaducidadCertificado.before(now) || fechaCaducidadCertificado.equals(now)));
    }

    /**
     * Devuelve el valor de cdUsuarioApp.
     * 
     * @return el valor de cdUsuarioApp
     */
    public String getCdUsuarioApp() {
        return cdUsuarioApp;
    }

    /**
     * Establece el valor de cdUsuarioApp.
     * 
     * @param cdUsuarioApp
     *            el nuevo valor de cdUsuarioApp
     */
    public void setCdUsuarioApp(final String cdUsuarioApp) {
        this.cdUsuarioApp = cdUsuarioApp;
    }

    /**
     * Devuelve el valor de cdSexo.
     * 
     * @return el valor de cdSexo
     */
    public String getCdSexo() {
        return cdSexo;
    }

    /**
     * Establece el valor de cdSexo.
     * 
     * @param cdSexo
     *            el nuevo valor de cdSexo
     */
    public void setCdSexo(final String cdSexo) {
        this.cdSexo = cdSexo;
    }

    /**
     * Devuelve el valor de certificadoB64.
     * 
     * @return el valor de certificadoB64
     */
    public String getCertificadoB64() {
        return certificadoB64;
    }

    /**
     * Establece el valor de certificadoB64.
     * 
     * @param certificadoB64
     *            el nuevo valor de certificadoB64
     */
    public void setCertificadoB64(final String certificadoB64) {
        // The full encoded string takes part in equals and hashCode, so two users differing only
        // in the certificate bytes are unequal.
        this.certificadoB64 = certificadoB64;
    }

    /**
     * Devuelve el valor de datosCertificado.
     * 
     * @return el valor de datosCertificado
     */
    public DatosCertificado getDatosCertificado() {
        return datosCertificado;
    }

    /**
     * Establece el valor de datosCertificado.
     * 
     * @param datosCertificado
     *            el nuevo valor de datosCertificado
     */
    public void setDatosCertificado(final DatosCertificado datosCertificado) {
        this.datosCertificado = datosCertificado;
    }

    /**
     * hashCode covers exactly the same 20 fields that equals compares. Adding a field to one
     * method but not the other breaks the equals/hashCode contract. Every field has a setter, so
     * changing one after the object is stored in a HashSet, or used as a HashMap key, leaves it
     * filed under a stale hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Each step is result = 31 * result + fieldHash, with a null field contributing 0 and int
        // overflow wrapping silently. Example: anagrama "a" (hash 97) gives 31 * 1 + 97 = 128, and
        // a null apellido1 then gives 31 * 128 + 0 = 3968. Field order is part of the resulting
        // value.
        int result = 1;
        result = prime * result + ((anagrama == null) ? 0 : anagrama.hashCode());
        result = prime * result + ((apellido1 == null) ? 0 : apellido1.hashCode());
        result = prime * result + ((apellido2 == null) ? 0 : apellido2.hashCode());
        result = prime * result + ((cargo == null) ? 0 : cargo.hashCode());
        result = prime * result + ((cdSexo == null) ? 0 : cdSexo.hashCode());
        result = prime * result + ((cdUsuarioApp == null) ? 0 : cdUsuarioApp.hashCode());
        result = prime * result + ((certificadoB64 == null) ? 0 : certificadoB64.hashCode());
        // DatosCertificado keeps Object's hashCode, so this term follows the instance's identity
        // and not its contents, matching the identity comparison in equals.
        result = prime * result + ((datosCertificado == null) ? 0 : datosCertificado.hashCode());
        result = prime * result + ((email == null) ? 0 : email.hashCode());
        result = prime * result + ((emisor == null) ? 0 : emisor.hashCode());
        // Calendar.hashCode mixes in the time zone and calendar settings as well as the instant.
        // Two calendars for the same moment in different zones can therefore hash differently.
        result = prime * result + ((fechaCaducidadCertificado == null) ? 0 : fechaCaducidadCertificado.hashCode());
        result = prime * result + ((fechaCreacionCertificado == null) ? 0 : fechaCreacionCertificado.hashCode());
        result = prime * result + ((idPersonaFisica == null) ? 0 : idPersonaFisica.hashCode());
        result = prime * result + ((idPersonaJuridica == null) ? 0 : idPersonaJuridica.hashCode());
        result = prime * result + ((nombre == null) ? 0 : nombre.hashCode());
        result = prime * result + ((nombreEntidad == null) ? 0 : nombreEntidad.hashCode());
        result = prime * result + ((numeroColegiado == null) ? 0 : numeroColegiado.hashCode());
        result = prime * result + ((numeroSerie == null) ? 0 : numeroSerie.hashCode());
        result = prime * result + ((razonSocial == null) ? 0 : razonSocial.hashCode());
        result = prime * result + ((tipoCertificado == null) ? 0 : tipoCertificado.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // UsuarioPCT. This keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final UsuarioPCT other = (UsuarioPCT) obj;
        // Each block treats two nulls as equal and a null against a non-null as unequal. The first
        // difference found returns false without checking the remaining fields.
        if (anagrama == null) {
            if (other.anagrama != null) {
                return false;
            }
        } else if (!anagrama.equals(other.anagrama)) {
            return false;
        }
        if (apellido1 == null) {
            if (other.apellido1 != null) {
                return false;
            }
        } else if (!apellido1.equals(other.apellido1)) {
            return false;
        }
        if (apellido2 == null) {
            if (other.apellido2 != null) {
                return false;
            }
        } else if (!apellido2.equals(other.apellido2)) {
            return false;
        }
        if (cargo == null) {
            if (other.cargo != null) {
                return false;
            }
        } else if (!cargo.equals(other.cargo)) {
            return false;
        }
        if (cdSexo == null) {
            if (other.cdSexo != null) {
                return false;
            }
        } else if (!cdSexo.equals(other.cdSexo)) {
            return false;
        }
        if (cdUsuarioApp == null) {
            if (other.cdUsuarioApp != null) {
                return false;
            }
        } else if (!cdUsuarioApp.equals(other.cdUsuarioApp)) {
            return false;
        }
        if (certificadoB64 == null) {
            if (other.certificadoB64 != null) {
                return false;
            }
        } else if (!certificadoB64.equals(other.certificadoB64)) {
            return false;
        }
        // DatosCertificado does not override equals, so this check passes only when both users
        // hold the same instance or both hold null. A copy made with its copy constructor does not
        // compare equal.
        if (datosCertificado == null) {
            if (other.datosCertificado != null) {
                return false;
            }
        } else if (!datosCertificado.equals(other.datosCertificado)) {
            return false;
        }
        if (email == null) {
            if (other.email != null) {
                return false;
            }
        } else if (!email.equals(other.email)) {
            return false;
        }
        if (emisor == null) {
            if (other.emisor != null) {
                return false;
            }
        } else if (!emisor.equals(other.emisor)) {
            return false;
        }
        // Calendar.equals requires matching time zone and calendar settings, so the same instant
        // expressed in another zone makes the users unequal.
        if (fechaCaducidadCertificado == null) {
            if (other.fechaCaducidadCertificado != null) {
                return false;
            }
        } else if (!fechaCaducidadCertificado.equals(other.fechaCaducidadCertificado)) {
            return false;
        }
        if (fechaCreacionCertificado == null) {
            if (other.fechaCreacionCertificado != null) {
                return false;
            }
        } else if (!fechaCreacionCertificado.equals(other.fechaCreacionCertificado)) {
            return false;
        }
        if (idPersonaFisica == null) {
            if (other.idPersonaFisica != null) {
                return false;
            }
        } else if (!idPersonaFisica.equals(other.idPersonaFisica)) {
            return false;
        }
        if (idPersonaJuridica == null) {
            if (other.idPersonaJuridica != null) {
                return false;
            }
        } else if (!idPersonaJuridica.equals(other.idPersonaJuridica)) {
            return false;
        }
        if (nombre == null) {
            if (other.nombre != null) {
                return false;
            }
        } else if (!nombre.equals(other.nombre)) {
            return false;
        }
        if (nombreEntidad == null) {
            if (other.nombreEntidad != null) {
                return false;
            }
        } else if (!nombreEntidad.equals(other.nombreEntidad)) {
            return false;
        }
        if (numeroColegiado == null) {
            if (other.numeroColegiado != null) {
                return false;
            }
        } else if (!numeroColegiado.equals(other.numeroColegiado)) {
            return false;
        }
        if (numeroSerie == null) {
            if (other.numeroSerie != null) {
                return false;
            }
        } else if (!numeroSerie.equals(other.numeroSerie)) {
            return false;
        }
        if (razonSocial == null) {
            if (other.razonSocial != null) {
                return false;
            }
        } else if (!razonSocial.equals(other.razonSocial)) {
            return false;
        }
        if (tipoCertificado == null) {
            if (other.tipoCertificado != null) {
                return false;
            }
        } else if (!tipoCertificado.equals(other.tipoCertificado)) {
            return false;
        }
        return true;
    }

}

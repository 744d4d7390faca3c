package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.beans;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;

import java.io.Serializable;

/*
 * Bean con los datos necesarios para la creacion de un firmante
 * 
 */
public class CrearFirmanteCustodia implements Serializable{
	
	/**
	 * Keep this value unchanged while serialized instances of this bean must still be readable.
	 */
	private static final long serialVersionUID = -9073126044362735409L;
	/*
	 * Datos relativos al certificado utilizado.
	 */
	private DatosCertificado datosCertificado;
	
	/*
	 * Certificado en Base 64
	 */
	private String certificadoB64;
	
	/*
	 * CIF de la persona jurídica emisora.
	 */
	private String identificadorPersonaJuridica;
	
	/*
	 * Razon social de la persona jurídica emisora.
	 */
	private String razonSocial;
	
	/*
	 * NIF del firmante de la persona jurídica emisora. 
	 */
	private String identificadorPersonaFisica;
	
	/*
	 * Nombre del firmante.
	 */
	private String nombreFirmante;
	
	/*
	 * Apellido 1 del firmante.
	 */
	private String apellido1Firmante;
	
	/*
	 * Apellido 2 del firmante.
	 */
	private String apellido2Firmante;

	/**
	 * @return the datosCertificado
	 */
	public DatosCertificado getDatosCertificado() {
		// This bean serializes only if the DatosCertificado held here is itself Serializable or is
		// null.
		return datosCertificado;
	}

	/**
	 * @param datosCertificado the datosCertificado to set
	 */
	public void setDatosCertificado(DatosCertificado datosCertificado) {
		// The setters store values exactly as given, with no checks, so every field stays null
		// until it is set.
		this.datosCertificado = datosCertificado;
	}

	/**
	 * @return the certificadoB64
	 */
	public String getCertificadoB64() {
		// The Base64 text is kept as received; nothing here decodes it or checks its format.
		return certificadoB64;
	}

	/**
	 * @param certificadoB64 the certificadoB64 to set
	 */
	public void setCertificadoB64(String certificadoB64) {
		this.certificadoB64 = certificadoB64;
	}

	/**
	 * @return the identificadorPersonaJuridica
	 */
	public String getIdentificadorPersonaJuridica() {
		return identificadorPersonaJuridica;
	}

	/**
	 * @param identificadorPersonaJuridica the identificadorPersonaJuridica to set
	 */
	public void setIdentificadorPersonaJuridica(String identificadorPersonaJuridica) {
		this.identificadorPersonaJuridica = identificadorPersonaJuridica;
	}

	/**
	 * @return the razonSocial
	 */
	public String getRazonSocial() {
		return razonSocial;
	}

	/**
	 * @param razonSocial the razonSocial to set
	 */
	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	/**
	 * @return the identificadorPersonaFisica
	 */
	public String getIdentificadorPersonaFisica() {
		return identificadorPersonaFisica;
	}

	/**
	 * @param identificadorPersonaFisica the identificadorPersonaFisica to set
	 */
	public void setIdentificadorPersonaFisica(String identificadorPersonaFisica) {
		// This identifier and the name fields are independent strings; nothing keeps them
		// consistent with the certificate data.
		this.identificadorPersonaFisica = identificadorPersonaFisica;
	}

	/**
	 * @return the nombreFirmante
	 */
	public String getNombreFirmante() {
		return nombreFirmante;
	}

	/**
	 * @param nombreFirmante the nombreFirmante to set
	 */
	public void setNombreFirmante(String nombreFirmante) {
		this.nombreFirmante = nombreFirmante;
	}

	/**
	 * @return the apellido1Firmante
	 */
	public String getApellido1Firmante() {
		return apellido1Firmante;
	}

	/**
	 * @param apellido1Firmante the apellido1Firmante to set
	 */
	public void setApellido1Firmante(String apellido1Firmante) {
		this.apellido1Firmante = apellido1Firmante;
	}

	/**
	 * @return the apellido2Firmante
	 */
	public String getApellido2Firmante() {
		return apellido2Firmante;
	}

	/**
	 * @param apellido2Firmante the apellido2Firmante to set
	 */
	public void setApellido2Firmante(String apellido2Firmante) {
		this.apellido2Firmante = apellido2Firmante;
	}
	
}

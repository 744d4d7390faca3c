/*
 * Extends the custody signature-registration request with three more values: a map of component
 * data, a DatosCertificado and a certificate string named certificadoB64. The copy constructor
 * turns an existing PeticionRegistrarFirmaCustodia into this subtype by passing each parent value
 * through its getter and setter. The three added values are then set separately through their own
 * setters.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;

import java.util.Map;

public class PeticionRegistrarFirmaCustodiaComponente extends PeticionRegistrarFirmaCustodia {

	private static final long serialVersionUID = -7808310490880541909L;

	
	/**
	 * Values are typed Object, so a reader must cast each entry to the type its writer stored.
	 */
	private Map<String, Object> contenedorDatosComponente;
	
	private DatosCertificado datosCertificado;
	
	private String certificadoB64;

	public Map<String, Object> getContenedorDatosComponente() {
		return contenedorDatosComponente;
	}

	public void setContenedorDatosComponente(Map<String, Object> contenedorDatosComponente) {
		this.contenedorDatosComponente = contenedorDatosComponente;
	}

	public DatosCertificado getDatosCertificado() {
		return datosCertificado;
	}

	public void setDatosCertificado(DatosCertificado datosCertificado) {
		this.datosCertificado = datosCertificado;
	}

	public String getCertificadoB64() {
		return certificadoB64;
	}

	public void setCertificadoB64(String certificadoB64) {
		this.certificadoB64 = certificadoB64;
	}
	
	/**
	 * Leaves every field null; callers fill the request through setters.
	 */
	public PeticionRegistrarFirmaCustodiaComponente() {
		
	}
	
	/**
	 * A null peticion throws NullPointerException at the first getter call. Only the parent values
	 * listed here are carried over, and the three fields of this class stay null until they are
	 * set.
	 */
	public PeticionRegistrarFirmaCustodiaComponente(PeticionRegistrarFirmaCustodia peticion) {
		setFirma(peticion.getFirma());
		setFormatoFirma(peticion.getFormatoFirma());
		setFormatoFirmaENI(peticion.getFormatoFirmaENI());
		setTipoHash(peticion.getTipoHash());
		setPoliticaFirma(peticion.getPoliticaFirma());
		setIdentificadorUsuario(peticion.getIdentificadorUsuario());
		setIdentificadorFirmante(peticion.getIdentificadorFirmante());
		setTipoIdentificadorFirmante(peticion.getTipoIdentificadorFirmante());
		setNombreFirmante(peticion.getNombreFirmante());
		setApellido1Firmante(peticion.getApellido1Firmante());
		setApellido2Firmante(peticion.getApellido2Firmante());
		setIdentificadorEmpresa(peticion.getIdentificadorEmpresa());
		setRazonSocial(peticion.getRazonSocial());
		setDocumentoStream(peticion.getDocumentoStream());
		setIdEspecificoENI(peticion.getIdEspecificoENI());
		setNombreDocumento(peticion.getNombreDocumento());
		setTipoMime(peticion.getTipoMime());
		setEncoding(peticion.getEncoding());
		setDocumentoENI(peticion.getDocumentoENI());
		setHash(peticion.getHash());
	}
	
}

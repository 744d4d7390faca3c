/*
 * Holds the signature/custody manager, the authentication manager and the signing component, all
 * injected through setters, and hands them out through the IAfirmaPCTManager getters. init must
 * run after the setters. It rejects a configuration where a flag asks for a manager that was not
 * set, and one where neither manager was set. The getters return whatever was injected, including
 * null for a manager that is not enabled.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.impl;

import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.TiposErrorAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAfirmaPCTManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAutenticacionManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IFirmaCustodiaManager;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AfirmaPCTManagerImpl implements IAfirmaPCTManager, Serializable {

	private static final long serialVersionUID = -6323251465010621052L;


	private static final Logger log = LoggerFactory.getLogger(AfirmaPCTManagerImpl.class);

	/*
	 * LOS MANAGERS DE FIRMA Y AUTENTICACION PUEDEN SER NULOS
	 */
	private IFirmaCustodiaManager firmaCustodiaManager;
	private IAutenticacionManager autenticacionManager;
	/**
	 * Not checked by init, so it may still be null after a successful init.
	 */
	private IComponenteFirma componenteFirma;

	/**
	 * When true, init requires firmaCustodiaManager to be set; when false, that manager may stay
	 * null.
	 */
	private boolean configurarFirmaCustodia;
	private boolean configurarAutenticacion;

	public void init() throws AFirmaCoreException {
		log.info(
				"********* INICIO CONFIGURACIÓN DE LOS MANAGERS DE FIRMA/CUSTODIA Y AUTENTICACIÓN ************");

		// The flag checks run first, so with configurarFirmaCustodia true and no manager the error
		// is 000001, even if the authentication manager is also missing.
		if (configurarFirmaCustodia && null == firmaCustodiaManager) {
			throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000001,
					TiposErrorAfirma.MENSAJE_AC_000001);
		}

		if (configurarAutenticacion && null == autenticacionManager) {
			throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000002, TiposErrorAfirma.ERROR_AC_000002);
		}

		// Reached only when each enabled flag has its manager. With both flags false and both
		// managers null this still fails with 000003, so init only succeeds when at least one
		// manager is present.
		if (null == autenticacionManager && null == firmaCustodiaManager) {
			throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000003, TiposErrorAfirma.ERROR_AC_000003);
		}

		log.info(
				"********* FIN CONFIGURACIÓN DE LOS MANAGERS DE FIRMA/CUSTODIA Y AUTENTICACIÓN ************");
	}

	/**
	 * Retorna el gestor de firma/custodia.
	 */
	@Override
	public IFirmaCustodiaManager getFirmaCustodiaManager() {
		return firmaCustodiaManager;
	}

	/**
	 * Retorna el gestor de autenticación.
	 */
	@Override
	public IAutenticacionManager getAutenticacionManager() {
		return autenticacionManager;
	}

	public void setFirmaCustodiaManager(IFirmaCustodiaManager firmaCustodiaManager) {
		this.firmaCustodiaManager = firmaCustodiaManager;
	}

	public void setAutenticacionManager(IAutenticacionManager autenticacionManager) {
		this.autenticacionManager = autenticacionManager;
	}

	public boolean isConfigurarFirmaCustodia() {
		return configurarFirmaCustodia;
	}

	public void setConfigurarFirmaCustodia(boolean configurarFirmaCustodia) {
		this.configurarFirmaCustodia = configurarFirmaCustodia;
	}

	public boolean isConfigurarAutenticacion() {
		return configurarAutenticacion;
	}

	public void setConfigurarAutenticacion(boolean configurarAutenticacion) {
		this.configurarAutenticacion = configurarAutenticacion;
	}

	@Override
	public IComponenteFirma getComponenteFirma() {
		return componenteFirma;
	}

	public void setComponenteFirma(IComponenteFirma componenteFirma) {
		this.componenteFirma = componenteFirma;
	}

}

/*
 * Runs init on a single AfirmaPCTManagerImpl, changing one setting at a time, and checks the error
 * code that each missing dependency gives. It then checks that a signature-component factory given
 * an empty list fails as well.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.Test;

import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.core.impl.AfirmaPCTManagerImpl;
import es.pelvovio.cmi.pct.componentes.afirma.core.impl.AutenticacionManagerImpl;
import es.pelvovio.cmi.pct.componentes.afirma.core.impl.FactoriaComponenteFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.impl.FirmaCustodiaManagerImpl;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteFirma;

public class InicializacionManagersTest {

	/**
	 * fail throws an AssertionError rather than an AFirmaCoreException, so an init that
	 * unexpectedly succeeds ends the test instead of being caught here.
	 */
	private static void fallaCon(String codigo, AfirmaPCTManagerImpl manager) {
		try {
			manager.init();
			fail("Se esperaba " + codigo);
		} catch (AFirmaCoreException e) {
			assertEquals(codigo, e.getErrorCode());
		}
	}

	@Test
	public void reglasDeInicializacion() throws AFirmaCoreException {
		AfirmaPCTManagerImpl manager = new AfirmaPCTManagerImpl();
		fallaCon("AC_000003", manager);

		// Custody signing is enabled and an authentication manager is set, but there is no custody
		// manager.
		manager.setConfigurarFirmaCustodia(true);
		manager.setAutenticacionManager(new AutenticacionManagerImpl());
		fallaCon("AC_000001", manager);

		manager.setFirmaCustodiaManager(new FirmaCustodiaManagerImpl());
		manager.setConfigurarAutenticacion(true);
		// The custody manager is now present, while authentication is enabled with no manager, so
		// a different code is expected.
		manager.setAutenticacionManager(null);
		fallaCon("AC_000002", manager);

		manager.setAutenticacionManager(new AutenticacionManagerImpl());
		manager.init();

		FactoriaComponenteFirma factoria = new FactoriaComponenteFirma();
		factoria.setListaComponentesFirma(new ArrayList<IComponenteFirma>());
		try {
			factoria.init();
			fail("Se esperaba AC_000004");
		} catch (AFirmaCoreException e) {
			assertEquals("AC_000004", e.getErrorCode());
		}
	}
}

/*
 * Checks which property sets make the a-firma and custody connection classes accept or reject
 * their configuration. Small builders produce a complete valid set and then add, replace or drop
 * keys. falla runs one configuration and asserts the error code of the AFirmaCoreException it must
 * throw. Some cases reuse and mutate the same Properties object, so the order of the statements
 * matters.
 */
package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Properties;

import org.junit.Test;

import es.pelvovio.afirma.signer.bean.SignatureConfig;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.impl.ConexionAfirmaImpl;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.impl.ConexionCustodiaImpl;

public class ConfiguracionConexionesTest {

	/**
	 * Returns a fresh, complete and valid set for ConexionAfirmaImpl, then applies the given
	 * overrides, so each call starts from the same baseline.
	 */
	private static Properties afirma(String... claveValor) {
		Properties p = new Properties();
		p.setProperty("afirma.on", "true");
		p.setProperty("afirma.idapp", "APP1");
		p.setProperty("afirma.user", "usuario");
		p.setProperty("afirma.password", "clave");
		p.setProperty("afirma.host", "localhost");
		p.setProperty("afirma.version", "5");
		p.setProperty("afirma.signatureform", "BES");
		p.setProperty("afirma.keyname", "cert-servidor");
		return con(p, claveValor);
	}

	/**
	 * Takes overrides as key/value pairs, so the array must have even length or the i + 1 read
	 * throws. A null value removes the key instead of setting it. It changes and returns the very
	 * object it received, so callers that must keep the original pass a clone.
	 */
	private static Properties con(Properties p, String... claveValor) {
		for (int i = 0; i < claveValor.length; i += 2) {
			if (null == claveValor[i + 1]) {
				p.remove(claveValor[i]);
			} else {
				p.setProperty(claveValor[i], claveValor[i + 1]);
			}
		}
		return p;
	}

	private static ConexionAfirmaImpl afirmaConfigurada(Properties p) throws AFirmaCoreException {
		ConexionAfirmaImpl conexion = new ConexionAfirmaImpl();
		conexion.setConfiguracion(p);
		conexion.configurar();
		return conexion;
	}

	/**
	 * Exactly one side is configured: a-firma when its properties are non-null, otherwise custody,
	 * even when the custody set is null too. The AssertionError from fail is not an
	 * AFirmaCoreException, so a configuration that succeeds fails the test instead of being caught
	 * here.
	 */
	private static void falla(String codigo, Properties afirma, Properties custodia) {
		try {
			if (null != afirma) {
				afirmaConfigurada(afirma);
			} else {
				new ConexionCustodiaImpl().configurar(custodia);
			}
			fail("Se esperaba " + codigo);
		} catch (AFirmaCoreException e) {
			assertEquals(codigo, e.getErrorCode());
		}
	}

	@Test
	public void reglasDeConfiguracionDeAfirma() throws AFirmaCoreException {
		ConexionAfirmaImpl firma = afirmaConfigurada(afirma());
		assertNotNull(firma.getConexion(false));
		// The baseline has no signer.* keys, so no delegated signing connection is built.
		assertNull(firma.getConexionFirmaDelegada());
		assertNotNull(afirmaConfigurada(afirma("afirma.version", "6")).getConexion(false));

		falla("A55_CD4_000118", afirma("afirma.on", "false"), null);
		falla("A55_CD4_000118", afirma("afirma.idapp", null), null);
		falla("A55_CD4_000118", afirma("afirma.version", "7"), null);
		falla("A55_CD4_000118", afirma("afirma.signatureform", " "), null);

		// Adding an RMI host, a numeric port and a signature mode turns on delegated signing. A
		// non-numeric port such as "10a" or an unknown mode such as "OTRO" then makes
		// configuration fail.
		ConexionAfirmaImpl delegada = afirmaConfigurada(afirma("signer.rmi.host", "localhost", "signer.rmi.port", "1099",
				"signer.signaturemode", "EXPLICIT"));
		assertNotNull(delegada.getConexionFirmaDelegada());
		assertEquals(SignatureConfig.SignatureMode.EXPLICIT, delegada.getFirmaDelegadaModo());
		falla("A55_CD4_000118", afirma("signer.rmi.host", "localhost", "signer.rmi.port", "10a", "signer.signaturemode", "EXPLICIT"), null);
		falla("A55_CD4_000118", afirma("signer.rmi.host", "localhost", "signer.rmi.port", "1099", "signer.signaturemode", "OTRO"), null);

		// Switches to authentication mode by removing afirma.on and turning authentication on.
		// With type MA, getConexion(true) returns a connection and there is no separate
		// authentication connection.
		Properties autenticacion = afirma("afirma.on", null, "autenticacion.on", "true",
				"afirma.autenticacion.signaturetype", "CAdES", "afirma.autenticacion.hashalgorithm", "SHA256",
				"afirma.autenticacion.tipo.autenticacion", "MA");
		ConexionAfirmaImpl miniApplet = afirmaConfigurada(autenticacion);
		assertNotNull(miniApplet.getConexion(true));
		assertNull(miniApplet.getConexionAutenticacion());

		// Mutates autenticacion in place to type FT, which swaps the result: getConexion(true) is
		// null and the authentication connection exists. The falla below then removes the tickets
		// host from this same object, and FT mode rejects that.
		con(autenticacion, "afirma.autenticacion.tipo.autenticacion", "FT", "afirma.tickets.auth.host", "fachada.local");
		ConexionAfirmaImpl tickets = afirmaConfigurada(autenticacion);
		assertNull(tickets.getConexion(true));
		assertNotNull(tickets.getConexionAutenticacion());
		falla("A55_CD4_000118", con(autenticacion, "afirma.tickets.auth.host", null), null);
	}

	@Test
	public void reglasDeConfiguracionDeCustodia() throws AFirmaCoreException {
		Properties p = new Properties();
		p.setProperty("custodia.idAplicacion", "CUSTAPP");
		p.setProperty("custodia.alfresco.usuario", "usuario");
		p.setProperty("custodia.alfresco.password", "clave");
		// Every listed alfrescoafirma key gets a placeholder value, so only the keys each case
		// removes or changes decide the outcome.
		for (String clave : new String[] { "endpoint", "encoding", "comprobarExistenciaRutas", "comprobarExistenciaElementos",
				"nombreAlmacen", "rutaBase", "rutaAfirma", "rutaAplicaciones", "rutaFirmantes", "nombreRutaAfirma",
				"nombreRutaAplicaciones", "nombreRutaDocumentos", "nombreRutaFirmas", "nombreRutaFirmantes",
				"maxDocumentSize", "claseConectorSesion", "claseConectorManagement" }) {
			p.setProperty("alfrescoafirma." + clave, "valor");
		}
		con(p, "alfrescoafirma.modosubida", "WS", "custodia.identificadorSistema", "SIS", "custodia.versionNTI", "1.0",
				"custodia.idioma", "es", "custodia.formatoFirma", "TF04");
		ConexionCustodiaImpl custodia = new ConexionCustodiaImpl();
		custodia.configurar(p);
		assertEquals("usuario", custodia.getCredenciales().getUsuario());

		// Each case clones the valid set before changing one key, so p stays valid for the cases
		// after it. A null set, a blank application id, a missing endpoint and a missing signature
		// format each give their own code.
		falla("A55_CD4_000200", null, null);
		falla("A55_CD4_000201", null, con((Properties) p.clone(), "custodia.idAplicacion", " "));
		falla("A55_CD4_000207", null, con((Properties) p.clone(), "alfrescoafirma.endpoint", null));
		falla("A55_CD4_000228", null, con((Properties) p.clone(), "custodia.formatoFirma", null));

		// FTP upload mode needs its own connection keys. Without them configuration fails; with
		// modoFtp "OTRO" it fails with another code; with "PASIVO" it succeeds.
		Properties ftp = con((Properties) p.clone(), "alfrescoafirma.modosubida", "FTP");
		falla("A55_CD4_000204", null, ftp);
		con(ftp, "alfrescoafirma.ftp", "ftp.local", "alfrescoafirma.puerto", "21", "alfrescoafirma.entorno", "PRE",
				"alfrescoafirma.modoFtp", "OTRO", "alfrescoafirma.tipoFtp", "BINARIO", "alfrescoafirma.encodingControlFtp", "UTF-8");
		falla("A55_CD4_000230", null, ftp);
		new ConexionCustodiaImpl().configurar(con(ftp, "alfrescoafirma.modoFtp", "PASIVO"));
	}
}

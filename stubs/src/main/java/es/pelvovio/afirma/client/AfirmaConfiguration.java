/*
 * Stand-in (stubs/) for the outside @firma signature platform client: its configuration. It only
 * rejects what the real client cannot work with; there is no server to connect to.
 */
package es.pelvovio.afirma.client;

import java.util.Properties;

public class AfirmaConfiguration {

	public void configure(Properties configuration) throws AfirmaException {
		for (String key : new String[] { "afirma.idapp", "afirma.host" }) {
			if (null == configuration.getProperty(key) || configuration.getProperty(key).trim().isEmpty()) {
				throw new AfirmaException("Falta la propiedad [" + key + "]");
			}
		}
		String xmlMode = configuration.getProperty("afirma.xmlsignaturemode");
		if (null != xmlMode && xmlMode.trim().isEmpty()) {
			throw new AfirmaException("La propiedad [afirma.xmlsignaturemode] no puede estar vacía");
		}
	}
}

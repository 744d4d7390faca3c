/*
 * Stand-in (stubs/) for the outside ticket authentication facade client: its configuration. The
 * key afirma.tickets.certificado is read by this stand-in alone: it names the PEM or DER file of
 * the certificate that the user presents at the facade.
 */
package es.pelvovio.afirma.authentication;

import java.util.Properties;

public class TicketConfiguration {

	public static final String CERTIFICADO = "afirma.tickets.certificado";

	private final Properties properties = new Properties();

	public void configure(Properties configuration) throws Exception {
		for (String key : new String[] { "afirma.tickets.auth.host", "afirma.tickets.url.app" }) {
			if (null == configuration.getProperty(key) || configuration.getProperty(key).trim().isEmpty()) {
				throw new IllegalArgumentException("Falta la propiedad [" + key + "]");
			}
		}
		properties.putAll(configuration);
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}
}

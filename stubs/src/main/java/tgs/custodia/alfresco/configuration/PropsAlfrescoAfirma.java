/*
 * Stand-in (stubs/) for the outside document custody client library: its global configuration,
 * read by the custody services (paths of the stored objects).
 */
package tgs.custodia.alfresco.configuration;

import java.util.HashMap;
import java.util.Map;

public class PropsAlfrescoAfirma {

	private static volatile PropsAlfrescoAfirma actual = new PropsAlfrescoAfirma(new HashMap<String, String>());

	private final Map<String, String> propiedades;

	private PropsAlfrescoAfirma(Map<String, String> propiedades) {
		this.propiedades = new HashMap<String, String>(propiedades);
	}

	public static PropsAlfrescoAfirma getCustomInstance(Map<String, String> propiedades) {
		actual = new PropsAlfrescoAfirma(propiedades);
		return actual;
	}

	public static PropsAlfrescoAfirma getInstance() {
		return actual;
	}

	public String getPropiedad(String clave, String porDefecto) {
		String valor = propiedades.get(clave);
		return null == valor || valor.trim().isEmpty() ? porDefecto : valor;
	}
}

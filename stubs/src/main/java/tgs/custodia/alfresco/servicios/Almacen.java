/*
 * Stand-in (stubs/) for the outside document custody server: the store behind the custody
 * services, kept in memory for the life of the JVM. Objects are copied on the way in and out, so
 * callers never share the stored instances.
 */
package tgs.custodia.alfresco.servicios;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import tgs.custodia.alfresco.configuration.PropsAlfrescoAfirma;
import tgs.custodia.alfresco.dto.DTOAcceso;
import tgs.custodia.alfresco.dto.DTODocumento;
import tgs.custodia.alfresco.dto.DTOFirma;
import tgs.custodia.alfresco.dto.DTOFirmante;
import tgs.custodia.alfresco.dto.DTOResultado;

final class Almacen {

	static final Map<String, DTODocumento> DOCUMENTOS = new ConcurrentHashMap<String, DTODocumento>();
	static final Map<String, DTOFirma> FIRMAS = new ConcurrentHashMap<String, DTOFirma>();
	static final Map<String, DTOFirmante> FIRMANTES = new ConcurrentHashMap<String, DTOFirmante>();
	/** Vínculos "rutaDocumento|rutaFirma" y "rutaFirma|rutaFirmante". */
	static final Set<String> VINCULOS = ConcurrentHashMap.newKeySet();

	private static final AtomicLong SECUENCIA = new AtomicLong();
	private static final SecureRandom ALEATORIO = new SecureRandom();

	private Almacen() {
	}

	/** Sin usuario no hay acceso: el resultado queda con el código 3. */
	static boolean acceso(DTOAcceso acceso, DTOResultado resultado) {
		boolean valido = null != acceso && null != acceso.getUsuario() && !acceso.getUsuario().trim().isEmpty();
		if (!valido) {
			resultado.setResultado(false, 3, "Acceso denegado: no se han indicado credenciales");
		}
		return valido;
	}

	static boolean coincide(String valor, String filtro) {
		return null == filtro || filtro.equals(valor);
	}

	static String nuevoIdentificador() {
		return String.format("CUST-%08d", SECUENCIA.incrementAndGet());
	}

	static String nuevoCsv() {
		byte[] bytes = new byte[12];
		ALEATORIO.nextBytes(bytes);
		StringBuilder csv = new StringBuilder("CSV");
		for (byte b : bytes) {
			csv.append(String.format("%02X", b));
		}
		return csv.toString();
	}

	/** Ruta de un objeto nuevo: rutaBase/nombreRuta/identificador, según la configuración. */
	static String nuevaRuta(String claveNombreRuta, String porDefecto) {
		PropsAlfrescoAfirma props = PropsAlfrescoAfirma.getInstance();
		return props.getPropiedad("alfrescoafirma.rutaBase", "/custodia") + "/"
				+ props.getPropiedad(claveNombreRuta, porDefecto) + "/" + nuevoIdentificador();
	}

	static boolean vinculados(String rutaPadre, String rutaHijo) {
		return VINCULOS.contains(rutaPadre + "|" + rutaHijo);
	}

	static void desvincular(String ruta) {
		VINCULOS.removeIf(v -> Arrays.asList(v.split("\\|")).contains(ruta));
	}

	static List<DTOFirma> firmas(String idAplicacion, String pathFirma, String idTransaccion) {
		List<DTOFirma> encontradas = new ArrayList<DTOFirma>();
		for (DTOFirma f : FIRMAS.values()) {
			if (coincide(f.getIdAplicacion(), idAplicacion) && coincide(f.getPathAlfresco(), pathFirma)
					&& coincide(f.getIdTransaccion(), idTransaccion)) {
				encontradas.add(f);
			}
		}
		return encontradas;
	}

	static List<DTODocumento> documentos(String idAplicacion, String pathDocumento, String idEspecifico,
			String identificador, String uuid) {
		List<DTODocumento> encontrados = new ArrayList<DTODocumento>();
		for (DTODocumento d : DOCUMENTOS.values()) {
			if (coincide(d.getIdAplicacion(), idAplicacion) && coincide(d.getPathAlfresco(), pathDocumento)
					&& coincide(d.getIdEspecifico(), idEspecifico) && coincide(d.getIdentificador(), identificador)
					&& coincide(d.getUuid(), uuid)) {
				encontrados.add(d);
			}
		}
		return encontrados;
	}

	/** Copias de lo encontrado; código 1 si hay algo, 5 si no. */
	@SuppressWarnings("unchecked")
	static <T extends Serializable> T[] copias(List<T> encontrados, T[] tipo, DTOResultado resultado) {
		List<T> lista = new ArrayList<T>();
		for (T t : encontrados) {
			lista.add(copia(t));
		}
		resultado.setResultado(!lista.isEmpty(), lista.isEmpty() ? 5 : 1,
				lista.isEmpty() ? "No se ha encontrado ningún elemento" : "Se han encontrado " + lista.size() + " elementos");
		return lista.toArray(tipo);
	}

	@SuppressWarnings("unchecked")
	static <T extends Serializable> T copia(T objeto) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream salida = new ObjectOutputStream(bytes);
			salida.writeObject(objeto);
			salida.close();
			return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException("No se ha podido copiar el objeto", e);
		}
	}
}

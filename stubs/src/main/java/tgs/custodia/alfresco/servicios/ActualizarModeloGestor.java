/*
 * Stand-in (stubs/) for the outside document custody client library: updates of a stored signer.
 */
package tgs.custodia.alfresco.servicios;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import tgs.custodia.alfresco.dto.DTOAcceso;
import tgs.custodia.alfresco.dto.DTOFirmante;
import tgs.custodia.alfresco.dto.DTOResActualizar;

public final class ActualizarModeloGestor {

	private ActualizarModeloGestor() {
	}

	/** Cambia los metadatos del firmante; el certificado no cambia. */
	public static DTOResActualizar actualizarMetadatosFirmante(DTOAcceso acceso, String emisor, String numeroSerie,
			String pathFirmante, String anagrama, String nif, String cif, String nombre, String primerApellido,
			String segundoApellido, String razonSocial) {
		DTOResActualizar res = new DTOResActualizar();
		for (DTOFirmante f : firmantes(acceso, emisor, numeroSerie, pathFirmante, res)) {
			f.setAnagrama(anagrama);
			f.setNif(nif);
			f.setCif(cif);
			f.setNombre(nombre);
			f.setPrimerApellido(primerApellido);
			f.setSegundoApellido(segundoApellido);
			f.setRazonSocial(razonSocial);
		}
		return res;
	}

	/**
	 * Sustituye los detalles del firmante; sin codificación se usa la declarada para el firmante y, si no la tiene, la de
	 * la plataforma.
	 */
	public static DTOResActualizar actualizarContenidoFirmante(DTOAcceso acceso, String emisor, String numeroSerie,
			String pathFirmante, byte[] contenido, String codificacion) {
		DTOResActualizar res = new DTOResActualizar();
		for (DTOFirmante f : firmantes(acceso, emisor, numeroSerie, pathFirmante, res)) {
			String juego = null == codificacion || codificacion.isEmpty() ? f.getCodificacion() : codificacion;
			f.setDetalleFirmante(new String(contenido, null == juego ? Charset.defaultCharset() : Charset.forName(juego)));
		}
		return res;
	}

	private static List<DTOFirmante> firmantes(DTOAcceso acceso, String emisor, String numeroSerie, String pathFirmante,
			DTOResActualizar res) {
		List<DTOFirmante> encontrados = new ArrayList<DTOFirmante>();
		if (Almacen.acceso(acceso, res)) {
			for (DTOFirmante f : Almacen.FIRMANTES.values()) {
				if (Almacen.coincide(f.getPathAlfresco(), pathFirmante) && Almacen.coincide(f.getEmisor(), emisor)
						&& Almacen.coincide(f.getNumeroSerie(), numeroSerie)) {
					encontrados.add(f);
				}
			}
			res.setResultado(!encontrados.isEmpty(), encontrados.isEmpty() ? 5 : 1,
					encontrados.isEmpty() ? "No existe el firmante [" + pathFirmante + "]" : "Firmante actualizado");
		}
		return encontrados;
	}
}

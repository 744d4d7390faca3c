/*
 * Stand-in (stubs/) for the outside document custody client library: look-ups in the in-memory
 * store. A null filter filters nothing; the last argument says whether the content (document and
 * signature bytes, signer certificate and details) comes back.
 */
package tgs.custodia.alfresco.servicios;

import java.util.ArrayList;
import java.util.List;

import tgs.custodia.alfresco.dto.DTOAcceso;
import tgs.custodia.alfresco.dto.DTODocumento;
import tgs.custodia.alfresco.dto.DTOFirma;
import tgs.custodia.alfresco.dto.DTOFirmante;
import tgs.custodia.alfresco.dto.DTOResObtenerDocumento;
import tgs.custodia.alfresco.dto.DTOResObtenerFirma;
import tgs.custodia.alfresco.dto.DTOResObtenerFirmante;

public final class ConsultarModeloGestor {

	private ConsultarModeloGestor() {
	}

	public static DTOResObtenerFirmante obtenerFirmantes(DTOAcceso acceso, String pathFirmante, String emisor,
			String numeroSerie, String anagrama, String nif, String cif, String nombre, String primerApellido,
			String segundoApellido, String razonSocial, String certificado, boolean conContenido) {
		List<DTOFirmante> encontrados = new ArrayList<DTOFirmante>();
		for (DTOFirmante f : Almacen.FIRMANTES.values()) {
			if (Almacen.coincide(f.getPathAlfresco(), pathFirmante) && Almacen.coincide(f.getEmisor(), emisor)
					&& Almacen.coincide(f.getNumeroSerie(), numeroSerie) && Almacen.coincide(f.getAnagrama(), anagrama)
					&& Almacen.coincide(f.getNif(), nif) && Almacen.coincide(f.getCif(), cif)
					&& Almacen.coincide(f.getNombre(), nombre) && Almacen.coincide(f.getPrimerApellido(), primerApellido)
					&& Almacen.coincide(f.getSegundoApellido(), segundoApellido)
					&& Almacen.coincide(f.getRazonSocial(), razonSocial) && Almacen.coincide(f.getCertificado(), certificado)) {
				encontrados.add(f);
			}
		}
		return firmantes(acceso, encontrados, conContenido);
	}

	public static DTOResObtenerFirma obtenerFirmas(DTOAcceso acceso, String idAplicacion, String pathFirma,
			String idTransaccion, String formatoFirma, String tipoHash, String estado, String fechaFirma,
			String idPolitica, String tipoCvsRegulacion, String tipoCvsValor, String pathDocumento,
			String pathFirmante, boolean conContenido) {
		List<DTOFirma> encontradas = new ArrayList<DTOFirma>();
		for (DTOFirma f : Almacen.firmas(idAplicacion, pathFirma, idTransaccion)) {
			if (Almacen.coincide(f.getFormatoFirma(), formatoFirma) && Almacen.coincide(f.getTipoHash(), tipoHash)
					&& Almacen.coincide(f.getEstado(), estado) && Almacen.coincide(f.getFechaFirma(), fechaFirma)
					&& Almacen.coincide(f.getIdPolitica(), idPolitica)
					&& Almacen.coincide(f.getTipoCvsRegulacion(), tipoCvsRegulacion)
					&& Almacen.coincide(f.getTipoCvsValor(), tipoCvsValor)
					&& (null == pathDocumento || Almacen.vinculados(pathDocumento, f.getPathAlfresco()))
					&& (null == pathFirmante || Almacen.vinculados(f.getPathAlfresco(), pathFirmante))) {
				encontradas.add(f);
			}
		}
		return firmas(acceso, encontradas, conContenido);
	}

	public static DTOResObtenerFirmante obtenerFirmantesFirma(DTOAcceso acceso, String idAplicacion, String pathFirma,
			String idTransaccion, boolean conContenido) {
		List<DTOFirmante> encontrados = new ArrayList<DTOFirmante>();
		for (DTOFirma firma : Almacen.firmas(idAplicacion, pathFirma, idTransaccion)) {
			for (DTOFirmante f : Almacen.FIRMANTES.values()) {
				if (Almacen.vinculados(firma.getPathAlfresco(), f.getPathAlfresco())) {
					encontrados.add(f);
				}
			}
		}
		return firmantes(acceso, encontrados, conContenido);
	}

	public static DTOResObtenerDocumento obtenerDocumentosFirma(DTOAcceso acceso, String idAplicacion,
			String pathFirma, String idTransaccion, boolean conContenido) {
		List<DTODocumento> encontrados = new ArrayList<DTODocumento>();
		for (DTOFirma firma : Almacen.firmas(idAplicacion, pathFirma, idTransaccion)) {
			for (DTODocumento d : Almacen.DOCUMENTOS.values()) {
				if (Almacen.vinculados(d.getPathAlfresco(), firma.getPathAlfresco())) {
					encontrados.add(d);
				}
			}
		}
		return documentos(acceso, encontrados, conContenido);
	}

	public static DTOResObtenerDocumento obtenerDocumentos(DTOAcceso acceso, String idAplicacion, String pathDocumento,
			String idEspecifico, String identificador, String uuid, String nombreDocumento, String tipoDocumental,
			boolean conContenido) {
		List<DTODocumento> encontrados = new ArrayList<DTODocumento>();
		for (DTODocumento d : Almacen.documentos(idAplicacion, pathDocumento, idEspecifico, identificador, uuid)) {
			if (Almacen.coincide(d.getNombreDocumento(), nombreDocumento)
					&& Almacen.coincide(d.getTipoDocumental(), tipoDocumental)) {
				encontrados.add(d);
			}
		}
		return documentos(acceso, encontrados, conContenido);
	}

	public static DTOResObtenerFirma obtenerFirmasDocumento(DTOAcceso acceso, String idAplicacion, String pathDocumento,
			String idEspecifico, String identificadorDocumento, String uuid, boolean conContenido) {
		List<DTOFirma> encontradas = new ArrayList<DTOFirma>();
		for (DTODocumento d : Almacen.documentos(idAplicacion, pathDocumento, idEspecifico, identificadorDocumento, uuid)) {
			for (DTOFirma f : Almacen.FIRMAS.values()) {
				if (Almacen.vinculados(d.getPathAlfresco(), f.getPathAlfresco())) {
					encontradas.add(f);
				}
			}
		}
		return firmas(acceso, encontradas, conContenido);
	}

	public static DTOResObtenerDocumento obtenerDocumento(DTOAcceso acceso, String idAplicacion, String uuid,
			boolean obtenerContenido) {
		List<DTODocumento> encontrados = null == uuid ? new ArrayList<DTODocumento>()
				: Almacen.documentos(idAplicacion, null, null, null, uuid);
		return documentos(acceso, encontrados, obtenerContenido);
	}

	private static DTOResObtenerFirmante firmantes(DTOAcceso acceso, List<DTOFirmante> encontrados, boolean conContenido) {
		DTOResObtenerFirmante res = new DTOResObtenerFirmante();
		if (Almacen.acceso(acceso, res)) {
			res.setFirmantes(Almacen.copias(encontrados, new DTOFirmante[0], res));
			for (DTOFirmante f : res.getFirmantes()) {
				if (!conContenido) {
					f.setCertificado(null);
					f.setDetalleFirmante(null);
				}
			}
		}
		return res;
	}

	private static DTOResObtenerFirma firmas(DTOAcceso acceso, List<DTOFirma> encontradas, boolean conContenido) {
		DTOResObtenerFirma res = new DTOResObtenerFirma();
		if (Almacen.acceso(acceso, res)) {
			res.setFirmas(Almacen.copias(encontradas, new DTOFirma[0], res));
			for (DTOFirma f : res.getFirmas()) {
				if (!conContenido) {
					f.setFirma(null);
				}
			}
		}
		return res;
	}

	private static DTOResObtenerDocumento documentos(DTOAcceso acceso, List<DTODocumento> encontrados, boolean conContenido) {
		DTOResObtenerDocumento res = new DTOResObtenerDocumento();
		if (Almacen.acceso(acceso, res)) {
			res.setDocumentos(Almacen.copias(encontrados, new DTODocumento[0], res));
			for (DTODocumento d : res.getDocumentos()) {
				if (!conContenido) {
					d.setDocumento(null);
				}
			}
		}
		return res;
	}
}

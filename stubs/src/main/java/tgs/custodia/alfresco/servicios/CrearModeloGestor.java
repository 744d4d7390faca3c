/*
 * Stand-in (stubs/) for the outside document custody client library: creation of documents,
 * signatures, signers and the links between them, in the in-memory store.
 */
package tgs.custodia.alfresco.servicios;

import java.util.UUID;

import tgs.custodia.alfresco.dto.DTOAcceso;
import tgs.custodia.alfresco.dto.DTODocumento;
import tgs.custodia.alfresco.dto.DTOFirma;
import tgs.custodia.alfresco.dto.DTOFirmante;
import tgs.custodia.alfresco.dto.DTOResCrear;

public final class CrearModeloGestor {

	private CrearModeloGestor() {
	}

	public static DTOResCrear crearDocumento(DTOAcceso acceso, DTODocumento documento) {
		DTOResCrear res = new DTOResCrear();
		if (Almacen.acceso(acceso, res)) {
			DTODocumento copia = Almacen.copia(documento);
			copia.setIdentificador(Almacen.nuevoIdentificador());
			copia.setIdEspecifico(Almacen.nuevoCsv());
			copia.setUuid(UUID.randomUUID().toString());
			copia.setPathAlfresco(Almacen.nuevaRuta("alfrescoafirma.nombreRutaDocumentos", "documentos"));
			Almacen.DOCUMENTOS.put(copia.getPathAlfresco(), copia);
			res.setIdentificador(copia.getIdentificador());
			res.setIdEspecifico(copia.getIdEspecifico());
			res.setUuid(copia.getUuid());
			res.setPathObjeto(copia.getPathAlfresco());
			res.setResultado(true, 1, "Documento creado");
		}
		return res;
	}

	public static DTOResCrear crearFirma(DTOAcceso acceso, DTOFirma firma) {
		DTOResCrear res = new DTOResCrear();
		if (Almacen.acceso(acceso, res)) {
			if (null == firma.getIdTransaccion() || firma.getIdTransaccion().isEmpty()) {
				res.setResultado(false, 3, "La firma no tiene identificador de transacción");
				return res;
			}
			DTOFirma copia = Almacen.copia(firma);
			copia.setPathAlfresco(Almacen.nuevaRuta("alfrescoafirma.nombreRutaFirmas", "firmas"));
			Almacen.FIRMAS.put(copia.getPathAlfresco(), copia);
			res.setPathObjeto(copia.getPathAlfresco());
			res.setResultado(true, 1, "Firma creada");
		}
		return res;
	}

	public static DTOResCrear crearFirmante(DTOAcceso acceso, DTOFirmante firmante) {
		DTOResCrear res = new DTOResCrear();
		if (Almacen.acceso(acceso, res)) {
			DTOFirmante copia = Almacen.copia(firmante);
			copia.setPathAlfresco(Almacen.nuevaRuta("alfrescoafirma.nombreRutaFirmantes", "firmantes"));
			Almacen.FIRMANTES.put(copia.getPathAlfresco(), copia);
			res.setPathObjeto(copia.getPathAlfresco());
			res.setResultado(true, 1, "Firmante creado");
		}
		return res;
	}

	public static DTOResCrear crearVinculoDocumentoFirmaPorPath(DTOAcceso acceso, String idAplicacion,
			String pathDocumento, String pathFirma) {
		return vincular(acceso, Almacen.DOCUMENTOS.containsKey(pathDocumento) && Almacen.FIRMAS.containsKey(pathFirma),
				pathDocumento, pathFirma);
	}

	public static DTOResCrear crearVinculoFirmaFirmantePorPath(DTOAcceso acceso, String idAplicacion,
			String pathFirma, String pathFirmante) {
		return vincular(acceso, Almacen.FIRMAS.containsKey(pathFirma) && Almacen.FIRMANTES.containsKey(pathFirmante),
				pathFirma, pathFirmante);
	}

	private static DTOResCrear vincular(DTOAcceso acceso, boolean existen, String rutaPadre, String rutaHijo) {
		DTOResCrear res = new DTOResCrear();
		if (Almacen.acceso(acceso, res)) {
			if (existen) {
				Almacen.VINCULOS.add(rutaPadre + "|" + rutaHijo);
				res.setPathObjeto(rutaHijo);
				res.setResultado(true, 1, "Vínculo creado");
			} else {
				res.setResultado(false, 4, "No existe alguna de las rutas [" + rutaPadre + "] [" + rutaHijo + "]");
			}
		}
		return res;
	}
}

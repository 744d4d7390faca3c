/*
 * Stand-in (stubs/) for the outside document custody client library: deletion of signatures and
 * documents, with their links, from the in-memory store.
 */
package tgs.custodia.alfresco.servicios;

import java.util.List;

import tgs.custodia.alfresco.dto.DTOAcceso;
import tgs.custodia.alfresco.dto.DTODocumento;
import tgs.custodia.alfresco.dto.DTOFirma;
import tgs.custodia.alfresco.dto.DTOResEliminar;

public final class EliminarModeloGestor {

	private EliminarModeloGestor() {
	}

	public static DTOResEliminar eliminarFirma(DTOAcceso acceso, String idAplicacion, String idTransaccion,
			String pathFirma) {
		DTOResEliminar res = new DTOResEliminar();
		if (Almacen.acceso(acceso, res) && criterio(res, idTransaccion, pathFirma)) {
			List<DTOFirma> firmas = Almacen.firmas(idAplicacion, pathFirma, idTransaccion);
			for (DTOFirma f : firmas) {
				Almacen.FIRMAS.remove(f.getPathAlfresco());
				Almacen.desvincular(f.getPathAlfresco());
			}
			resultado(res, firmas.size());
		}
		return res;
	}

	public static DTOResEliminar eliminarDocumento(DTOAcceso acceso, String idAplicacion, String pathDocumento,
			String identificador, String idEspecifico, String uuid) {
		DTOResEliminar res = new DTOResEliminar();
		if (Almacen.acceso(acceso, res) && criterio(res, pathDocumento, identificador, idEspecifico, uuid)) {
			List<DTODocumento> documentos = Almacen.documentos(idAplicacion, pathDocumento, idEspecifico, identificador, uuid);
			for (DTODocumento d : documentos) {
				Almacen.DOCUMENTOS.remove(d.getPathAlfresco());
				Almacen.desvincular(d.getPathAlfresco());
			}
			resultado(res, documentos.size());
		}
		return res;
	}

	/** Sin ningún criterio no se borra nada: código 3. */
	private static boolean criterio(DTOResEliminar res, String... valores) {
		for (String v : valores) {
			if (null != v && !v.isEmpty()) {
				return true;
			}
		}
		res.setResultado(false, 3, "No se ha indicado qué eliminar");
		return false;
	}

	private static void resultado(DTOResEliminar res, int eliminados) {
		res.setResultado(eliminados > 0, eliminados > 0 ? 1 : 5,
				eliminados > 0 ? "Se han eliminado " + eliminados + " elementos" : "No se ha encontrado nada que eliminar");
	}
}

/*
 * Adds no fields to Respuesta, so a custody deletion result carries only what Respuesta holds.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.Respuesta;

public class RespuestaEliminarDocumentoCustodia extends Respuesta {

	private static final long serialVersionUID = 4091793141852455212L;
	
}

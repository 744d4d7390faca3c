package es.pelvovio.cmi.pct.componentes.afirma.core.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**	
* Clase que recoje el comportamiento de la generación de la cadena de trazas,
* es una estructura independiente que se utiliza de forma recursiva.
*
*/
public class TrazaLog
{
	/**
	 * Valor en el caso de que no exista identificador.
	 */
	private static final String SIN_IDENTIFICADOR = "SIN_IDENTIFICADOR";
	
	/**
	 * Valor en el caso de que no exista código de error.
	 */
	private static final String SIN_COD = "SIN_CODIGO";
	
	/**
	 * Tiempo que comienza al crear la traza.
	 */
	private long tiempoInicialGeneral=System.currentTimeMillis();
	
	/**
	 * Tiempo que finaliza al ejecutar el servicio web.
	 */
	private long tiempoFinalGeneral=0;
	
	/**
	 * Tiempo inicial de cada acción.
	 */
	private long tiempoInicialAccion=0;
	
	/**
	 * Tiempo final de cada acción.
	 */
	private long tiempoFinalAccion=0;
	
	/**
	 * Nombre del servicio web invocado.
	 */
	private String nombreMetodo;
	
	/**
	 * Identificador de la petición.
	 */
	private String idPeticion;
	
	/**
	 * Código de erro que se produce en el servicio.
	 */
	private String codigoError;
	
	/**
	 * Lista de tiempos recogidos en la traza.
	 */
	private Map <String, Long> almacenTiempo;
	
	/**
	 * Contiene las trazas recogidas por partes.
	 */
	private List<TrazaLog> listaTraza;
	
	/**
	 * Constructor.
	 * @param nombreMetodo Nombre del método.
	 * @param idPeticion Identificador de la petición.
	 */
	public TrazaLog(String nombreMetodo, String idPeticion) {
		this.nombreMetodo = nombreMetodo;
		this.idPeticion = idPeticion;
		if (null == this.idPeticion || this.idPeticion.isEmpty()){
			this.idPeticion = SIN_IDENTIFICADOR;
		}
		// The field is always null at this point, so every trace starts with SIN_CODIGO until
		// setCodigoError is called.
		if (null == codigoError || codigoError.isEmpty()){
			this.codigoError = SIN_COD;
		}
		almacenTiempo = new HashMap<String,Long>();
		listaTraza= new ArrayList<TrazaLog>();
	}

	/**
	 * Genera la fotografía del instante en ms desde el 1º de enero de 1970 
	 * cuando inicia una acción, al finalizar se recoge su momento con finCapturaTiempoAccion().
	 */
	public void capturaTiempoAccion(){
		// There is a single start slot. Nested or overlapping actions overwrite each other's start
		// time.
		this.tiempoInicialAccion = System.currentTimeMillis();
	}
	
	/**
	 * Guarda el instante final en ms desde el 1º de enero de 1970 
	 * cuando finaliza una acción iniciada con capturaTiempoAccion().
	 * 
	 * @param nombreAccion Nombre bajo el que se guarda la duración de la acción en ms.
	 */
	public void finCapturaTiempoAccion(String nombreAccion){
		this.tiempoFinalAccion = System.currentTimeMillis();
		// Reusing an action name replaces its earlier duration. Without a prior
		// capturaTiempoAccion the start is 0, so the stored value is the full epoch time in ms.
		almacenTiempo.put(nombreAccion,(tiempoFinalAccion-tiempoInicialAccion));
	}
	
	/**
	 * Añade una nueva traza de log.
	 * @param traza Traza de log y\o subtrazas de log a añadir.
	 */
	public void addTrazaLog(TrazaLog traza){
		listaTraza.add(traza);
	}
		
	/**
	 * Para generar los tiempos de la cadena de log se ha de utilizar la clase trazaLog 
	 * (desde capturaTiempoAccion() o finCapturaTiempoAccion(String <nombreAccion>))
	 * 
	 * @param codigoError Representa el código de error general guardado o
	 * el generado en el transcurso de funcionamiento del servicio.
	 */
	public void setCodigoError(String codigoError){
		// toLog stamps the end time again, so TT always runs up to the toLog call.
		tiempoFinalGeneral = System.currentTimeMillis();
		this.codigoError = codigoError;
	}
	
	/**
	 * Genera la cadena de log con todos los parámetros recibidos y procesados durante el transcurso del proceso.
	 * 
	 * @return Cadena de log.
	 */
	public String toLog(){
		tiempoFinalGeneral = System.currentTimeMillis();
	    StringBuffer ret = new StringBuffer();
	    ret.append("[").append(nombreMetodo.toString()).append("] - ID:").append(idPeticion.toString()).append(";");
		// HashMap iteration order is unspecified, so actions do not appear in the order they were
		// timed.
		Set <String> listAccionesCalculadas = almacenTiempo.keySet();
		for (String accion : listAccionesCalculadas) {
			ret.append(accion.toString()).append(":").append(almacenTiempo.get(accion).toString()).append(";");
		}
		ret.append("COD:").append(codigoError.toString());
		ret.append(";TT:").append(new Long (tiempoFinalGeneral-tiempoInicialGeneral).toString());
		if(!listaTraza.isEmpty()){
			// Each child is written on a new line after one tab and recurses into its own
			// children. The tree must not contain cycles, or toLog never returns.
			for (TrazaLog traza : listaTraza) {
				ret.append("\n\r").append("\t").append(traza.toLog());
			}
		}
	    return ret.toString();
	}
	
}

package es.pelvovio.cmi.pct.componentes.afirma.core.manager;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;

/**
 * <p>Interfaz donde se definen las operativas de autenticación con certificados
 * Afirma en aplicaciones de Colaboración Testimonial</p>
 */
public interface IAutenticacionManager {

	/**
	 * Genera la definición de autenticación, obteniendo el juego de datos necesarios
	 * para generar el proceso de autenticación en el servicio AutenticaCMI que es
	 * capaz de realizar una validación de un certificado digital utilizando el servidor
	 * de @firma. El contexto informado será registrado en dicha definición para relacionar
	 * un proceso de autenticación con los documentos que intervienen en éste.
	 * 
	 * @param contexto
	 * @return
	 */
	DefinicionAutenticacion generarDatosInicio(String contexto);
	
	/**
	 * Procesa un proceso de autenticación con certificado y recupera la información
	 * básica del usuario en plataforma PCT.
	 * @param peticion: Bean con la información del proceso de autenticación a realizar. La
	 * información fundamental contenida en este objeto será: Página PCT que realiza la
	 * autenticación, usuario y definición de autenticación generada anteriormente.
	 * @return ResultadoAutenticacion: Bean con la información del usuario autenticado para operar en
	 * entornos PCT. La información incluida en este objeto será la necesaria para recuperar
	 * la información básica del usuario en TD.
	 */
	ResultadoAutenticacion procesarAutenticacion(PeticionAutenticacion peticion);

	/**
	 * Recupera el nombre del algoritmo de hash a utilizar por el MiniApplet al realizar la autenticación
	 * @return String - Algoritmo de hash a utilizar por el miniapplet
	 */
	String getAlgoritmoHashMiniApplet();
	
	/**
	 * Recupera el formato de la firma a exigir por el MiniApplet al realizar la autenticación
	 * @return String - Formato de la firma requerida al MiniApplet
	 */
	String getFormatoFirmaMiniApplet();
	
}

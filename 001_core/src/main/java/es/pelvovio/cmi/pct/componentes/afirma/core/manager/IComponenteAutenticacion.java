package es.pelvovio.cmi.pct.componentes.afirma.core.manager;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.RespuestaObtenerInfoCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;

import java.util.Map;

/**
 * <p>Interfaza que define la funcionalidad básica de autenticación asociada a un componente de Firma 
 * de Afirma con el que interactuar en una aplicación de Plataforma de Colaboración Testimonial</p>
 */
public interface IComponenteAutenticacion {

	/**
	 * Recupera el nombre del componente de autenticación asociado a la instancia.
	 * @return String - Nombre del componente de autenticación
	 * asociado a la instancia de procesado.
	 */
	String getNombreComponenteAutenticacion();
	
	/**
	 * Método que genera la información necesaria para obtener
	 * unos datos de certificado a partir de un proceso de autenticación
	 * realizado contra la plataforma de @firma.
	 * 
	 * @param contexto
	 * @return DefinicionAutenticacion - Datos de definición utilizados para identificar el proceso de inicio
	 */
	DefinicionAutenticacion generarDatosInicio(String contexto);

	
	/**
	 * Método que permite obtener unos datos de certificado a partir de un proceso de autenticación
	 * realizado contra la plataforma de @firma.
	 * 
	 * @param firmante - Nombre del usuario de autenticación.
	 * @param token - Token obtenido de la plataforma de @firma necesario para la autenticación.
	 * @param datosCert - Datos del certificado digital devueltos por la plataforma.
	 * @param definicionAutenticacion - Definición de autenticación asociada al proceso.
	 * @return ResultadoAutenticacion - Resultado de la autenticación.
	 */
	ResultadoAutenticacion validarAutenticacion(String firmante, String token,
			Map<String, String> datosCert, DefinicionAutenticacion definicionAutenticacion);
	
	/**
	 * Método que recupera la información de un certificado de usuario. Esta información incluye
	 * los datos personales contenidos en el certificado y la localización de los documentos del usuario.
	 * @param firmante - Nombre del usuario de autenticación.
	 * @param peticion - Petición de obtención de información del certificado.
	 * @return RespuestaObtenerInfoCertificado - Datos del certificado y localización de documentos testamento y poder del usuario.
	 */
	RespuestaObtenerInfoCertificado obtenerInfoCertificado(String firmante,
			PeticionObtenerInfoCertificado peticion);
	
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

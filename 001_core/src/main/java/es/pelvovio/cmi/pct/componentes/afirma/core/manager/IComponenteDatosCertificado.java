package es.pelvovio.cmi.pct.componentes.afirma.core.manager;

import es.pelvovio.afirma.authentication.beans.CertificateInfo;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.UsuarioPCT;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.Firmante;

import java.util.List;
import java.util.Map;

/**
 * <p>Interfaz que define el comportamiento de la gestión de datos interna que se genera a partir
 * de un certificado de usuario. Esta interfaz es independiente de cualquier tipo de componente utilizado
 * para obtener el certificado (MiniApplet o Autofirma) o para su procesamiento posterior (autenticación,
 * firma o custodia).
 * </p>
 */
public interface IComponenteDatosCertificado {

	/**
	 * Recupera el nombre del componente correspondiente a los datos del certificado de usuario.
	 * @return String - Nombre del componente de certificados asociado a la instancia de procesado.
	 */
	String getNombreComponenteDatosCertificado();
	
	/**
	 * Método que parsea los datos TSA correspondientes a un certificado de usuario, procedente del componente de autenticación, 
	 * y los almacena en nuestro modelo interno de datos del certificado. Este método se integra con la API afirma-authentication-RT.jar.
	 * @param certs - Listado de datos del certificado provenientes de los componentes de autofirma/miniapplet.
	 * @return DatosCertificado - Datos internos de la plataforma generados a partir de la información de los certificados.
	 */
	DatosCertificado cargaDatosCertificadoAutenticacion(List<CertificateInfo> certs);
	
	/**
	 * Método que parsea los datos TSA correspondientes a un certificado de usuario, procedente del componente de firma, 
	 * y los almacena en nuestro modelo interno de datos del certificado. Este método se integra con la API afirma-client-RT.jar
	 * @param certs - Listado de datos del certificado provenientes de los componentes de autofirma/miniapplet.
	 * @return DatosCertificado - Datos internos de la plataforma generados a partir de la información de los certificados.
	 */
	DatosCertificado cargaDatosCertificado(List<es.pelvovio.afirma.client.beans.CertificateInfo> certs);

	
	/**
	 * Método que parsea los datos TSA correspondientes a un certificado de usuario, y los almacena en nuestro modelo interno de datos del certificado.
	 * @param certs - Listado de datos del certificado provenientes de los componentes de autofirma/miniapplet.
	 * @return DatosCertificado - Datos internos de la plataforma generados a partir de la información de los certificados.
	 */
	DatosCertificado cargaDatosCertificadoMapa(Map<String, String> certs);
	
	/**
	 * Método que calcula el anagrama del usuario a partir de su nombre y apellido.
	 * @param datosCertificado - Datos del certificado de usuario pertinente donde se encuentra disponible el nombre y el apellido del usuario.
	 * @return String - anagrama de usuario.
	 */
	String calcularAnagrama(DatosCertificado datosCertificado);
	
	/**
	 * Recupera el identificador del usuario a partir de su certificado.
	 * @param datosCertificado - Datos del certificado de usuario pertinente.
	 * @return String - Identificador del usuario propietario del certificado
	 */
	String obtenerIdentificador(DatosCertificado datosCertificado);

	/**
	 * Recupera el nombre del usuario a partir de su certificado.
	 * @param datosCertificado - Datos del certificado de usuario pertinente.
	 * @return String - Nombre del usuario propietario del certificado
	 */
	String obtenerNombreEntidad(DatosCertificado datosCertificado);
	
	/**
	 * Recupera el usuario a partir de su certificado
	 * @param datosCertificado - Datos del certificado del usuario pertinente
	 * @return UsuarioPCT - Usuario obtenido del certificado.
	 */
	UsuarioPCT obtenerUsuarioPCT(DatosCertificado datosCertificado); 
	
	/**
	 * Compone la información que se requerire para rellenar los detalles del usuario en 
	 * entornos de manejo documental.
	 * @param datosCertificado - Datos del certificado del usuario pertinente
	 * @return String - Detalles del usuario para su utilización en entorno de manejo documental.
	 */
	String componerDetallesFirmante(DatosCertificado datosCertificado);
	
	/**
	 * Recupera un bean de firmante a partir de los datos del certificado digital de un 
	 * usuario a partir de su identificador único. Esta información es necesaria para las
	 * operativas de firma/custodia de documentos.
	 * @param datosCertificado - Datos del certificado del usuario pertinente.
	 * @param identificador - Identificador único del usuario.
	 * @return Firmante - Información para gestionar contra el servicio de firma/custodia del firmante.
	 */
	Firmante obtenerFirmante(DatosCertificado datosCertificado, String identificador); 
	
}

package es.pelvovio.cmi.pct.componentes.afirma.core.manager;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.CredencialesAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionComponerInfoParaFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionEliminarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionFirmaServidorCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionObtenerDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionObtenerDatosFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarFirmaCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaComponerInfoParaFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaEliminarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaFirmaServidorCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaObtenerDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaObtenerDatosFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarFirmaCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;

import java.util.Set;

/**
 * <p>Interfaz donde se define el comportamiento del gestor de operativas de firma y custodia de documentos en Afirma.</p>
 */
public interface IFirmaCustodiaManager {

	/**
	 * Recupera la versión de la plataforma de Afirma utilizada con esta instancia.
	 * @return String - Versión de la Plataforma de Afirma con la que opera la instancia.
	 */
	String getVersionPlataformaAfirma();

	/**
	 * Recupera la versión de la plataforma de Custodia utilizada con esta instancia.
	 * @return String - Versión de la Plataforma de Custodia con la que opera la instancia.
	 */
	String getVersionPlataformaCustodia();
	
	/**
	 * Permite obtener la información necesaria para montar un plugin de firma de un documento determinado.
	 * Los datos relativos a cada petición de firma conllevan, de forma básica, los siguientes aspectos:
	 * a) Generación del documento sobre el que se va a montar la firma, incluyendo, cuando es necesario convertir a ZIP o calcular hash del documento.
	 * b) Recuperación del documento token relativo a la custodia que se debe aplicar.
	 * c) Generación de los datos internos de la firma (ID del documento, nombre del firmante, etc...)
	 * 
	 * @param peticion: Bean que contiene la información de la firma que se desea montar.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaComponerInfoParaFirma Información necesaria para montar el plugin de firma.
	 */
	RespuestaComponerInfoParaFirma componerInfoParaFirma(PeticionComponerInfoParaFirma peticion, CredencialesAfirma credenciales); 
	
	/**
	 * Registra una serie de firmas en el Gestor de Custodia. Esta operativa registra la propia firma del documento autónomamente
	 * y el contenedor del documento.
	 * @param peticion: Bean que contiene la información necesaria para registrar los documentos en custodia.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaRegistrarFirmaCustodia Identificador del documento en custodia.
	 * @throws AFirmaCoreException
	 */
	RespuestaRegistrarFirmaCustodia registrarFirmaCustodia(PeticionRegistrarFirmaCustodia peticion, CredencialesAfirma credenciales) throws AFirmaCoreException;
	
	/**
	 * Solicita la firma de un determinado documento en el servidor de Afirma, convirtiéndolo primero al formato correspondiente.
	 * El proceso consta, a rasgos generales, de las siguientes operaciones:
	 * a) El tipo de documento define el tipo de MIME asociado a éste con el que debe ser convertido antes de firmarlo en el servidor (ASiC-S).
	 * 	  Para ello se crea un nuevo documento ASiC-S y se añade el binario del documento a convertir en él (como una entrada).
	 * b) Se define como nuevo documento origen (a firmar) el histórico de Custodia asociado al documento.
	 * c) Se instancia el algoritmo de firma con el que se debe firmar el documento en servidor
	 * d) Una vez realizado el montaje de la firma se obtiene el código de firma y su tipo.
	 * 
	 * El retorno de esta operativa genera un array de bytes conteniendo la información de la firma en el formato genérico de binario.
	 * 
	 * @param peticion: Bean que contiene la información necesaria para registrar la firma de un documento original de cara a su visionado.
	 * Los datos básicos de esta petición serán el código del documento (generado por Custodia al registrar el documento en dicho gestor), 
	 * el tipo de MIME del documento y el algoritmo de firma asociado al documento.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaFirmaServidorCustodia Información de la firma del documento en el servidor, incluyendo el código de firma y el tipo de MIME.
	 */
	RespuestaFirmaServidorCustodia firmaServidorCustodia(PeticionFirmaServidorCustodia peticion, CredencialesAfirma credenciales); 
	
	/**
	 * Recupera un documento firmado (contenido y datos del firmante) a partir de su código de firma en custodia.
	 * @param peticion: Bean de búsqueda de un documento firmado a partir de su codigo de firma en custodia.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaRecuperarFirma - Datos de un documento firmado y sus datos internos, así como el código de firma del mismo.
	 */
	RespuestaRecuperarFirma recuperarFirma(PeticionRecuperarFirma peticion, CredencialesAfirma credenciales);
	
	/**
	 * Recupera un documento original (binario) registrado a partir de su código de documento original en custodia.
	 * Un nodo de firma determinada no tiene por qué corresponderse a un documento de su mismo origen, ya que
	 * un documento puede ser firmado de varias formas (y por ello montarse en un plugin de firma distinto), generando
	 * en cada caso diferentes nodos del documento a firmar. Un documento puede estar registrado en Custodia mediante 
	 * un MD5 de una o varias firmas y ser visualizado por otros usuarios que no han podido participar en esta firma
	 * o visualizado por el mismo usuario en plugins de montaje diferente al utilizado parar firmarlo.
	 * @param peticion: Bean que contiene la información de parametrización para la obtención del documento binario original.
	 * Esta información incluye básicamente el documento original que se desea obtener, relativo al nodo seleccionado. 
	 * Adicionalmente se pueden solicitar otros datos (opcionales) del documento original.	
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia. 	
	 * @return RespuestaRecuperarDocumentoCustodia - Datos obtenidos del servicio de obtención de documento de custodia.
	 */
	RespuestaRecuperarDocumentoCustodia recuperarDocumentoCustodia(PeticionRecuperarDocumentoCustodia peticion, CredencialesAfirma credenciales);
	
	/**
	 * Recupera la información completa (Identificador, detalles, etc...) de la firma del documento desde el gestor de Custodia.
	 * @param peticion: Bean que contiene la información de la firma del documento.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaObtenerDatosFirma - Datos del servicio de obtención de datos de firma de documento.
	 */
	RespuestaObtenerDatosFirma obtenerDatosFirma(PeticionObtenerDatosFirma peticion, CredencialesAfirma credenciales);
	
	/**
	 * Recupera la información correspondiente a un certificado utilizado en la firma de un documento registrado en custodia.
	 * @param peticion: Bean de petición de la información de un certificado sobre el que se ha firmado un determinado documento.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaObtenerDatosCertificado Bean de respuesta del servicio de Afirma al obtener los datos de un certificado digital.
	 */
	RespuestaObtenerDatosCertificado obtenerDatosCertificado(PeticionObtenerDatosCertificado peticion, CredencialesAfirma credenciales);


	/**
	 * Registra un documento independiente de una firma en el Gestor de Custodia.
	 * @param peticion: Bean que contiene la información necesaria para registrar el documento en custodia.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaRegistrarDocumentoCustodia Identificador del documento en custodia.
	 */
	RespuestaRegistrarDocumentoCustodia registrarDocumentoCustodia(PeticionRegistrarDocumentoCustodia peticion, CredencialesAfirma credenciales);
	
	/**
	 * Elimina un documento del sistema de custodia a partir de su referencia. Se comprobará si es el documento
	 * original el que se desea eliminar o se desea eliminar uno de sus documentos anexos. No está permitido
	 * eliminar ninguna firma sobre el documento, salvo que el documento que se pretenda eliminar sea el original.
	 * En cualquier caso habrá que ejecutar el servicio de firma/custodia para obtener el documento.
	 * @param peticion: Petición de eliminación del documento en custodia.
	 * @param credenciales - Credenciales necesarions para acceder a los servicios de custodia. Entre ellas se incluyen
	 * el nombre de la aplicación y su contraseñas asociada en el servidor de custodia.
	 * @return RespuestaEliminarDocumentoCustodia - Respuesta de confirmación de eliminación del documento en custodia.
	 */
	RespuestaEliminarDocumentoCustodia eliminarDocumentoCustodia(PeticionEliminarDocumentoCustodia peticion, CredencialesAfirma credenciales);

	
	/**
	 * Recupera el componente de firma manipulado por el gestor.
	 * @return IComponenteFirma - componente utilizado por el manager.
	 */
	IComponenteFirma getComponenteFirma();

	/**
	 * Suministra el conjunto de certificados de pruebas
	 * con los que opera la plataforma de firma.
	 * @return Set<String> - Conjunto de certificados de pruebas.
	 */
	Set<String> getConjuntoCertificadosPruebas();
}

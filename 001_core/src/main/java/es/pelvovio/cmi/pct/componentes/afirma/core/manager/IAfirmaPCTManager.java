package es.pelvovio.cmi.pct.componentes.afirma.core.manager;

/**
 * <p>Interfaz que define la funcionalidad expuesta por el API Core de integración
 * de Afirma con la Plataforma de Colaboración Testimonial.</p>
 */
public interface IAfirmaPCTManager {

	/**
	 * Recupera el manager encargado de gestionar las operativas de Firma y Custodia
	 * de documentos en Afirma
	 * @return IFirmaCustodiaManager - Manager encargado de gestionar las operativas de Firma y Custodia de Afirma.
	 */
	IFirmaCustodiaManager getFirmaCustodiaManager();
	
	/**
	 * Recupera el manager encargado de gestionar las operativas de Autenticación en PCT
	 * mediante el uso de certificados digitales Afirma. 
	 * @return IAutenticacionManager - Manager encargado de gestionar las operativas de Autenticación sobre PCT
	 * utilizando certificados digitales Afirma.
	 */
	IAutenticacionManager getAutenticacionManager();
	
	/**
	 * Recupera información relativa al componente de firma con el que se instancia la aplicación.
	 * Si la información sobre el componente es necesario para alguna operación interna de contexto, se debe
	 * recuperar esta información, en lugar de instanciar directamente a alguna de las implementaciones concretas.
	 * 
	 * Por ejemplo, si se desea calcular el DNS del servidor de firma se podrá obtener mediante:
	 * 
	 * String dns = getFirmaCustodiaManager().getComponenteFirma().getDnsServidorFirma();
	 * 
	 * @return IComponenteFirma - Información del componente de firma utilizado en la aplicación 
	 */
	IComponenteFirma getComponenteFirma();
	
}

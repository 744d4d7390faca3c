/*
 * Creates the certificate-data component by reflection from a fully qualified class name.
 * getInstance reads /afirma-pct.properties on every call and joins three keys with dots into that
 * name. It hands the name to getComponenteDatosCertificado, logs any failure and returns null
 * instead of throwing.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.utils;

import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.TiposErrorAfirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decide que instancia de componente será devuelta según el tag que se especifique.
 */
public class FactoriaMapeos implements Serializable {

	private static final Logger	log = LoggerFactory.getLogger(FactoriaMapeos.class);
	
	/** Generated Serialization ID */
 	private static final long serialVersionUID = -5558784601428140458L;
	
	private Properties configurationProperties;
	
    /**
     * Obtiene la implementación del componente especificado.
     * @param nombreComponente Nombre del componente (debe indicarse incluyendo el package).
     *                         Por ejemplo: es.pelvovio.cmi.pct.componentes.afirma.plugin.manager.impl.ComponenteDatosCertificadoCadenaConfianzaCSV2_6.
     * @return Componente implementador de IComponenteDatosCertificado.
     * @throws AFirmaCoreException
     */
    public IComponenteDatosCertificado getComponenteDatosCertificado (String nombreComponente) throws AFirmaCoreException{

        IComponenteDatosCertificado componenteDatosCertificado = null;

        try {
            // The named class needs an accessible no-argument constructor. A class that loads but
            // does not implement IComponenteDatosCertificado fails the cast with
            // ClassCastException, which this catch does not cover.
            componenteDatosCertificado = (IComponenteDatosCertificado) Class.forName(nombreComponente).newInstance();
        
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e1) {
            // The message ends with the requested name, so the log shows which class failed.
            throw new AFirmaCoreException(TiposErrorAfirma.ERROR_AC_000005,
                    TiposErrorAfirma.MENSAJE_AC_000005 + nombreComponente);
        }
        return componenteDatosCertificado;
    }
    
    public IComponenteDatosCertificado getInstance() {
    	
    	// A fresh Properties replaces the field on each call, so no values carry over between
    	// calls.
    	configurationProperties = new Properties();
    	try (InputStream entrada = getClass().getResourceAsStream ("/afirma-pct.properties")) {
    		configurationProperties.load(entrada);
    	} catch (IOException e1) {
        	log.error("Error al obtener los datos de la properties. " + e1, e1);
        }
    	
    	String paquete = configurationProperties.getProperty("afirma.package");
    	String tipos = configurationProperties.getProperty("afirma.tiposcertificados");
    	String nombreComponente = configurationProperties.getProperty("afirma.componente");
    	IComponenteDatosCertificado componente = null; 
    	try {
    		// For example, the values p, t and C give p.t.C. A missing key comes back as null and
    		// is joined as the text null, giving a name such as p.t.null.
    		componente = getComponenteDatosCertificado(paquete + "."
    				+ tipos + "."
    				+ nombreComponente);
    	} catch (AFirmaCoreException e) {
    		// The caller receives null here and must check for it.
    		log.error("Error al obtener la clase de implementación. " + e, e);
    	} 
    	return componente;
    }

    
}

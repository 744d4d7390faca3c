/*
 * Reads connection settings for a custody module from a Properties object. It checks that the
 * required entries are present and keeps several of them in fields for the getters. The
 * "alfrescoafirma.*" group, plus two "custodia.*" values, goes into a PropsAlfrescoAfirma
 * instance. configurar must run before the getters and getCredenciales return anything but null. A
 * missing or blank setting stops configuration with an AFirmaCoreException that carries an error
 * code specific to that setting. Upload mode "FTP" adds a second set of checks on the FTP entries.
 */
package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.impl;

import es.pelvovio.cmi.pct.componentes.afirma.core.exceptions.AFirmaCoreException;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.exceptions.TiposErrorAfirmaChapCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.manager.IConexionCustodia;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import tgs.custodia.alfresco.configuration.PropsAlfrescoAfirma;
import tgs.custodia.alfresco.dto.DTOAcceso;

/**
 * Implements IConexionCustodia as a plain holder of parsed settings. All fields start as null, and
 * only configurar or the two setters assign them. The class is Serializable, so every field,
 * including the Properties and the PropsAlfrescoAfirma instance, travels with a serialized copy.
 * That works only if those objects can be serialized too.
 */
public class ConexionCustodiaImpl implements IConexionCustodia, Serializable {

    private static final long serialVersionUID = 2310273336968197296L;

    // Contenedor de la configuración
    private Properties configuracion;

    // Configuracion Modulo Custodia
    private PropsAlfrescoAfirma propsAlfrescoAfirma;
    /**
     * The user name and password are only read by getCredenciales and have no getters of their
     * own. configurar rejects a null or blank value for either one.
     */
    private String usuario;
    private String password;
    /**
     * The values from here to csvURL are copied from "custodia.*" keys by configurar. csvURL is
     * never validated, so it may stay null after a successful configuration.
     */
    private String identificadorSistema;
    private String idAplicacion;
    private String encoding;
    private String versionNTI;
    private String idioma;
    private String formatoFirma;
    private String csvURL;
    /**
     * This value can come from setRutaRaizDisco or from configurar. Each configurar call
     * overwrites it with the "custodia.rutaRaizDisco" property, which is null when the key is
     * missing. That overwrite also discards a value set earlier through the setter. It is never
     * validated.
     */
    private String rutaRaizDisco;

    /**
     * {@link IConexionCustodia#getIdentificadorSistema}.
     */
    @Override
    public String getIdentificadorSistema() {
        // Returns null until configurar has assigned the value.
        return this.identificadorSistema;
    }

    /**
     * {@link IConexionCustodia#getIdAplicacion}.
     */
    @Override
    public String getIdAplicacion() {
        return this.idAplicacion;
    }

    /**
     * {@link IConexionCustodia#getEncoding}.
     */
    @Override
    public String getEncoding() {
        return this.encoding;
    }

    /**
     * {@link IConexionCustodia#getVersionNTI()}.
     */
    @Override
    public String getVersionNTI() {
        return this.versionNTI;
    }

    /**
     * {@link IConexionCustodia#getIdioma()}.
     */
    @Override
    public String getIdioma() {
        return this.idioma;
    }

    /**
     * {@link IConexionCustodia#getFormatoFirma()}.
     */
    @Override
    public String getFormatoFirma() {
        return this.formatoFirma;
    }

    /**
     * {@link IConexionCustodia#getCsvURL()}.
     */
    @Override
    public String getCsvURL() {
        return this.csvURL;
    }

    /**
     * {@link IConexionCustodia#getConfiguracion()}.
     */
    @Override
    public Properties getConfiguracion() {
        // Returns the same Properties object that was passed in. It is not a copy, so changes the
        // caller makes later are visible here. They do not update the parsed fields.
        return this.configuracion;
    }

    /**
     * Indica la configuración de la herramienta.
     * @param configuracion Configuración de la herramienta.
     */
    public void setConfiguracion(Properties configuracion) {
        // Replaces only the stored Properties. The fields and the PropsAlfrescoAfirma instance
        // keep their previous values until configurar runs again.
        this.configuracion = configuracion;
    }

    /**
     * Obtiene la ruta raiz al disco duro para colocar los documentos custodiados.
     * @return Ruta raiz al disco duro para colocar los documentos custodiados.
     */
    public String getRutaRaizDisco() {
        return rutaRaizDisco;
    }

    /**
     * Indica la ruta raiz al disco duro para colocar los documentos custodiados.
     * @param rutaRaizDisco Ruta raiz al disco duro para colocar los documentos custodiados.
     */
    public void setRutaRaizDisco(String rutaRaizDisco) {
        // A value set here lasts only until the next configurar call, which always reassigns this
        // field.
        this.rutaRaizDisco = rutaRaizDisco;
    }

    /**
     * Runs in three phases: read every key, validate, then build the PropsAlfrescoAfirma instance.
     * The values that belong to this class go straight into fields during the read phase. So if a
     * later check throws, those fields already hold the new values, while propsAlfrescoAfirma
     * keeps whatever it had before. Callers should treat the object as unusable after a failed
     * call.
     */
    public void configurar(final Properties configuracion) throws AFirmaCoreException {

        // Parseamos la configuración en nuestros objetos de configuración

        // Propiedades de alfresco parametrizadas.
        final String modulo="custodia";
        // A null argument is rejected before anything is assigned, so the object keeps its
        // previous state.
        if (null == configuracion) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000200, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000200);
        }
        // The new Properties is stored before any check runs, so it replaces the old one even when
        // validation fails later.
        this.configuracion = configuracion;
        // Each ternary gives the same result as a plain getProperty call: the property text, or
        // null when neither the Properties nor its defaults contain the key. Values are stored
        // untrimmed. For example, " 21 " stays " 21 " even though the checks below trim it before
        // testing for emptiness.
        final String ftp= null == configuracion.getProperty("alfrescoafirma.ftp")?null:configuracion.getProperty("alfrescoafirma.ftp");
        final String puerto= null == configuracion.getProperty("alfrescoafirma.puerto")?null:configuracion.getProperty("alfrescoafirma.puerto");
        final String modoFtp= null == configuracion.getProperty("alfrescoafirma.modoFtp")?null:configuracion.getProperty("alfrescoafirma.modoFtp");
        final String tipoFtp= null == configuracion.getProperty("alfrescoafirma.tipoFtp")?null:configuracion.getProperty("alfrescoafirma.tipoFtp");
        final String encodingControlFtp= null == configuracion.getProperty("alfrescoafirma.encodingControlFtp")?null:configuracion.getProperty("alfrescoafirma.encodingControlFtp");
        final String entorno= null == configuracion.getProperty("alfrescoafirma.entorno")?null:configuracion.getProperty("alfrescoafirma.entorno");
        final String endpoint= null == configuracion.getProperty("alfrescoafirma.endpoint")?null:configuracion.getProperty("alfrescoafirma.endpoint");
        // encoding is written to the field rather than to a local variable. The check further down
        // therefore reads the field.
        this.encoding=null == configuracion.getProperty("alfrescoafirma.encoding")?null:configuracion.getProperty("alfrescoafirma.encoding");
        final String modosubida=null == configuracion.getProperty("alfrescoafirma.modosubida")?null:configuracion.getProperty("alfrescoafirma.modosubida");
        final String comprobarExistenciaRutas= null == configuracion.getProperty("alfrescoafirma.comprobarExistenciaRutas")?null:configuracion.getProperty("alfrescoafirma.comprobarExistenciaRutas");
        final String comprobarExistenciaElementos= null == configuracion.getProperty("alfrescoafirma.comprobarExistenciaElementos")?null:configuracion.getProperty("alfrescoafirma.comprobarExistenciaElementos");
        final String nombreAlmacen= null == configuracion.getProperty("alfrescoafirma.nombreAlmacen")?null:configuracion.getProperty("alfrescoafirma.nombreAlmacen");
        final String rutaBase= null == configuracion.getProperty("alfrescoafirma.rutaBase")?null:configuracion.getProperty("alfrescoafirma.rutaBase");
        final String rutaAfirma= null == configuracion.getProperty("alfrescoafirma.rutaAfirma")?null:configuracion.getProperty("alfrescoafirma.rutaAfirma");
        final String rutaAplicaciones= null == configuracion.getProperty("alfrescoafirma.rutaAplicaciones")?null:configuracion.getProperty("alfrescoafirma.rutaAplicaciones");
        final String rutaFirmantes= null == configuracion.getProperty("alfrescoafirma.rutaFirmantes")?null:configuracion.getProperty("alfrescoafirma.rutaFirmantes");
        final String nombreRutaAfirma=null == configuracion.getProperty("alfrescoafirma.nombreRutaAfirma")?null:configuracion.getProperty("alfrescoafirma.nombreRutaAfirma");
        final String nombreRutaAplicaciones=null == configuracion.getProperty("alfrescoafirma.nombreRutaAplicaciones")?null:configuracion.getProperty("alfrescoafirma.nombreRutaAplicaciones");
        final String nombreRutaDocumentos=null == configuracion.getProperty("alfrescoafirma.nombreRutaDocumentos")?null:configuracion.getProperty("alfrescoafirma.nombreRutaDocumentos");
        final String nombreRutaFirmas=null == configuracion.getProperty("alfrescoafirma.nombreRutaFirmas")?null:configuracion.getProperty("alfrescoafirma.nombreRutaFirmas");
        final String nombreRutaFirmantes=null == configuracion.getProperty("alfrescoafirma.nombreRutaFirmantes")?null:configuracion.getProperty("alfrescoafirma.nombreRutaFirmantes");
        final String maxDocumentSize=null == configuracion.getProperty("alfrescoafirma.maxDocumentSize")?null:configuracion.getProperty("alfrescoafirma.maxDocumentSize");
        final String claseConectorSesion=null == configuracion.getProperty("alfrescoafirma.claseConectorSesion")?null:configuracion.getProperty("alfrescoafirma.claseConectorSesion");
        final String claseConectorManagement=null == configuracion.getProperty("alfrescoafirma.claseConectorManagement")?null:configuracion.getProperty("alfrescoafirma.claseConectorManagement");
        // modulo makes these keys "custodia.<name>". For example, idAplicacion comes from
        // "custodia.idAplicacion", and the user name comes from "custodia.alfresco.usuario".
        this.identificadorSistema=null == configuracion.getProperty(modulo+".identificadorSistema")?null:configuracion.getProperty(modulo+".identificadorSistema");
        this.idAplicacion=null == configuracion.getProperty(modulo+".idAplicacion")?null:configuracion.getProperty(modulo+".idAplicacion");
        this.usuario=null == configuracion.getProperty(modulo+".alfresco.usuario")?null:configuracion.getProperty(modulo+".alfresco.usuario");
        this.password=null == configuracion.getProperty(modulo+".alfresco.password")?null:configuracion.getProperty(modulo+".alfresco.password");
        this.versionNTI=null == configuracion.getProperty(modulo+".versionNTI")?null:configuracion.getProperty(modulo+".versionNTI");
        this.idioma=null == configuracion.getProperty(modulo+".idioma")?null:configuracion.getProperty(modulo+".idioma");
        this.formatoFirma=null == configuracion.getProperty(modulo+".formatoFirma")?null:configuracion.getProperty(modulo+".formatoFirma");
        // The URL key ends in ".csv.url", so the full key is "custodia.csv.url".
        this.csvURL=null == configuracion.getProperty(modulo+".csv.url")?null:configuracion.getProperty(modulo+".csv.url");
        this.rutaRaizDisco=null == configuracion.getProperty(modulo+".rutaRaizDisco")?null:configuracion.getProperty(modulo+".rutaRaizDisco");
        // The checks run in a fixed order, and the first failing one decides which error code the
        // caller sees. A value made only of whitespace counts as missing. For example,
        // idAplicacion "   " trims to "" and raises code 000201, even if the user name and
        // password are also absent.
        if (null == this.idAplicacion || this.idAplicacion.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000201, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000201);
        }
        if (null == this.usuario || this.usuario.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000202, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000202);
        }
        if (null == this.password || this.password.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000203, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000203);
        }
        // Unlike the values above, endpoint and most entries checked from here on are local
        // variables. They reach the rest of the system only through the map built at the end.
        if (null == endpoint || endpoint.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000207, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000207);
        }
        if (null == encoding || encoding.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000208, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000208);
        }
        if (null == modosubida || modosubida.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000209, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000209);
        }
        if (null == comprobarExistenciaRutas || comprobarExistenciaRutas.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000210, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000210);
        }
        if (null == comprobarExistenciaElementos || comprobarExistenciaElementos.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000211, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000211);
        }
        if (null == nombreAlmacen || nombreAlmacen.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000212, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000212);
        }
        if (null == rutaBase || rutaBase.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000213, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000213);
        }
        if (null == rutaAfirma || rutaAfirma.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000214, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000214);
        }
        if (null == rutaAplicaciones || rutaAplicaciones.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000215, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000215);
        }
        if (null == rutaFirmantes || rutaFirmantes.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000216, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000216);
        }
        if (null == nombreRutaAfirma || nombreRutaAfirma.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000217, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000217);
        }
        if (null == nombreRutaAplicaciones || nombreRutaAplicaciones.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000218, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000218);
        }
        if (null == nombreRutaDocumentos || nombreRutaDocumentos.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000219, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000219);
        }
        if (null == nombreRutaFirmas || nombreRutaFirmas.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000220, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000220);
        }
        if (null == nombreRutaFirmantes || nombreRutaFirmantes.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000221, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000221);
        }
        // Only presence is checked here. The text is not parsed as a number, so a non-numeric size
        // passes this method.
        if (null == maxDocumentSize || maxDocumentSize.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000222, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000222);
        }
        // Only presence is checked for both connector class names. This method does not load or
        // resolve the classes.
        if (null == claseConectorSesion || claseConectorSesion.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000223, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000223);
        }
        if (null == claseConectorManagement || claseConectorManagement.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000224, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000224);
        }
        // This check and the three after it read the fields assigned earlier, because no local
        // variables with these names exist.
        if (null == identificadorSistema || identificadorSistema.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000225, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000225);
        }
        if (null == versionNTI || versionNTI.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000226, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000226);
        }
        if (null == idioma || idioma.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000227, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000227);
        }
        // This check passes a literal message instead of a constant from
        // TiposErrorAfirmaChapCustodia. Its error code still follows the numbering of the others.
        if (null == formatoFirma || formatoFirma.trim().isEmpty()) {
            throw new AFirmaCoreException(
                    TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000228, "No se ha proprocionado el valor para el atributo [formatoFirma] de la herramienta conexionCustodia.");
        }
        // The FTP checks run only when the upload mode is exactly "FTP", and the comparison is
        // case-sensitive. A value such as "ftp" or "WS" skips them, and the FTP entries may then
        // be null in the map.
        if ("FTP".equals(modosubida)) {
            if (null == ftp || ftp.trim().isEmpty()) {
                throw new AFirmaCoreException(
                        TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000204, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000204);
            }
            if (null == puerto || puerto.trim().isEmpty()) {
                throw new AFirmaCoreException(
                        TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000205, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000205);
            }
            if (null == entorno || entorno.trim().isEmpty()) {
                throw new AFirmaCoreException(
                        TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000206, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000206);
            }
            // Any missing or blank value among these three entries produces the single code
            // 000229. The caller cannot tell from the code which of the three was missing.
            if (null == modoFtp || modoFtp.trim().isEmpty() || null == tipoFtp || tipoFtp.trim().isEmpty() || null == encodingControlFtp || encodingControlFtp.trim().isEmpty()) {
                throw new AFirmaCoreException(
                        TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000229, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000229);
            } else {
                // Only "ACTIVO" or "PASIVO" pass. For example, "Activo" fails with code 000230.
                if (!("ACTIVO".equals(modoFtp) || "PASIVO".equals(modoFtp))) {
                    throw new AFirmaCoreException(
                            TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000230, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000230);
                }
                // Only "BINARIO" or "ASCII" pass. Any other text fails with code 000231.
                if (!("BINARIO".equals(tipoFtp) || "ASCII".equals(tipoFtp))) {
                    throw new AFirmaCoreException(
                            TiposErrorAfirmaChapCustodia.ERROR_A55_CD4_000231, TiposErrorAfirmaChapCustodia.MENSAJE_A55_CD4_000231);
                }
            }
        }
        // The map is built only after every check has passed. It copies the untrimmed values under
        // their original keys. HashMap accepts null values, so unchecked entries can appear with
        // null values: the FTP entries outside "FTP" mode, and rutaRaizDisco.
        final Map<String, String> mapaPropiedades = new HashMap<>();
        mapaPropiedades.put("alfrescoafirma.ftp", ftp);
        mapaPropiedades.put("alfrescoafirma.puerto", puerto);
        mapaPropiedades.put("alfrescoafirma.modoFtp", modoFtp);
        mapaPropiedades.put("alfrescoafirma.tipoFtp", tipoFtp);
        mapaPropiedades.put("alfrescoafirma.encodingControlFtp", encodingControlFtp);
        mapaPropiedades.put("alfrescoafirma.entorno", entorno);
        mapaPropiedades.put("alfrescoafirma.endpoint", endpoint);
        mapaPropiedades.put("alfrescoafirma.encoding", encoding);
        mapaPropiedades.put("alfrescoafirma.modosubida", modosubida);
        mapaPropiedades.put("alfrescoafirma.comprobarExistenciaRutas", comprobarExistenciaRutas);
        mapaPropiedades.put("alfrescoafirma.comprobarExistenciaElementos", comprobarExistenciaElementos);
        mapaPropiedades.put("alfrescoafirma.nombreAlmacen", nombreAlmacen);
        mapaPropiedades.put("alfrescoafirma.rutaBase", rutaBase);
        mapaPropiedades.put("alfrescoafirma.rutaAfirma", rutaAfirma);
        mapaPropiedades.put("alfrescoafirma.rutaAplicaciones", rutaAplicaciones);
        mapaPropiedades.put("alfrescoafirma.rutaFirmantes", rutaFirmantes);
        mapaPropiedades.put("alfrescoafirma.nombreRutaAfirma", nombreRutaAfirma);
        mapaPropiedades.put("alfrescoafirma.nombreRutaAplicaciones", nombreRutaAplicaciones);
        mapaPropiedades.put("alfrescoafirma.nombreRutaDocumentos", nombreRutaDocumentos);
        mapaPropiedades.put("alfrescoafirma.nombreRutaFirmas", nombreRutaFirmas);
        mapaPropiedades.put("alfrescoafirma.nombreRutaFirmantes", nombreRutaFirmantes);
        mapaPropiedades.put("alfrescoafirma.maxDocumentSize", maxDocumentSize);
        mapaPropiedades.put("alfrescoafirma.claseConectorSesion", claseConectorSesion);
        mapaPropiedades.put("alfrescoafirma.claseConectorManagement", claseConectorManagement);
        mapaPropiedades.put("custodia.identificadorSistema", identificadorSistema);
        // This entry uses the field assigned from "custodia.rutaRaizDisco" during the read phase.
        // Any value set earlier through setRutaRaizDisco has already been replaced.
        mapaPropiedades.put("custodia.rutaRaizDisco", rutaRaizDisco);
        // This is the only place propsAlfrescoAfirma is assigned. It is the last statement, so a
        // call that throws earlier leaves the previous instance in place.
        this.propsAlfrescoAfirma = PropsAlfrescoAfirma.getCustomInstance(mapaPropiedades);
    }

    /**
     * {@link IConexionCustodia#getCredenciales}.
     */
    @Override
    public DTOAcceso getCredenciales() {
        // Builds a new DTOAcceso on each call from the current field values. It returns nulls
        // before the first configurar call. After a configurar call that fails at a later check,
        // it returns the user name and password that call read.
        final DTOAcceso credenciales = new DTOAcceso();
        credenciales.setUsuario(this.usuario);
        credenciales.setContrasenya(this.password);
        return credenciales;
    }

}

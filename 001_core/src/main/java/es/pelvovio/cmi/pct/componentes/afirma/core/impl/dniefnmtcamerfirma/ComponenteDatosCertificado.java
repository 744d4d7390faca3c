/*
 * Turns the name/value fields reported for a validated certificate into a DatosCertificado,
 * filling a responsible person (DatosResponsable) and a represented entity (DatosRepresentacion),
 * and then derives user, signer and display data from that bean. Three loaders take a list of
 * authentication CertificateInfo, a list of client CertificateInfo, or a ready map, and all three
 * apply the same mapping rules, keyed by the string constants below. The certificate type is
 * classified first by evaluaUsoNifCif, which decides whether the generic NIF-CIF field names the
 * person or the entity, and every date field goes through convertirFecha. The remaining methods
 * only read a bean filled the way the loaders fill it, so a loader has to run before
 * calcularAnagrama, obtenerUsuarioPCT, obtenerFirmante and the other readers. The class holds no
 * instance fields, so one instance can serve every call.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.impl.dniefnmtcamerfirma;

import es.pelvovio.afirma.authentication.beans.CertificateInfo;
import es.pelvovio.cice.cmi.pct.componentes.validador.Validador;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.UsuarioPCT;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosRepresentacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosResponsable;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.Firmante;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.UtilidadesFirma;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.axis.utils.StringUtils;

/**
 * Implementación de {@link IComponenteDatosCertificado} que se ocupa de mapear
 * cada tipo de información de un certificado a un DatosCertificado.
 */
public class ComponenteDatosCertificado implements IComponenteDatosCertificado, Serializable {

	
	private static final long serialVersionUID = -6366459444565656L;
	/**
	 * Name returned by getNombreComponenteDatosCertificado, which is how callers tell this mapper
	 * apart.
	 */
	private static final String TIPOSCERTIFICADO = "DNIEFNMTCARMEFIRMA";
	
	//campos certificado
	private static final String CARGO							= "CARGO";
	/**
	 * Field identities used as keys into the map built from the certificate info. Lookups are
	 * plain HashMap gets, so each key must match the reported identity exactly, including case.
	 */
	private static final String TITULO							= "TITULO";
	private static final String FECHACADUCIDAD					= "FECHACADUCIDAD";
	private static final String FECHACREACION					= "FECHACREACION";
	private static final String TIPOAFIRMA						= "TIPOAFIRMA";
	/**
	 * Lower-case and mixed-case keys such as this one are matched as written. A field reported
	 * with different capitalisation is not found, and its setter is skipped.
	 */
	private static final String CLASIFICACION					= "clasificacion";
	private static final String IDEMISOR						= "idEmisor";
	private static final String NOMBRERESPONSABLE 				= "nombreResponsable";
	private static final String NUMEROSERIE 					= "numeroSerie";
	private static final String ORGANIZACIONEMISORA 			= "OrganizacionEmisora";
	private static final String POLITICA 						= "politica";
	private static final String PRIMERAPELLIDORESPONSABLE 		= "primerApellidoResponsable";
	private static final String SEGUNDOAPELLIDORESPONSABLE 		= "segundoApellidoResponsable";
	private static final String SUBJECT 						= "subject";
	private static final String TIPOCERTIFICADO 				= "tipoCertificado";
	private static final String USOCERTIFICADO 					= "usoCertificado";
	private static final String VALIDODESDE 					= "validoDesde";
	private static final String VALIDOHASTA 					= "validoHasta";
	private static final String EXTENSIONUSOCERTIFICADO 		= "extensionUsoCertificado";
	
	//Campos DNIE
	private static final String RAZONSOCIAL	 					= "razonSocial";
	/**
	 * NIF-CIF is ambiguous. evaluaUsoNifCif decides whether it fills the person's identifier
	 * (result 1) or the entity's (result 2). With result 0 it is never used as an identifier.
	 */
	private static final String NIFCIF							= "NIF-CIF";
	private static final String EMAIL							= "email";
	
	//CAMPOS FNMT
	private static final String VERSIONPOLITICA					= "versionPolitica";
	/**
	 * Whenever an entity name is needed, the three entity-name keys are tried in this order:
	 * EntidadJuridica, NOMBREENTIDAD, ENTIDADVINCULADA.
	 */
	private static final String ENTIDADJURIDICA					= "EntidadJuridica";
	private static final String ENTIDADVINCULADA				= "ENTIDADVINCULADA";
	/**
	 * The key text is fnmApeNip, without the t that appears in the constant's name.
	 */
	private static final String FNMTAPENIP						= "fnmApeNip";
	private static final String FNMTAPEUNIDADORGANIZATIVA		= "fnmtAPEUnidadOrganizativa";
	private static final String FECHANACIMIENTO					= "fechaNacimiento";
	private static final String PAIS							= "PAIS";
	
	//CAMPOS CAMERFIRMA
	private static final String NIFRESPONSABLEER				= "NIFResponsableER";
	/**
	 * Person identifier keys, tried as NIFResponsableER first and NIFResponsable second, before
	 * any NIF-CIF fallback.
	 */
	private static final String NIFRESPONSABLE					= "NIFResponsable";
	/**
	 * Entity identifier keys, tried as CIFENTIDAD, CIFEntidadER and CIFVINCULADA, with NIF-CIF
	 * last and only when the type says it names the entity.
	 */
	private static final String CIFENTIDAD						= "CIFENTIDAD";
	private static final String CIFENTIDADER					= "CIFEntidadER";
	private static final String NOMBREENTIDAD					= "NOMBREENTIDAD";
	private static final String CIFVINCULADA					= "CIFVINCULADA";
	
	
	/**
	 * Labels stored as tipoIdentificador after the Validador checks. Both hold the text NIF, so a
	 * CIF match and a NIF match produce the same stored label.
	 */
	private static final String TIPIDEN_N						= "NIF"; //NIF;
	private static final String TIPIDEN_C						= "NIF"; //CIF;
	
	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#getNombreComponenteDatosCertificado()
	 */
	@Override
	public String getNombreComponenteDatosCertificado() {
		return TIPOSCERTIFICADO;
	}
	
	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#cargaDatosCertificadoAutenticacion(java.util.List)
	 */
	@Override
	public DatosCertificado cargaDatosCertificadoAutenticacion(List<CertificateInfo> certificateInfo) {
		// Metemos los datos del certificado en un Map
		Map<String,String> campos = new HashMap<String,String>();
		// Each entry becomes a key/value pair. A later entry with the same field identity
		// overwrites an earlier one, so on duplicates the last value in the list wins.
		for(CertificateInfo c:certificateInfo){
			String campo = c.getFieldIdentity();
			String valor = c.getFieldValue();
			campos.put(campo, valor);
		}
		// The three beans are created empty and filled only where a field is present. The two
		// sub-beans are attached at the end.
		DatosCertificado datosCertificado = new DatosCertificado();
		DatosResponsable responsable = new DatosResponsable();
		DatosRepresentacion representacion = new DatosRepresentacion();
		//0 no se sabe, 1 persona, 2 organizacion
		int usoNifCif = 0;
		// The raw map is kept on the bean so componerDetallesFirmante can later render every
		// reported field, including those not mapped below.
		datosCertificado.setDatosAfirma(campos);

		// Vamos mapeando los datos
		if(!StringUtils.isEmpty(campos.get(IDEMISOR))) datosCertificado.setIdEmisor(campos.get(IDEMISOR));
		// Each setter runs only when StringUtils.isEmpty reports the value as neither null nor
		// empty. An absent key leaves that property at the bean's default.
		if(!StringUtils.isEmpty(campos.get(NUMEROSERIE))) datosCertificado.setNumeroSerie(campos.get(NUMEROSERIE));
		// When the issuing organisation is present, its value goes to
		// organizacionEmisoraCertificado, while organizacionEmisora receives the idEmisor value.
		// That value is null if the idEmisor key is missing.
		if(!StringUtils.isEmpty(campos.get(ORGANIZACIONEMISORA))){
			datosCertificado.setOrganizacionEmisoraCertificado(campos.get(ORGANIZACIONEMISORA));
			datosCertificado.setOrganizacionEmisora(campos.get(IDEMISOR));
		}
		if(!StringUtils.isEmpty(campos.get(POLITICA))) datosCertificado.setPolitica(campos.get(POLITICA));
		if(!StringUtils.isEmpty(campos.get(VERSIONPOLITICA))) datosCertificado.setVersionPolitica(campos.get(VERSIONPOLITICA));
		// usoNifCif stays 0 when the type is absent, which turns off both NIF-CIF fallbacks below.
		// Example: FNMT Sello de Entidad PJ gives 1, and FNMT PJ Certificado Representante gives
		// 2.
		if(!StringUtils.isEmpty(campos.get(TIPOCERTIFICADO))){
			datosCertificado.setTipoCertificado(campos.get(TIPOCERTIFICADO));
			usoNifCif = evaluaUsoNifCif(campos.get(TIPOCERTIFICADO));
		}
		if(!StringUtils.isEmpty(campos.get(SUBJECT))) datosCertificado.setSubject(campos.get(SUBJECT));
		
		// Each date string is parsed by convertirFecha into a Calendar and rebuilt as a Date from
		// its millisecond value. The Date therefore keeps the instant, including the offset parsed
		// from the text.
		if(!StringUtils.isEmpty(campos.get(FECHACREACION))){
			Date fechaCreacion = new Date(convertirFecha(campos.get(FECHACREACION)).getTimeInMillis());
			datosCertificado.setFechaCreacion(fechaCreacion);					
		}
		
		if(!StringUtils.isEmpty(campos.get(FECHACADUCIDAD))){
			Date fechaCaducidad = new Date(convertirFecha(campos.get(FECHACADUCIDAD)).getTimeInMillis());
			datosCertificado.setFechaCaducidad(fechaCaducidad);
		}
		
		if(!StringUtils.isEmpty(campos.get(VALIDODESDE))){
			Date validoDesde = new Date(convertirFecha(campos.get(VALIDODESDE)).getTimeInMillis());
			datosCertificado.setValidoDesde(validoDesde);
		}
		
		if(!StringUtils.isEmpty(campos.get(VALIDOHASTA))){
			Date validoHasta = new Date(convertirFecha(campos.get(VALIDOHASTA)).getTimeInMillis());
			datosCertificado.setValidoHasta(validoHasta);
		}
		
		if(!StringUtils.isEmpty(campos.get(USOCERTIFICADO))) datosCertificado.setUsoCertificado(campos.get(USOCERTIFICADO));
		if(!StringUtils.isEmpty(campos.get(EXTENSIONUSOCERTIFICADO))) datosCertificado.setExtensionUsoCertificado(campos.get(EXTENSIONUSOCERTIFICADO));
		if(!StringUtils.isEmpty(campos.get(CLASIFICACION))) datosCertificado.setClasificacion(campos.get(CLASIFICACION));
		if(!StringUtils.isEmpty(campos.get(TIPOAFIRMA))) datosCertificado.setTipoAfirma(campos.get(TIPOAFIRMA));
		// Responsable
		if(!StringUtils.isEmpty(campos.get(NOMBRERESPONSABLE))) responsable.setNombre(campos.get(NOMBRERESPONSABLE));
		// The name and surnames come only from their own keys here. A missing name may still be
		// filled from the entity name in the fallback block below.
		if(!StringUtils.isEmpty(campos.get(PRIMERAPELLIDORESPONSABLE))) responsable.setApellido1(campos.get(PRIMERAPELLIDORESPONSABLE));
		if(!StringUtils.isEmpty(campos.get(SEGUNDOAPELLIDORESPONSABLE))) responsable.setApellido2(campos.get(SEGUNDOAPELLIDORESPONSABLE));
		
		// Person identifier: NIFResponsableER, then NIFResponsable, then NIF-CIF only when the
		// type was classified as 1. Example: type DNIE PF FIRMA with only NIF-CIF=X gives X, while
		// an unclassified type (0) ignores X here.
		String identificadorResponsable = campos.get(NIFRESPONSABLEER);
		if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(NIFRESPONSABLE);
		if(StringUtils.isEmpty(identificadorResponsable) && usoNifCif == 1) identificadorResponsable = campos.get(NIFCIF);
		if(!StringUtils.isEmpty(identificadorResponsable)) responsable.setIdentificador(identificadorResponsable);
		
		// The label is derived from the candidate even when the candidate is empty. When both
		// checks accept a value, the NIF check runs second and its label is the one kept.
		String tipoIdentificadorResponsable = null;
		if(Validador.esCIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_C ;
		if(Validador.esNIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_N ;
		if(!StringUtils.isEmpty(tipoIdentificadorResponsable)) responsable.setTipoIdentificador(tipoIdentificadorResponsable);
		
		// The birth date is stored as the raw string, unlike the certificate dates above, which
		// are parsed.
		if(!StringUtils.isEmpty(campos.get(FECHANACIMIENTO))) responsable.setFechaNacimiento(campos.get(FECHANACIMIENTO));
		if(!StringUtils.isEmpty(campos.get(EMAIL)))responsable.setEmail(campos.get(EMAIL));
		if(!StringUtils.isEmpty(campos.get(PAIS))){	responsable.setPais(campos.get(PAIS));}
		
		// Sin identificador personal: se toma el de la entidad
		if(StringUtils.isEmpty(responsable.getIdentificador())){
			// Reached only when no person identifier was found. The entity identifier chain is
			// reused so the responsible still gets an identifier when one exists. Example: type
			// FNMT PJ Certificado Representante (2), no CIF keys and NIF-CIF=Y gives the
			// responsible the identifier Y.
			identificadorResponsable = campos.get(CIFENTIDAD);
			if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(CIFENTIDADER);
			if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(CIFVINCULADA); //CAMERFIRMA			
			if(StringUtils.isEmpty(identificadorResponsable) && usoNifCif == 2) identificadorResponsable = campos.get(NIFCIF);
			if(!StringUtils.isEmpty(identificadorResponsable)) responsable.setIdentificador(identificadorResponsable);		
			// Reset so that a label left over from the first attempt does not survive when the
			// entity candidate matches neither check.
			tipoIdentificadorResponsable = null;
			if(Validador.esCIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_C ;
			if(Validador.esNIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_N ;
			if(!StringUtils.isEmpty(tipoIdentificadorResponsable)) responsable.setTipoIdentificador(tipoIdentificadorResponsable);
			
			// A certificate without a personal name takes the entity name as the responsible's
			// name and also sets it on the representation. The representation block below sets the
			// same name again when it finds one.
			if(StringUtils.isEmpty(responsable.getNombre())){
				String nombreCertServidor = campos.get(ENTIDADJURIDICA);
				if(StringUtils.isEmpty(nombreCertServidor))nombreCertServidor = campos.get(NOMBREENTIDAD); //Camerfirma
				if(StringUtils.isEmpty(nombreCertServidor))nombreCertServidor = campos.get(ENTIDADVINCULADA); //Camerfirma
				if(!StringUtils.isEmpty(nombreCertServidor))	representacion.setNombreEntidad(nombreCertServidor);
				if(!StringUtils.isEmpty(nombreCertServidor))	responsable.setNombre(nombreCertServidor);
			}
		}

		// Representacion
		String identificadorRepresentacion = null;
		String nombreEntidad = null;
		
		// This identifier is computed independently of the responsible block, so the same entity
		// identifier can end up on both beans.
		identificadorRepresentacion = campos.get(CIFENTIDAD);
		if(StringUtils.isEmpty(identificadorRepresentacion)) identificadorRepresentacion = campos.get(CIFENTIDADER);
		if(StringUtils.isEmpty(identificadorRepresentacion))identificadorRepresentacion = campos.get(CIFVINCULADA); //CAMERFIRMA
		if(StringUtils.isEmpty(identificadorRepresentacion) && usoNifCif == 2) identificadorRepresentacion = campos.get(NIFCIF);
		
		
		// The entity name uses the same three-key precedence as the responsible's name fallback.
		nombreEntidad = campos.get(ENTIDADJURIDICA);
		if(StringUtils.isEmpty(nombreEntidad)) nombreEntidad = campos.get(NOMBREENTIDAD); //Camerfirma
		if(StringUtils.isEmpty(nombreEntidad)) nombreEntidad = campos.get(ENTIDADVINCULADA); //Camerfirma

		
		// The identifier and its type are stored only when an entity name was found. An entity
		// identifier with no name is not stored on the representation.
		if (!StringUtils.isEmpty(nombreEntidad)) {
			representacion.setNombreEntidad(nombreEntidad);
			if(!StringUtils.isEmpty(identificadorRepresentacion)){
				representacion.setIdentificador(identificadorRepresentacion);
				String tipoIdentificadorRepresentacion = null;
				// The label is worked out the same way as for the responsible: the NIF check runs
				// last and wins when both checks accept the value.
				if(Validador.esCIF(identificadorRepresentacion)) tipoIdentificadorRepresentacion = TIPIDEN_C ;
				if(Validador.esNIF(identificadorRepresentacion)) tipoIdentificadorRepresentacion = TIPIDEN_N ;
				if(!StringUtils.isEmpty(tipoIdentificadorRepresentacion)) representacion.setTipoIdentificador(tipoIdentificadorRepresentacion);
			}

		}
		
		//Rellenamos el cargo de la persona
		String cargo = null;
		// CARGO takes precedence. TITULO is used only when CARGO is null or empty.
		if(!StringUtils.isEmpty(campos.get(CARGO)))	cargo = campos.get(CARGO);		
		if(StringUtils.isEmpty(cargo)) cargo = campos.get(TITULO);
		if(!StringUtils.isEmpty(cargo))	representacion.setCargo(cargo);
		
		// The organisational unit is stored only together with fnmApeNip. On its own it is
		// ignored.
		if(!StringUtils.isEmpty(campos.get(FNMTAPENIP))){
			representacion.setFnmApeNip(campos.get(FNMTAPENIP));
			if(!StringUtils.isEmpty(campos.get(FNMTAPEUNIDADORGANIZATIVA))) representacion.setFnmtApeUnidadOrganizativa(campos.get(FNMTAPEUNIDADORGANIZATIVA));
		}
		// razonSocial is copied as reported. obtenerNombreEntidad later prefers it over the entity
		// name.
		if(!StringUtils.isEmpty(campos.get(RAZONSOCIAL))) representacion.setRazonSocial(campos.get(RAZONSOCIAL));
		
		
		// Both sub-beans are attached even when every field stayed empty, so the readers below
		// call getResponsable and getRepresentacion without checking for null.
		datosCertificado.setResponsable(responsable);
		datosCertificado.setRepresentacion(representacion);		
		return datosCertificado;
	}

	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#cargaDatosCertificado(java.util.List)
	 */
	@Override
	public DatosCertificado cargaDatosCertificado(List<es.pelvovio.afirma.client.beans.CertificateInfo> certificateInfo){
		
		// Metemos los datos del certificado en un Map
		Map<String,String> campos = new HashMap<String,String>();
		// Same mapping as cargaDatosCertificadoAutenticacion, but for the client-side
		// CertificateInfo type. The fully qualified name keeps it apart from the imported
		// authentication class, and as before the last duplicate field identity wins.
		for(es.pelvovio.afirma.client.beans.CertificateInfo c:certificateInfo){
			String campo = c.getFieldIdentity();
			String valor = c.getFieldValue();
			campos.put(campo, valor);
		}
		DatosCertificado datosCertificado = new DatosCertificado();
		DatosResponsable responsable = new DatosResponsable();
		DatosRepresentacion representacion = new DatosRepresentacion();
		//0 no se sabe, 1 persona, 2 organizacion
		int usoNifCif = 0;
		// Stored before any mapping so the complete field set stays available to
		// componerDetallesFirmante.
		datosCertificado.setDatosAfirma(campos);
		

		// Vamos mapeando los datos
		if(!StringUtils.isEmpty(campos.get(IDEMISOR))) datosCertificado.setIdEmisor(campos.get(IDEMISOR));
		if(!StringUtils.isEmpty(campos.get(NUMEROSERIE))) datosCertificado.setNumeroSerie(campos.get(NUMEROSERIE));
		if(!StringUtils.isEmpty(campos.get(ORGANIZACIONEMISORA))){
			datosCertificado.setOrganizacionEmisoraCertificado(campos.get(ORGANIZACIONEMISORA));
			datosCertificado.setOrganizacionEmisora(campos.get(IDEMISOR));
		}
		if(!StringUtils.isEmpty(campos.get(POLITICA))) datosCertificado.setPolitica(campos.get(POLITICA));
		if(!StringUtils.isEmpty(campos.get(VERSIONPOLITICA))) datosCertificado.setVersionPolitica(campos.get(VERSIONPOLITICA));
		// The classification drives the two NIF-CIF fallbacks below exactly as in the
		// authentication loader. A missing type leaves usoNifCif at 0.
		if(!StringUtils.isEmpty(campos.get(TIPOCERTIFICADO))){
			datosCertificado.setTipoCertificado(campos.get(TIPOCERTIFICADO));
			usoNifCif = evaluaUsoNifCif(campos.get(TIPOCERTIFICADO));
		}
		if(!StringUtils.isEmpty(campos.get(SUBJECT))) datosCertificado.setSubject(campos.get(SUBJECT));
		
		// Dates have to follow the pattern convertirFecha parses. Each one is converted to a Date
		// from its millisecond value.
		if(!StringUtils.isEmpty(campos.get(FECHACREACION))){
			Date fechaCreacion = new Date(convertirFecha(campos.get(FECHACREACION)).getTimeInMillis());
			datosCertificado.setFechaCreacion(fechaCreacion);					
		}
		
		if(!StringUtils.isEmpty(campos.get(FECHACADUCIDAD))){
			Date fechaCaducidad = new Date(convertirFecha(campos.get(FECHACADUCIDAD)).getTimeInMillis());
			datosCertificado.setFechaCaducidad(fechaCaducidad);
		}
		
		if(!StringUtils.isEmpty(campos.get(VALIDODESDE))){
			Date validoDesde = new Date(convertirFecha(campos.get(VALIDODESDE)).getTimeInMillis());
			datosCertificado.setValidoDesde(validoDesde);
		}
		
		if(!StringUtils.isEmpty(campos.get(VALIDOHASTA))){
			Date validoHasta = new Date(convertirFecha(campos.get(VALIDOHASTA)).getTimeInMillis());
			datosCertificado.setValidoHasta(validoHasta);
		}
		
		if(!StringUtils.isEmpty(campos.get(USOCERTIFICADO))) datosCertificado.setUsoCertificado(campos.get(USOCERTIFICADO));
		if(!StringUtils.isEmpty(campos.get(EXTENSIONUSOCERTIFICADO))) datosCertificado.setExtensionUsoCertificado(campos.get(EXTENSIONUSOCERTIFICADO));
		if(!StringUtils.isEmpty(campos.get(CLASIFICACION))) datosCertificado.setClasificacion(campos.get(CLASIFICACION));
		if(!StringUtils.isEmpty(campos.get(TIPOAFIRMA))) datosCertificado.setTipoAfirma(campos.get(TIPOAFIRMA));
		// Responsable
		if(!StringUtils.isEmpty(campos.get(NOMBRERESPONSABLE))) responsable.setNombre(campos.get(NOMBRERESPONSABLE));
		if(!StringUtils.isEmpty(campos.get(PRIMERAPELLIDORESPONSABLE))) responsable.setApellido1(campos.get(PRIMERAPELLIDORESPONSABLE));
		if(!StringUtils.isEmpty(campos.get(SEGUNDOAPELLIDORESPONSABLE))) responsable.setApellido2(campos.get(SEGUNDOAPELLIDORESPONSABLE));
		
		// Same person-identifier order: NIFResponsableER, NIFResponsable, then NIF-CIF only for
		// usoNifCif 1.
		String identificadorResponsable = campos.get(NIFRESPONSABLEER);
		if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(NIFRESPONSABLE);
		if(StringUtils.isEmpty(identificadorResponsable) && usoNifCif == 1) identificadorResponsable = campos.get(NIFCIF);
		if(!StringUtils.isEmpty(identificadorResponsable)) responsable.setIdentificador(identificadorResponsable);
		
		String tipoIdentificadorResponsable = null;
		// The CIF check runs first and the NIF check second, so on overlap the NIF label is the
		// one stored.
		if(Validador.esCIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_C ;
		if(Validador.esNIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_N ;
		if(!StringUtils.isEmpty(tipoIdentificadorResponsable)) responsable.setTipoIdentificador(tipoIdentificadorResponsable);
		
		if(!StringUtils.isEmpty(campos.get(FECHANACIMIENTO))) responsable.setFechaNacimiento(campos.get(FECHANACIMIENTO));
		if(!StringUtils.isEmpty(campos.get(EMAIL)))responsable.setEmail(campos.get(EMAIL));
		if(!StringUtils.isEmpty(campos.get(PAIS))){	responsable.setPais(campos.get(PAIS));}
		
		// Sin identificador personal: se toma el de la entidad
		if(StringUtils.isEmpty(responsable.getIdentificador())){
			// Entity fallback for the responsible, with the same key order and the same usoNifCif
			// 2 guard on NIF-CIF.
			identificadorResponsable = campos.get(CIFENTIDAD);
			if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(CIFENTIDADER);
			if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(CIFVINCULADA); //CAMERFIRMA			
			if(StringUtils.isEmpty(identificadorResponsable) && usoNifCif == 2) identificadorResponsable = campos.get(NIFCIF);
			if(!StringUtils.isEmpty(identificadorResponsable)) responsable.setIdentificador(identificadorResponsable);		
			tipoIdentificadorResponsable = null;
			if(Validador.esCIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_C ;
			if(Validador.esNIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_N ;
			if(!StringUtils.isEmpty(tipoIdentificadorResponsable)) responsable.setTipoIdentificador(tipoIdentificadorResponsable);
			
			// The entity name becomes the responsible's name only when no personal name was
			// mapped.
			if(StringUtils.isEmpty(responsable.getNombre())){
				String nombreCertServidor = campos.get(ENTIDADJURIDICA);
				if(StringUtils.isEmpty(nombreCertServidor))nombreCertServidor = campos.get(NOMBREENTIDAD); //Camerfirma
				if(StringUtils.isEmpty(nombreCertServidor))nombreCertServidor = campos.get(ENTIDADVINCULADA); //Camerfirma
				if(!StringUtils.isEmpty(nombreCertServidor))	representacion.setNombreEntidad(nombreCertServidor);
				if(!StringUtils.isEmpty(nombreCertServidor))	responsable.setNombre(nombreCertServidor);
			}
		}

		// Representacion
		String identificadorRepresentacion = null;
		String nombreEntidad = null;
		
		// The representation identifier chain is the same CIF-key order, with NIF-CIF only for
		// usoNifCif 2.
		identificadorRepresentacion = campos.get(CIFENTIDAD);
		if(StringUtils.isEmpty(identificadorRepresentacion)) identificadorRepresentacion = campos.get(CIFENTIDADER);
		if(StringUtils.isEmpty(identificadorRepresentacion))identificadorRepresentacion = campos.get(CIFVINCULADA); //CAMERFIRMA
		if(StringUtils.isEmpty(identificadorRepresentacion) && usoNifCif == 2) identificadorRepresentacion = campos.get(NIFCIF);
		
		
		nombreEntidad = campos.get(ENTIDADJURIDICA);
		if(StringUtils.isEmpty(nombreEntidad)) nombreEntidad = campos.get(NOMBREENTIDAD); //Camerfirma
		if(StringUtils.isEmpty(nombreEntidad)) nombreEntidad = campos.get(ENTIDADVINCULADA); //Camerfirma

		
		// Nothing is stored on the representation's identifier unless an entity name was found.
		if (!StringUtils.isEmpty(nombreEntidad)) {
			representacion.setNombreEntidad(nombreEntidad);
			if(!StringUtils.isEmpty(identificadorRepresentacion)){
				representacion.setIdentificador(identificadorRepresentacion);
				String tipoIdentificadorRepresentacion = null;
				if(Validador.esCIF(identificadorRepresentacion)) tipoIdentificadorRepresentacion = TIPIDEN_C ;
				if(Validador.esNIF(identificadorRepresentacion)) tipoIdentificadorRepresentacion = TIPIDEN_N ;
				if(!StringUtils.isEmpty(tipoIdentificadorRepresentacion)) representacion.setTipoIdentificador(tipoIdentificadorRepresentacion);
			}

		}
		
		//Rellenamos el cargo de la persona
		String cargo = null;
		// CARGO is preferred, and TITULO is used as the fallback for the position.
		if(!StringUtils.isEmpty(campos.get(CARGO)))	cargo = campos.get(CARGO);		
		if(StringUtils.isEmpty(cargo)) cargo = campos.get(TITULO);
		if(!StringUtils.isEmpty(cargo))	representacion.setCargo(cargo);
		
		if(!StringUtils.isEmpty(campos.get(FNMTAPENIP))){
			representacion.setFnmApeNip(campos.get(FNMTAPENIP));
			if(!StringUtils.isEmpty(campos.get(FNMTAPEUNIDADORGANIZATIVA))) representacion.setFnmtApeUnidadOrganizativa(campos.get(FNMTAPEUNIDADORGANIZATIVA));
		}
		if(!StringUtils.isEmpty(campos.get(RAZONSOCIAL))) representacion.setRazonSocial(campos.get(RAZONSOCIAL));
		
		
		// Both sub-beans are always attached, as in the other loaders.
		datosCertificado.setResponsable(responsable);
		datosCertificado.setRepresentacion(representacion);		
		return datosCertificado;
	}
	
	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#cargaDatosCertificadoMapa(java.util.Map)
	 */
	@Override
	public DatosCertificado cargaDatosCertificadoMapa(Map<String, String> campos) {
		// Works directly on a map already keyed by field identity, so no duplicate resolution
		// happens here. Otherwise the rules match the two list-based loaders step for step.
		DatosCertificado certificado = new DatosCertificado();
		DatosResponsable responsable = new DatosResponsable();
		DatosRepresentacion representacion = new DatosRepresentacion();
		//0 no se sabe, 1 persona, 2 organizacion
		int usoNifCif = 0;
		// The caller's map is passed to setDatosAfirma as received, not rebuilt from a list.
		certificado.setDatosAfirma(campos);
		
		// Vamos mapeando los datos
		if(!StringUtils.isEmpty(campos.get(IDEMISOR))) certificado.setIdEmisor(campos.get(IDEMISOR));
		if(!StringUtils.isEmpty(campos.get(NUMEROSERIE))) certificado.setNumeroSerie(campos.get(NUMEROSERIE));
		if(!StringUtils.isEmpty(campos.get(ORGANIZACIONEMISORA))){
			certificado.setOrganizacionEmisoraCertificado(campos.get(ORGANIZACIONEMISORA));
			certificado.setOrganizacionEmisora(campos.get(IDEMISOR));
		}
		if(!StringUtils.isEmpty(campos.get(POLITICA))) certificado.setPolitica(campos.get(POLITICA));
		if(!StringUtils.isEmpty(campos.get(VERSIONPOLITICA))) certificado.setVersionPolitica(campos.get(VERSIONPOLITICA));
		if(!StringUtils.isEmpty(campos.get(TIPOCERTIFICADO))){
			certificado.setTipoCertificado(campos.get(TIPOCERTIFICADO));
			// Classifies the type for the NIF-CIF fallbacks, which stay off when the type is
			// missing.
			usoNifCif = evaluaUsoNifCif(campos.get(TIPOCERTIFICADO));
		}
		if(!StringUtils.isEmpty(campos.get(SUBJECT))) certificado.setSubject(campos.get(SUBJECT));
		
		if(!StringUtils.isEmpty(campos.get(FECHACREACION))){
			// The date string is parsed by convertirFecha and converted to a Date from its
			// millisecond value.
			Date fechaCreacion = new Date(convertirFecha(campos.get(FECHACREACION)).getTimeInMillis());
			certificado.setFechaCreacion(fechaCreacion);					
		}
		
		if(!StringUtils.isEmpty(campos.get(FECHACADUCIDAD))){
			Date fechaCaducidad = new Date(convertirFecha(campos.get(FECHACADUCIDAD)).getTimeInMillis());
			certificado.setFechaCaducidad(fechaCaducidad);
		}
		
		if(!StringUtils.isEmpty(campos.get(VALIDODESDE))){
			Date validoDesde = new Date(convertirFecha(campos.get(VALIDODESDE)).getTimeInMillis());
			certificado.setValidoDesde(validoDesde);
		}
		
		if(!StringUtils.isEmpty(campos.get(VALIDOHASTA))){
			Date validoHasta = new Date(convertirFecha(campos.get(VALIDOHASTA)).getTimeInMillis());
			certificado.setValidoHasta(validoHasta);
		}
		
		if(!StringUtils.isEmpty(campos.get(USOCERTIFICADO))) certificado.setUsoCertificado(campos.get(USOCERTIFICADO));
		if(!StringUtils.isEmpty(campos.get(EXTENSIONUSOCERTIFICADO))) certificado.setExtensionUsoCertificado(campos.get(EXTENSIONUSOCERTIFICADO));
		if(!StringUtils.isEmpty(campos.get(CLASIFICACION))) certificado.setClasificacion(campos.get(CLASIFICACION));
		if(!StringUtils.isEmpty(campos.get(TIPOAFIRMA))) certificado.setTipoAfirma(campos.get(TIPOAFIRMA));
		// Responsable
		if(!StringUtils.isEmpty(campos.get(NOMBRERESPONSABLE))) responsable.setNombre(campos.get(NOMBRERESPONSABLE));
		if(!StringUtils.isEmpty(campos.get(PRIMERAPELLIDORESPONSABLE))) responsable.setApellido1(campos.get(PRIMERAPELLIDORESPONSABLE));
		if(!StringUtils.isEmpty(campos.get(SEGUNDOAPELLIDORESPONSABLE))) responsable.setApellido2(campos.get(SEGUNDOAPELLIDORESPONSABLE));
		
		String identificadorResponsable = campos.get(NIFRESPONSABLEER);
		if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(NIFRESPONSABLE);
		// The person identifier uses NIF-CIF only after both NIFResponsable keys come back empty
		// and the type is classified as 1.
		if(StringUtils.isEmpty(identificadorResponsable) && usoNifCif == 1) identificadorResponsable = campos.get(NIFCIF);
		if(!StringUtils.isEmpty(identificadorResponsable)) responsable.setIdentificador(identificadorResponsable);
		
		String tipoIdentificadorResponsable = null;
		if(Validador.esCIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_C ;
		if(Validador.esNIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_N ;
		if(!StringUtils.isEmpty(tipoIdentificadorResponsable)) responsable.setTipoIdentificador(tipoIdentificadorResponsable);
		
		if(!StringUtils.isEmpty(campos.get(FECHANACIMIENTO))) responsable.setFechaNacimiento(campos.get(FECHANACIMIENTO));
		if(!StringUtils.isEmpty(campos.get(EMAIL)))responsable.setEmail(campos.get(EMAIL));
		if(!StringUtils.isEmpty(campos.get(PAIS))){	
			responsable.setPais(campos.get(PAIS));
		}
		
		// Sin identificador personal: se toma el de la entidad
		if(StringUtils.isEmpty(responsable.getIdentificador())){
			// When no person identifier was set, the responsible takes the first non-empty entity
			// identifier, with NIF-CIF allowed only for type class 2.
			identificadorResponsable = campos.get(CIFENTIDAD);
			if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(CIFENTIDADER);
			if(StringUtils.isEmpty(identificadorResponsable)) identificadorResponsable = campos.get(CIFVINCULADA); //CAMERFIRMA			
			if(StringUtils.isEmpty(identificadorResponsable) && usoNifCif == 2) identificadorResponsable = campos.get(NIFCIF);
			if(!StringUtils.isEmpty(identificadorResponsable)) responsable.setIdentificador(identificadorResponsable);		
			tipoIdentificadorResponsable = null;
			if(Validador.esCIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_C ;
			if(Validador.esNIF(identificadorResponsable)) tipoIdentificadorResponsable = TIPIDEN_N ;
			if(!StringUtils.isEmpty(tipoIdentificadorResponsable)) responsable.setTipoIdentificador(tipoIdentificadorResponsable);
			
			// An entity name is copied into both the responsible's name and the representation,
			// but only if no personal name exists.
			if(StringUtils.isEmpty(responsable.getNombre())){
				String nombreCertServidor = campos.get(ENTIDADJURIDICA);
				if(StringUtils.isEmpty(nombreCertServidor))nombreCertServidor = campos.get(NOMBREENTIDAD); //Camerfirma
				if(StringUtils.isEmpty(nombreCertServidor))nombreCertServidor = campos.get(ENTIDADVINCULADA); //Camerfirma
				if(!StringUtils.isEmpty(nombreCertServidor))	representacion.setNombreEntidad(nombreCertServidor);
				if(!StringUtils.isEmpty(nombreCertServidor))	responsable.setNombre(nombreCertServidor);
			}
		}

		// Representacion
		String identificadorRepresentacion = null;
		String nombreEntidad = null;
		
		// The representation identifier is resolved separately, using the same CIF keys and the
		// same usoNifCif 2 guard.
		identificadorRepresentacion = campos.get(CIFENTIDAD);
		if(StringUtils.isEmpty(identificadorRepresentacion)) identificadorRepresentacion = campos.get(CIFENTIDADER);
		if(StringUtils.isEmpty(identificadorRepresentacion))identificadorRepresentacion = campos.get(CIFVINCULADA); //CAMERFIRMA
		if(StringUtils.isEmpty(identificadorRepresentacion) && usoNifCif == 2) identificadorRepresentacion = campos.get(NIFCIF);
		
		
		nombreEntidad = campos.get(ENTIDADJURIDICA);
		if(StringUtils.isEmpty(nombreEntidad)) nombreEntidad = campos.get(NOMBREENTIDAD); //Camerfirma
		if(StringUtils.isEmpty(nombreEntidad)) nombreEntidad = campos.get(ENTIDADVINCULADA); //Camerfirma

		
		// The identifier and its type label are stored only together with a found entity name.
		if (!StringUtils.isEmpty(nombreEntidad)) {
			representacion.setNombreEntidad(nombreEntidad);
			if(!StringUtils.isEmpty(identificadorRepresentacion)){
				representacion.setIdentificador(identificadorRepresentacion);
				String tipoIdentificadorRepresentacion = null;
				if(Validador.esCIF(identificadorRepresentacion)) tipoIdentificadorRepresentacion = TIPIDEN_C ;
				if(Validador.esNIF(identificadorRepresentacion)) tipoIdentificadorRepresentacion = TIPIDEN_N ;
				if(!StringUtils.isEmpty(tipoIdentificadorRepresentacion)) representacion.setTipoIdentificador(tipoIdentificadorRepresentacion);
			}

		}
		
		//Rellenamos el cargo de la persona
		String cargo = null;
		// The position comes from CARGO, or from TITULO when CARGO is empty.
		if(!StringUtils.isEmpty(campos.get(CARGO)))	cargo = campos.get(CARGO);		
		if(StringUtils.isEmpty(cargo)) cargo = campos.get(TITULO);
		if(!StringUtils.isEmpty(cargo))	representacion.setCargo(cargo);
		
		if(!StringUtils.isEmpty(campos.get(FNMTAPENIP))){
			representacion.setFnmApeNip(campos.get(FNMTAPENIP));
			if(!StringUtils.isEmpty(campos.get(FNMTAPEUNIDADORGANIZATIVA))) representacion.setFnmtApeUnidadOrganizativa(campos.get(FNMTAPEUNIDADORGANIZATIVA));
		}
		if(!StringUtils.isEmpty(campos.get(RAZONSOCIAL))) representacion.setRazonSocial(campos.get(RAZONSOCIAL));
		
		// Both sub-beans are attached unconditionally before the bean is returned.
		certificado.setResponsable(responsable);
		certificado.setRepresentacion(representacion);		
		
		return certificado;
	}

	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#calcularAnagrama(es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado)
	 */
	@Override
	public String calcularAnagrama(DatosCertificado datosCertificado) {
		// Person-type certificates get a fiscal anagram that UtilidadesFirma builds from the name,
		// both surnames and the responsible identifier. The two entity seal/SSL types return the
		// responsible identifier, which the loaders may have filled from NIF-CIF because
		// evaluaUsoNifCif classifies those types as 1. Every other type, including a null type,
		// returns the representation identifier, which can itself be null.
		String resultado = null;
		
		// Matching is an exact, case-sensitive comparison against the stored tipoCertificado, so a
		// type absent from this list falls through to the last branch.
		if("FNMT PF".equals(datosCertificado.getTipoCertificado()) 
			|| "FNMT PERSONA FISICA".equals(datosCertificado.getTipoCertificado())
			|| "DNIE PF FIRMA".equals(datosCertificado.getTipoCertificado())
			|| "DNIE PF AUTENTICACION".equals(datosCertificado.getTipoCertificado())
			|| "CAMERFIRMA PF SW/HW KPSC/KUSU y FACTURAE SW KPSC".equals(datosCertificado.getTipoCertificado())
			|| "CAMERFIRMA PR SW/HW KPSC/KUSU".equals(datosCertificado.getTipoCertificado())
			|| "CAMERFIRMA RACER NEW PF SW Clave PSC".equals(datosCertificado.getTipoCertificado())
			|| "CAMERFIRMA APE EMPLEADO PUBLICO MEDIO".equals(datosCertificado.getTipoCertificado())
			|| "CAMERFIRMA PF Ciudadano".equals(datosCertificado.getTipoCertificado())
			|| "CAMERFIRMA PF Ciudadano QSCD".equals(datosCertificado.getTipoCertificado())){
			resultado = UtilidadesFirma.obtenerAnagramaFiscal(datosCertificado.getResponsable().getNombre(), 
					datosCertificado.getResponsable().getApellido1(), 
					datosCertificado.getResponsable().getApellido2(), 
					datosCertificado.getResponsable().getIdentificador());
		}else if("FNMT SSL estandar PJ".equals(datosCertificado.getTipoCertificado()) 
				|| "FNMT Sello de Entidad PJ".equals(datosCertificado.getTipoCertificado())){
			// For these two types the responsible identifier itself is the result.
			resultado = datosCertificado.getResponsable().getIdentificador();
		}else{
			// The default branch returns the representation identifier, which is set only when an
			// entity name was found.
			resultado = datosCertificado.getRepresentacion().getIdentificador();
		}
		
		return resultado;
	}


	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#obtenerIdentificador(es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado)
	 */
	@Override
	public String obtenerIdentificador(DatosCertificado datosCertificado){
		// A null argument yields null. Otherwise the responsible identifier is returned, falling
		// back to the representation identifier when it is null or empty.
		String identificador = null;
		if( null!= datosCertificado){
			identificador = datosCertificado.getResponsable().getIdentificador();
			if (StringUtils.isEmpty(identificador)){
					identificador = datosCertificado.getRepresentacion().getIdentificador();
			}
		}
		return identificador;
	}
	
	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#obtenerNombreEntidad(es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado)
	 */
	@Override
	public String obtenerNombreEntidad(DatosCertificado datosCertificado){
		// Precedence is razonSocial, then nombreEntidad, then fnmtApeUnidadOrganizativa. The
		// result is null or empty when all three are.
		String entidad = datosCertificado.getRepresentacion().getRazonSocial();
		if(StringUtils.isEmpty(entidad)) entidad = datosCertificado.getRepresentacion().getNombreEntidad();
		if(StringUtils.isEmpty(entidad)) entidad = datosCertificado.getRepresentacion().getFnmtApeUnidadOrganizativa();
		return entidad;
	}
	
	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#obtenerUsuarioPCT(es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado)
	 */
	@Override
	public UsuarioPCT obtenerUsuarioPCT(DatosCertificado datosCertificado){
		// Builds the user view by copying fields from the bean and by reusing calcularAnagrama,
		// obtenerIdentificador and obtenerNombreEntidad, so it follows the same fallbacks.
		UsuarioPCT usuarioPCT = new UsuarioPCT();
		usuarioPCT.setDatosCertificado(datosCertificado);
		usuarioPCT.setAnagrama(calcularAnagrama(datosCertificado));
		usuarioPCT.setApellido1(datosCertificado.getResponsable().getApellido1());
		usuarioPCT.setApellido2(datosCertificado.getResponsable().getApellido2());
		usuarioPCT.setCargo(datosCertificado.getRepresentacion().getCargo());
		usuarioPCT.setEmisor(datosCertificado.getIdEmisor());
		usuarioPCT.setIdPersonaFisica(obtenerIdentificador(datosCertificado));
		// The legal-entity id is copied only when the representation reports
		// esRepresentanteJuridico. Otherwise it stays unset on the user.
		if(datosCertificado.getRepresentacion().esRepresentanteJuridico()) usuarioPCT.setIdPersonaJuridica(datosCertificado.getRepresentacion().getIdentificador());
		usuarioPCT.setNombre(datosCertificado.getResponsable().getNombre());
		usuarioPCT.setNombreEntidad(obtenerNombreEntidad(datosCertificado));
		usuarioPCT.setNumeroSerie(datosCertificado.getNumeroSerie());
		usuarioPCT.setRazonSocial(datosCertificado.getRepresentacion().getRazonSocial());
		usuarioPCT.setEmail(datosCertificado.getResponsable().getEmail());
		usuarioPCT.setTipoCertificado(datosCertificado.getTipoCertificado());
		
		// Calendar.getInstance starts from the default zone and locale, and setTime then fixes the
		// instant. setTime dereferences the Date, so fechaCreacion and fechaCaducidad are expected
		// to be set.
		Calendar fAltaCert = Calendar.getInstance();
		fAltaCert.setTime(datosCertificado.getFechaCreacion());
		usuarioPCT.setFechaCreacionCertificado(fAltaCert);
		
		Calendar fCadCert = Calendar.getInstance();
		fCadCert.setTime(datosCertificado.getFechaCaducidad());
		usuarioPCT.setFechaCaducidadCertificado(fCadCert);
		
		return usuarioPCT;
	}
	
	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#componerDetallesFirmante(es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado)
	 */
	@Override
	public String componerDetallesFirmante(DatosCertificado datosCertificado){
		// Renders each entry of the stored field map as <key>value</key>, with values appended as
		// they are. An absent or empty map gives an empty string.
		StringBuffer buffer = new StringBuffer("");
		if(null != datosCertificado.getDatosAfirma() && !datosCertificado.getDatosAfirma().isEmpty()){
			// Output order follows the key set's iteration order, not the order in which the
			// fields were reported.
			Set<String> claves = datosCertificado.getDatosAfirma().keySet();
			Iterator<String> iteradorClaves = claves.iterator();
			while(iteradorClaves.hasNext()){
				String clave = iteradorClaves.next();
				String valor = datosCertificado.getDatosAfirma().get(clave);
				buffer.append("<");
				buffer.append(clave);
				buffer.append(">");
				buffer.append(valor);
				buffer.append("</");
				buffer.append(clave);
				buffer.append(">");
			}
		}
		return buffer.toString();
	}
	
	/* (non-Javadoc)
	 * @see es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado#obtenerFirmante(es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado, java.lang.String)
	 */
	@Override
	public Firmante obtenerFirmante(DatosCertificado datosCertificado, String certificadoB64){
		// Builds the signer view from the bean, reusing calcularAnagrama and obtenerIdentificador.
		// The encoded certificate is stored as passed.
		Firmante firmante = new Firmante();
		firmante.setAnagramaFiscal(calcularAnagrama(datosCertificado));
		firmante.setApellido1(datosCertificado.getResponsable().getApellido1());
		firmante.setApellido2(datosCertificado.getResponsable().getApellido2());
		firmante.setCertificado(certificadoB64);
		firmante.setEmisor(datosCertificado.getIdEmisor());
		firmante.setIdentificador(obtenerIdentificador(datosCertificado));
		// As for the user, the legal-entity identifier is set only for a legal representative.
		if(datosCertificado.getRepresentacion().esRepresentanteJuridico()) firmante.setIdentificadorPersonaJuridica(datosCertificado.getRepresentacion().getIdentificador());
		firmante.setNombre(datosCertificado.getResponsable().getNombre());
		firmante.setRazonSocial(datosCertificado.getRepresentacion().getRazonSocial());
		// The certificate serial number is what is stored as the signer's sid.
		firmante.setSid(datosCertificado.getNumeroSerie());
		// The whole bean travels with the signer as infoAfirma, so the raw field map remains
		// reachable from it.
		firmante.setInfoAfirma(datosCertificado);
		return firmante;
	}
	
	/**
	 * <p>Método que dependiendo del tipo de certificado devuelve 1 si el campo NIF-CIF identifica al responsable,
	 *  2 si identifica a la entidad y 0 en otro caso.</p>
	 * @param tipoCertificado tipo de certificado
	 * @return uso del campo NIF-CIF
	 */
	private int evaluaUsoNifCif (String tipoCertificado){
		// Each comparison calls equals on the literal, so a null type returns 0 without error.
		// Accented letters are written as Unicode escapes, and the reported type must contain
		// those exact characters. Example: DNIE PF FIRMA gives 1, FNMT PJ Certificado
		// Administradores gives 2, and a type with different case or spelling gives 0.
		int resultado = 0;
		if("FNMT ACAP EMPLEADO PUBLICO".equals(tipoCertificado)
				|| "FNMT ACAP EMPLEADO PUBLICO".equals(tipoCertificado)
				|| "FNMT SSL estandar PJ".equals(tipoCertificado)
				|| "FNMT Sello de Entidad PJ".equals(tipoCertificado)
				|| "FNMT SELLO Cualificado".equals(tipoCertificado)
				|| "DNIE PF FIRMA".equals(tipoCertificado)){
			// Result 1: for these types the loaders may take NIF-CIF as the responsible person's
			// identifier.
			resultado = 1;
		}else if ("FNMT PJ Certificado para \u00e1mbito tributario".equals(tipoCertificado)
				|| "FNMT PJ Entidad sin PJ \u00e1mbito tributario".equals(tipoCertificado)
				|| "FNMT Certificado de componente para SSL".equals(tipoCertificado)
				|| "FNMT PJ Certificado Administradores".equals(tipoCertificado)
				|| "FNMT PJ Certificado Representante".equals(tipoCertificado)
				|| "FNMT PJ Certificado Entidad sin PJ".equals(tipoCertificado)
				|| "FNMT Certificado de Representacion para Administradores Unicos y Solidarios - SHA256".equals(tipoCertificado)
				|| "Certificado de Representante de Persona Jur\u00eddica - SHA256".equals(tipoCertificado)
				|| "FNMT Certificado de Representante de Entidad sin personalidad jur\u00eddica - SHA256".equals(tipoCertificado)
				|| "CAMERFIRMA PJ SW/HW KPSC/KUSU".equals(tipoCertificado)
				|| "CAMERFIRMA Sello Electr\u00f3nico AAPP Medio".equals(tipoCertificado)
				|| "CAMERFIRMA Sello Electr\u00f3nico AAPP QSCD Alto".equals(tipoCertificado)
				|| "CAMERFIRMA Sello Electr\u00f3nico AAPP QSCD Medio".equals(tipoCertificado)
				|| "CAMERFIRMA Sello Electr\u00f3nico AAPP QSCD Medio".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Aut QSCD Alto".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Cifrado QSCD Alto".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Firma Medio".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Firma QSCD Alto".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Firma Medio".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Seud\u00f3nimo Autenticaci\u00f3n QSCD Alto".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Seud\u00f3nimo Cifrado QSCD Alto".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Seud\u00f3nimo Firma Medio".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Seud\u00f3nimo Firma QSCD Alto".equals(tipoCertificado)
				|| "CAMERFIRMA Empleado P\u00fablico Seud\u00f3nimo Firma QSCD Medio".equals(tipoCertificado)
				|| "CAMERFIRMA PF Corporativo".equals(tipoCertificado)
				|| "CAMERFIRMA PF Corporativo QSCD".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante de PJ para AAPP QSCD".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante PJ AAPP".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante PJ Apoderados".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante PJ Apoderados QSCD".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante PJ con PGR".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante PJ con PGR QSCD".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante sin PJ AAPP".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante sin PJ AAPP QSCD".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante sin PJ Apoderados".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante sin PJ Apoderados QSCD".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante sin PJ con PGR".equals(tipoCertificado)
				|| "CAMERFIRMA PF Representante sin PJ con PGR QSCD".equals(tipoCertificado)){
			// Result 2: for these types NIF-CIF may become the entity identifier, on the
			// representation and as the responsible's fallback.
			resultado = 2;
		}
		return resultado;
	}
	
	/**
	 * Convierte una fecha en texto a Calendar.
	 * @param fecha (Elemento de tipo String - Requerido)
	 * @return la fecha como Calendar, o null si no se puede convertir
	 */
	private static Calendar convertirFecha (String fecha){
		// Returns null for null or empty input and for any text the pattern rejects.
		Calendar c = null;
		try {
			// Validamos la fecha
			if (null != fecha && !fecha.isEmpty()){
				// The expected text looks like 2021-06-30 Wed 14:05:00+0200: the date, a
				// day-of-week abbreviation in the JVM's default locale, the time, then an RFC 822
				// offset. A new formatter per call means no SimpleDateFormat instance is shared
				// between threads.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ssZ");
				// The returned Date is discarded. parse leaves the formatter's own Calendar set to
				// the parsed fields, and getCalendar returns that Calendar.
				sdf.parse(fecha);
				c = sdf.getCalendar();
			}
			
		} catch (Exception | java.lang.Error e) {
			// Any Exception or Error, ParseException included, is printed to standard output and
			// not propagated, so the caller receives null.
			System.out.println("Error al transformar la fecha [" + fecha + "] a Calendar: "+e);
		} 
		
		// Non-null only when parsing succeeded.
		return c;
	}
	

}

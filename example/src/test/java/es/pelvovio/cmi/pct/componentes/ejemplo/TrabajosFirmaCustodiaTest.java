/*
 * Runs each library operation through the example application's Spring wiring, in its default
 * ticket-facade authentication mode. The operations are facade login, computing the hash to sign,
 * registering a client signature with its document, server-side signing, retrieving signatures and
 * documents, storing an unsigned document, deleting, and reading certificate and signature data.
 * One context, the custody manager, the document factory and one fictitious signer are created per
 * class and shared by all tests. Tests that need a stored signature register one themselves
 * through registrar. Besides the main path, most tests also check one failing input and what it
 * returns.
 */
package es.pelvovio.cmi.pct.componentes.ejemplo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.DefinicionAutenticacionFachadaTickets;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.PeticionAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.ResultadoAutenticacion;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.DocumentoENI;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionComponerInfoParaFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionEliminarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionFirmaServidorCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionObtenerDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionObtenerDatosFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarFirmaCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionVerificarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaComponerInfoParaFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaFirmaServidorCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaObtenerDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaObtenerDatosFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarFirmaCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaVerificarFirma;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAfirmaPCTManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAutenticacionManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IFirmaCustodiaManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.VerifirmaCifrado;
import es.pelvovio.cmi.pct.componentes.documentos.DocumentoFactoria;
import es.pelvovio.cmi.pct.componentes.documentos.DocumentoPCT;

/**
 * Un test por trabajo de la librería, a través del cableado de la aplicación de ejemplo (modo fachada de tickets).
 */
public class TrabajosFirmaCustodiaTest {

	/**
	 * Fixed content that the tests sign, hash and store; the round-trip checks compare retrieved
	 * bytes against it.
	 */
	private static final byte[] DOCUMENTO = "Contrato de ejemplo firmado electrónicamente".getBytes(StandardCharsets.UTF_8);

	private static ClassPathXmlApplicationContext contexto;
	private static IAfirmaPCTManager afirma;
	private static IFirmaCustodiaManager firmaCustodia;
	private static DocumentoFactoria factoria;
	private static CertificadosPrueba ana;

	@BeforeClass
	public static void arrancar() throws Exception {
		// Built without the MA system property, so the context keeps its configured mode, which
		// the facade login test relies on.
		contexto = new ClassPathXmlApplicationContext("afirma-pct-contexto.xml");
		afirma = contexto.getBean("afirmaPCT", IAfirmaPCTManager.class);
		firmaCustodia = afirma.getFirmaCustodiaManager();
		factoria = contexto.getBean(DocumentoFactoria.class);
		ana = new CertificadosPrueba("12345678Z", "ANA", "GARCIA LOPEZ");
	}

	@AfterClass
	public static void parar() {
		contexto.close();
	}

	/**
	 * Minimal ENI metadata with fixed organism, state, format and document type codes.
	 * recuperarDocumentoCustodiaDevuelveBytesYMetadatos checks that the type and the organisms
	 * come back unchanged.
	 */
	private static DocumentoENI eni() {
		DocumentoENI eni = new DocumentoENI();
		eni.setIdioma("es");
		eni.setOrganismos(Arrays.asList("E00000001"));
		eni.setFecha(Calendar.getInstance());
		eni.setOrigen(true);
		eni.setEstadoElaboracion("EE01");
		eni.setFormato("FE01");
		eni.setTipoDocumental("TD99");
		return eni;
	}

	/**
	 * Builds a complete client-signature registration in which the firmante signs DOCUMENTO and
	 * the hash sent with it is the Base64 SHA-256 of the same bytes, so signature, hash and stream
	 * agree. nanoTime makes the ENI identifier differ on each call. The user identifier is passed
	 * separately, which lets a test send one that does not match the certificate.
	 */
	private static PeticionRegistrarFirmaCustodia peticionRegistro(CertificadosPrueba firmante, String usuario) throws Exception {
		PeticionRegistrarFirmaCustodia peticion = new PeticionRegistrarFirmaCustodia();
		peticion.setIdEspecificoENI("ES_E00000001_" + System.nanoTime());
		peticion.setIdentificadorUsuario(usuario);
		peticion.setFirma(firmante.firmar(DOCUMENTO));
		peticion.setFormatoFirma("CAdES");
		peticion.setHash(CertificadosPrueba.resumen(DOCUMENTO));
		peticion.setTipoHash("SHA256");
		peticion.setNombreDocumento("contrato.txt");
		peticion.setTipoMime("text/plain");
		peticion.setDocumentoENI(eni());
		peticion.setDocumentoStream(CertificadosPrueba.documento(factoria, DOCUMENTO));
		return peticion;
	}

	/**
	 * Registers a signature by the shared signer under the NIF in its certificate, and fails the
	 * calling test at once if the response is an error.
	 */
	private static RespuestaRegistrarFirmaCustodia registrar() throws Exception {
		RespuestaRegistrarFirmaCustodia respuesta = firmaCustodia.registrarFirmaCustodia(peticionRegistro(ana, "12345678Z"), null);
		assertFalse(respuesta.getMensajeError(), respuesta.isError());
		return respuesta;
	}

	/**
	 * A null version is the normal lookup. After a delete, only the lookup with version "A55"
	 * still succeeds.
	 */
	private static RespuestaRecuperarFirma recuperarFirma(String idTransaccion, String version) {
		PeticionRecuperarFirma peticion = new PeticionRecuperarFirma();
		peticion.setIdTransaccionFirma(idTransaccion);
		peticion.setVersionPlataformaFirma(version);
		return firmaCustodia.recuperarFirma(peticion, null);
	}

	private static RespuestaRecuperarDocumentoCustodia recuperarDocumento(String idCustodia) {
		PeticionRecuperarDocumentoCustodia peticion = new PeticionRecuperarDocumentoCustodia();
		peticion.setIdCustodia(idCustodia);
		return firmaCustodia.recuperarDocumentoCustodia(peticion, null);
	}

	/**
	 * The cast relies on the retrieved DataHandler wrapping a DocumentoPCT; try-with-resources
	 * closes the stream after reading.
	 */
	private static byte[] leer(RespuestaRecuperarDocumentoCustodia respuesta) throws Exception {
		DocumentoPCT documento = (DocumentoPCT) respuesta.getDocumentoStream().getDataSource();
		try (InputStream entrada = documento.getInputStream()) {
			return IOUtils.toByteArray(entrada);
		}
	}

	@Test
	public void autenticacionPorFachadaDeTicketsConLosManagers() {
		// One reply map is reused across both loop passes and changed at the end of the first, so
		// the second pass differs in appId as well as in ticket and session.
		IAutenticacionManager autenticacion = afirma.getAutenticacionManager();
		Map<String, String> vuelta = new HashMap<String, String>();
		vuelta.put("resCode", "0");
		vuelta.put("appId", "EJEMPLO.PCT");
		for (String sesion : new String[] { "sesion-buena", "sesion-otra-app" }) {
			// Each pass gets a new ticket tied to its session id, and the reply map is updated
			// with that ticket and session before it is processed.
			DefinicionAutenticacionFachadaTickets inicio = (DefinicionAutenticacionFachadaTickets) autenticacion.generarDatosInicio(sesion);
			vuelta.put("ticketId", inicio.getIdTicket());
			vuelta.put("webSessionId", sesion);
			PeticionAutenticacion peticion = new PeticionAutenticacion();
			peticion.setDefinicionInicial(inicio);
			peticion.setDatosAutenticacionMap(vuelta);
			ResultadoAutenticacion resultado = autenticacion.procesarAutenticacion(peticion);
			if ("sesion-buena".equals(sesion)) {
				assertTrue(resultado.getMensajeError(), resultado.isResultado());
				assertEquals("11111111H", resultado.getIdUsuario());
				assertEquals("PEREZ", resultado.getUsuarioPCT().getApellido1());
				// Done after the assertions so that the next pass sends a different application
				// id, which must fail with A55_CD4_002009.
				vuelta.put("appId", "OTRA.APP");
			} else {
				assertEquals("A55_CD4_002009", resultado.getCodigoError());
			}
		}
	}

	@Test
	public void componerInfoParaFirmaDaElResumenDelDocumento() throws Exception {
		PeticionComponerInfoParaFirma peticion = new PeticionComponerInfoParaFirma();
		peticion.setIdEspecificoENI("ES_E00000001_COMPONER");
		peticion.setDocumentoStream(CertificadosPrueba.documento(factoria, DOCUMENTO));
		RespuestaComponerInfoParaFirma respuesta = firmaCustodia.componerInfoParaFirma(peticion, null);
		// The hash must equal what CertificadosPrueba.resumen computes for the same bytes, with
		// type "SHA256".
		assertEquals(CertificadosPrueba.resumen(DOCUMENTO), respuesta.getHash());
		assertEquals("SHA256", respuesta.getTipoHash());

		peticion.setIdEspecificoENI(null);
		// The same request without the ENI identifier gives AC_000010.
		assertEquals("AC_000010", firmaCustodia.componerInfoParaFirma(peticion, null).getCodigoError());
	}

	@Test
	public void registrarFirmaCustodia() throws Exception {
		RespuestaRegistrarFirmaCustodia respuesta = registrar();
		assertNotNull(respuesta.getIdCustodia());
		assertNotNull(respuesta.getIdTransaccionFirma());
		assertNotNull(respuesta.getCodigoSeguroVerificacion());
		// Besides the ids and the verification code, the response carries the CSV URL, which must
		// equal this constant.
		assertEquals("http://localhost:8080/ejemplo/csv", respuesta.getUrlCodigoSeguroVerificacion());

		// A user identifier that differs from the NIF in the signing certificate gives AC_000015.
		// A certificate built with the NIF 00000000T and the name PRUEBA gives AC_000016 even when
		// the user matches.
		assertEquals("AC_000015", firmaCustodia.registrarFirmaCustodia(peticionRegistro(ana, "11111111H"), null).getCodigoError());
		CertificadosPrueba pruebas = new CertificadosPrueba("00000000T", "PRUEBA", "PRUEBA PRUEBA");
		assertEquals("AC_000016", firmaCustodia.registrarFirmaCustodia(peticionRegistro(pruebas, "00000000T"), null).getCodigoError());
	}

	@Test
	public void firmaServidorCustodiaFirmaConElAliasYLaPoliticaYCustodia() throws Exception {
		PeticionFirmaServidorCustodia peticion = new PeticionFirmaServidorCustodia();
		peticion.setIdEspecificoENI("ES_E00000001_SERVIDOR");
		// The alias in the request picks the server certificate: the subject of the certificate
		// embedded in the signature must contain CN=sello-peticion.
		peticion.setAliasCertificado("sello-peticion");
		peticion.setDocumentoENI(eni());
		peticion.setDocumentoStream(CertificadosPrueba.documento(factoria, DOCUMENTO));
		RespuestaFirmaServidorCustodia respuesta = firmaCustodia.firmaServidorCustodia(peticion, null);
		assertFalse(respuesta.getMensajeError(), respuesta.isError());
		assertEquals("urn:oid:1.2.3.4.5", respuesta.getIdPolitica());
		// Decodes the Base64 CMS signature and takes the first certificate it carries, since
		// getMatches(null) returns all of them.
		X509CertificateHolder certificado = (X509CertificateHolder) new CMSSignedData(Base64.getDecoder().decode(respuesta.getFirma()))
				.getCertificates().getMatches(null).iterator().next();
		assertTrue(certificado.getSubject().toString(), certificado.getSubject().toString().contains("CN=sello-peticion"));

		assertFalse(recuperarFirma(respuesta.getIdTransaccionFirma(), null).isError());
		// The server-signed document is read back through the signing component by the uuid in the
		// response, and both its bytes and its CSV must match.
		RespuestaRecuperarDocumentoCustodia documento = afirma.getComponenteFirma()
				.recuperarDocumentoCustodiaGestorDocumental(respuesta.getUuid(), true, null);
		assertFalse(documento.getMensajeError(), documento.isError());
		assertArrayEquals(DOCUMENTO, leer(documento));
		assertEquals(respuesta.getCodigoSeguroVerificacion(), documento.getCodigoSeguroVerificacion());
	}

	@Test
	public void recuperarFirmaDevuelveLaFirmaYElFirmante() throws Exception {
		RespuestaRegistrarFirmaCustodia registrada = registrar();
		RespuestaRecuperarFirma respuesta = recuperarFirma(registrada.getIdTransaccionFirma(), null);
		assertFalse(respuesta.getMensajeError(), respuesta.isError());
		// The retrieved signature is the exact Base64 string that was registered, and the signer
		// identifier is the NIF in the certificate.
		assertEquals(registrada.getFirma(), respuesta.getFirma());
		assertEquals("12345678Z", respuesta.getFirmante().getIdentificador());
		assertEquals(registrada.getCodigoSeguroVerificacion(), respuesta.getCodigoSeguroVerificacion());

		// A null transaction id gives AC_000022.
		assertEquals("AC_000022", recuperarFirma(null, null).getCodigoError());
	}

	@Test
	public void recuperarDocumentoCustodiaDevuelveBytesYMetadatos() throws Exception {
		RespuestaRegistrarFirmaCustodia registrada = registrar();
		RespuestaRecuperarDocumentoCustodia respuesta = recuperarDocumento(registrada.getIdCustodia());
		assertFalse(respuesta.getMensajeError(), respuesta.isError());
		assertArrayEquals(DOCUMENTO, leer(respuesta));
		// ENI metadata sent at registration comes back: the document type, the organisms and, for
		// the signature backing the document, the type TF04.
		assertEquals("TD99", respuesta.getDocumentoENI().getTipoDocumental());
		assertEquals(Arrays.asList("E00000001"), respuesta.getDocumentoENI().getOrganismos());
		assertEquals("TF04", respuesta.getDocumentoENI().getFirmasAvalan().get(0).getTipoFirma());
		assertEquals(registrada.getCodigoSeguroVerificacion(), respuesta.getCodigoSeguroVerificacion());

		// An id that was never issued gives AC_000026, the same code a deleted document gets
		// further down.
		assertEquals("AC_000026", recuperarDocumento("CUST-NO-EXISTE").getCodigoError());
	}

	@Test
	public void registrarDocumentoCustodia() throws Exception {
		PeticionRegistrarDocumentoCustodia peticion = new PeticionRegistrarDocumentoCustodia();
		peticion.setIdEspecificoENI("ES_E00000001_DOCUMENTO");
		peticion.setDocumentoENI(eni());
		peticion.setDocumentoStream(CertificadosPrueba.documento(factoria, DOCUMENTO));
		// A document can be stored with no signature; it still reads back byte for byte and still
		// gets a CSV.
		RespuestaRegistrarDocumentoCustodia respuesta = firmaCustodia.registrarDocumentoCustodia(peticion, null);
		assertFalse(respuesta.getMensajeError(), respuesta.isError());
		assertArrayEquals(DOCUMENTO, leer(recuperarDocumento(respuesta.getIdCustodia())));
		assertNotNull(respuesta.getCodigoSeguroVerificacion());

		peticion.setIdEspecificoENI(null);
		// Without the ENI identifier this operation answers AC_000137, not the AC_000010 that
		// componerInfoParaFirma returns.
		assertEquals("AC_000137", firmaCustodia.registrarDocumentoCustodia(peticion, null).getCodigoError());
	}

	@Test
	public void eliminarDocumentoCustodiaYRecuperarLaFirmaDelArchivoDeLaPlataforma() throws Exception {
		RespuestaRegistrarFirmaCustodia registrada = registrar();
		PeticionEliminarDocumentoCustodia peticion = new PeticionEliminarDocumentoCustodia();
		peticion.setIdCustodia(registrada.getIdCustodia());
		assertFalse(firmaCustodia.eliminarDocumentoCustodia(peticion, null).isError());

		// After deletion the document is gone and the signature can no longer be read without a
		// version. With version "A55" it can still be read, with the same signature and with a CSV
		// equal to VerifirmaCifrado.encrypt of the transaction id.
		assertEquals("AC_000026", recuperarDocumento(registrada.getIdCustodia()).getCodigoError());
		assertEquals("AC_000023", recuperarFirma(registrada.getIdTransaccionFirma(), null).getCodigoError());
		RespuestaRecuperarFirma archivada = recuperarFirma(registrada.getIdTransaccionFirma(), "A55");
		assertFalse(archivada.getMensajeError(), archivada.isError());
		assertEquals(registrada.getFirma(), archivada.getFirma());
		assertEquals(VerifirmaCifrado.encrypt(registrada.getIdTransaccionFirma(), null), archivada.getCodigoSeguroVerificacion());

		// Null and empty custody ids are told apart: null gives AC_000033, while "" gives
		// A55_CD4_000555.
		peticion.setIdCustodia(null);
		assertEquals("AC_000033", firmaCustodia.eliminarDocumentoCustodia(peticion, null).getCodigoError());
		peticion.setIdCustodia("");
		assertEquals("A55_CD4_000555", firmaCustodia.eliminarDocumentoCustodia(peticion, null).getCodigoError());
	}

	@Test
	public void obtenerDatosCertificado() throws Exception {
		PeticionObtenerDatosCertificado peticion = new PeticionObtenerDatosCertificado();
		// The certificate is sent as Base64 DER, and the returned identifier must be the NIF in
		// its subject. An empty string is an error.
		peticion.setCertificado(ana.certificadoB64());
		RespuestaObtenerDatosCertificado respuesta = firmaCustodia.obtenerDatosCertificado(peticion, null);
		assertFalse(respuesta.getMensajeError(), respuesta.isError());
		assertEquals("12345678Z", respuesta.getFirmante().getIdentificador());
		assertEquals("GALA", respuesta.getFirmante().getAnagramaFiscal());

		peticion.setCertificado("");
		assertTrue(firmaCustodia.obtenerDatosCertificado(peticion, null).isError());
	}

	@Test
	public void obtenerDatosFirmaYVerificarFirma() throws Exception {
		PeticionObtenerDatosFirma peticion = new PeticionObtenerDatosFirma();
		// A detached CAdES signature on its own is enough to read the signer and the date. The
		// expected signer name is the given name followed by the surnames put into the
		// certificate.
		peticion.setFirma(ana.firmar(DOCUMENTO));
		RespuestaObtenerDatosFirma datos = firmaCustodia.obtenerDatosFirma(peticion, null);
		assertFalse(datos.getMensajeError(), datos.isError());
		assertEquals("ANA GARCIA LOPEZ", datos.getFirmante());
		assertNotNull(datos.getFechaFirma());

		PeticionVerificarFirma verificacion = new PeticionVerificarFirma();
		verificacion.setFirma(peticion.getFirma());
		verificacion.setFormatoFirma("CAdES");
		// Verification checks the detached signature against the supplied hash: the hash of
		// DOCUMENTO passes and the hash of other bytes fails.
		verificacion.setHash(CertificadosPrueba.resumen(DOCUMENTO));
		assertTrue(afirma.getComponenteFirma().verificarFirma(verificacion, null).isCorrecto());
		verificacion.setHash(CertificadosPrueba.resumen("Otro documento".getBytes(StandardCharsets.UTF_8)));
		RespuestaVerificarFirma otra = afirma.getComponenteFirma().verificarFirma(verificacion, null);
		assertFalse(otra.isCorrecto());
	}
}

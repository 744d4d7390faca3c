/*
 * Exercises the certificate-data component from FactoriaMapeos through three input paths: the
 * authentication CertificateInfo list, the client CertificateInfo list and a plain field map. Each
 * test adds person or entity fields to the same common issuer and validity fields and loads a
 * DatosCertificado. It then checks what the component derives from that data: identifier, user,
 * signer and anagram. The last test checks that the signer-details text the component writes
 * parses back, through UtilidadesFirma, into the original map.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import es.pelvovio.afirma.authentication.beans.CertificateInfo;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion.UsuarioPCT;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.datos.DatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.Firmante;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IComponenteDatosCertificado;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.FactoriaMapeos;
import es.pelvovio.cmi.pct.componentes.afirma.core.utils.UtilidadesFirma;

public class ComponenteDatosCertificadoTest {

	private final IComponenteDatosCertificado componente = new FactoriaMapeos().getInstance();

	private static Map<String, String> camposComunes() {
		// Validity runs from one day (86,400,000 ms) before now to one day after, so the
		// certificate is current on any day the test runs and the expiry assertion holds.
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ssZ");
		// Insertion order is kept, so the CertificateInfo lists below are built in a fixed order.
		Map<String, String> campos = new LinkedHashMap<String, String>();
		campos.put("idEmisor", "CN=AC PRUEBAS, O=PRUEBAS, C=ES");
		campos.put("numeroSerie", "1234");
		campos.put("OrganizacionEmisora", "PRUEBAS");
		campos.put("FECHACREACION", formato.format(new Date(System.currentTimeMillis() - 86400000L)));
		campos.put("FECHACADUCIDAD", formato.format(new Date(System.currentTimeMillis() + 86400000L)));
		return campos;
	}

	@Test
	public void mapeaCertificadoDePersonaConLaListaDeAutenticacion() {
		Map<String, String> campos = camposComunes();
		campos.put("tipoCertificado", "DNIE PF FIRMA");
		campos.put("NIF-CIF", "12345678Z");
		campos.put("nombreResponsable", "ANA");
		campos.put("primerApellidoResponsable", "GARCIA");
		campos.put("segundoApellidoResponsable", "LOPEZ");
		campos.put("email", "ana@example.org");
		List<CertificateInfo> lista = new ArrayList<CertificateInfo>();
		for (Map.Entry<String, String> e : campos.entrySet()) {
			lista.add(new CertificateInfo(e.getKey(), e.getValue()));
		}

		DatosCertificado datos = componente.cargaDatosCertificadoAutenticacion(lista);
		// The issuer organization is expected from idEmisor, not from the OrganizacionEmisora
		// field.
		assertEquals("CN=AC PRUEBAS, O=PRUEBAS, C=ES", datos.getOrganizacionEmisora());
		assertEquals("NIF", datos.getResponsable().getTipoIdentificador());
		assertEquals("ANA GARCIA LOPEZ", datos.getResponsable().getNombreApellidos());

		UsuarioPCT usuario = componente.obtenerUsuarioPCT(datos);
		assertEquals("12345678Z", usuario.getIdPersonaFisica());
		assertNull(usuario.getIdPersonaJuridica());
		// Worked anagram: two letters of GARCIA (GA), one of LOPEZ (L) and one of ANA (A) give
		// GALA, as the rule in UtilidadesFirma.obtenerAnagramaFiscal does.
		assertEquals("GALA", usuario.getAnagrama());
		assertEquals("ana@example.org", usuario.getEmail());
		assertTrue(usuario.getFechaCaducidadCertificado().after(Calendar.getInstance()));

		Firmante firmante = componente.obtenerFirmante(datos, "MIIB");
		assertEquals("12345678Z", firmante.getIdentificador());
		assertEquals("GALA", firmante.getAnagramaFiscal());
		// The signer's sid is expected to equal numeroSerie.
		assertEquals("1234", firmante.getSid());
	}

	@Test
	public void mapeaCertificadoDeEntidadConLaListaDelCliente() {
		Map<String, String> campos = camposComunes();
		campos.put("tipoCertificado", "CAMERFIRMA PJ SW/HW KPSC/KUSU");
		campos.put("NIF-CIF", "B12345674");
		campos.put("NOMBREENTIDAD", "EMPRESA EJEMPLO SL");
		campos.put("razonSocial", "EMPRESA EJEMPLO SL");
		List<es.pelvovio.afirma.client.beans.CertificateInfo> lista = new ArrayList<es.pelvovio.afirma.client.beans.CertificateInfo>();
		for (Map.Entry<String, String> e : campos.entrySet()) {
			lista.add(new es.pelvovio.afirma.client.beans.CertificateInfo(e.getKey(), e.getValue()));
		}

		DatosCertificado datos = componente.cargaDatosCertificado(lista);
		assertEquals("B12345674", componente.obtenerIdentificador(datos));
		assertTrue(datos.getRepresentacion().esRepresentanteJuridico());
		// For the same fields, the map loader must give the same representation identifier type as
		// the client-list loader.
		assertEquals(componente.cargaDatosCertificadoMapa(campos).getRepresentacion().getTipoIdentificador(),
				datos.getRepresentacion().getTipoIdentificador());

		UsuarioPCT usuario = componente.obtenerUsuarioPCT(datos);
		assertEquals("B12345674", usuario.getIdPersonaJuridica());
		// No name or surname fields are given, so the expected anagram is the entity identifier
		// itself.
		assertEquals("B12345674", usuario.getAnagrama());
		assertEquals("EMPRESA EJEMPLO SL", usuario.getNombreEntidad());

		Firmante firmante = componente.obtenerFirmante(datos, null);
		assertEquals("B12345674", firmante.getIdentificadorPersonaJuridica());
		assertEquals("EMPRESA EJEMPLO SL", firmante.getRazonSocial());
	}

	@Test
	public void losDetallesDelFirmanteVuelvenAlMismoMapa() {
		Map<String, String> campos = camposComunes();
		campos.put("NIF-CIF", "12345678Z");
		// A null email must come back as a key with a null value, since traducirDetallesFirmante
		// turns the text null into null and map equality needs the key.
		campos.put("email", null);
		DatosCertificado datos = componente.cargaDatosCertificadoMapa(campos);

		String detalles = componente.componerDetallesFirmante(datos);
		Map<String, String> vuelta = UtilidadesFirma.traducirDetallesFirmante(detalles);
		assertEquals(campos, vuelta);
		// The expiry date must still parse after the round trip.
		assertNotNull(componente.cargaDatosCertificadoMapa(vuelta).getFechaCaducidad());
		// With null text the parser's loop never starts, so the map is empty.
		assertTrue(UtilidadesFirma.traducirDetallesFirmante(null).isEmpty());
	}
}

/*
 * Stand-in (stubs/) for the outside ticket authentication facade client, a sign-in service that
 * is not rebuilt here. It hands out random tickets bound to the web session and, on validation,
 * reports the certificate read from the file (or class path resource) named by
 * afirma.tickets.certificado as the one the user presented. Nothing goes to a server.
 */
package es.pelvovio.afirma.authentication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import es.pelvovio.afirma.authentication.beans.CertificateInfo;
import es.pelvovio.afirma.authentication.beans.xml.GenerateTicketResponse;
import es.pelvovio.afirma.authentication.beans.xml.GetTicketValInfoResponse;
import es.pelvovio.afirma.client.CamposCertificado;

public class TicketClientImpl implements TicketClient {

	private final TicketConfiguration configuration;
	private final Map<String, String> tickets = new ConcurrentHashMap<String, String>();
	private final SecureRandom random = new SecureRandom();

	public TicketClientImpl(TicketConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public GenerateTicketResponse generateTicket(String webSessionId) {
		byte[] bytes = new byte[24];
		random.nextBytes(bytes);
		String ticket = Base64.getEncoder().encodeToString(bytes);
		tickets.put(ticket, webSessionId);
		GenerateTicketResponse respuesta = new GenerateTicketResponse();
		respuesta.setCodigo("0");
		respuesta.setDescripcion("Ticket generado");
		respuesta.setIdTicket(ticket);
		return respuesta;
	}

	@Override
	public GetTicketValInfoResponse getTicketValInfo(String ticketId, String webSessionId) {
		GetTicketValInfoResponse respuesta = new GetTicketValInfoResponse();
		String sesion = null == ticketId ? null : tickets.remove(ticketId);
		if (null == sesion || !sesion.equals(webSessionId)) {
			respuesta.setCodigo("3");
			respuesta.setDescripcion("Ticket desconocido o de otra sesión");
			return respuesta;
		}
		try {
			// Every validated ticket reports the same configured certificate, whoever the user or
			// session is, and the file is read again on each call.
			String pem = new String(leer(configuration.getProperty(TicketConfiguration.CERTIFICADO)), "US-ASCII");
			X509Certificate cert = CamposCertificado.leerCertificado(pem.replaceAll("-----[A-Z ]+-----", ""));
			respuesta.setCodigo("0");
			respuesta.setDescripcion("Ticket validado");
			List<CertificateInfo> lista = new ArrayList<CertificateInfo>();
			for (Map.Entry<String, String> campo : CamposCertificado.campos(cert).entrySet()) {
				lista.add(new CertificateInfo(campo.getKey(), campo.getValue()));
			}
			respuesta.setCertificateInfoList(lista);
			try {
				cert.checkValidity();
				respuesta.setEstadoValidacionCertificado("0");
				respuesta.setDescripcionEstadoValidacionCertificado("Certificado válido");
			} catch (Exception e) {
				respuesta.setEstadoValidacionCertificado("1");
				respuesta.setDescripcionEstadoValidacionCertificado("Certificado no vigente");
			}
		} catch (Exception e) {
			respuesta.setCodigo("2");
			respuesta.setDescripcion("No se ha podido leer el certificado presentado: " + e);
		}
		return respuesta;
	}

	/** Lee el fichero indicado o, si no existe, el recurso de ese nombre en el class path. */
	private static byte[] leer(String nombre) throws IOException {
		if (Files.exists(Paths.get(nombre))) {
			return Files.readAllBytes(Paths.get(nombre));
		}
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(nombre)) {
			if (null == in) {
				throw new IOException("No existe el certificado [" + nombre + "]");
			}
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				salida.write(buffer, 0, n);
			}
			return salida.toByteArray();
		}
	}
}

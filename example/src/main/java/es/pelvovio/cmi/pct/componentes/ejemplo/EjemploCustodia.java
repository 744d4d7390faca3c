/*
 * Command-line example that stores one file in custody and reads it back. It loads the Spring
 * context from the classpath and takes the custody manager and the document factory from it. It
 * registers the file and, if that succeeds, retrieves it by the returned custody id. It then
 * prints the id, the verification code and both sizes. An error response prints its code and
 * message and exits with status 1; a wrong argument count exits with status 2.
 */
package es.pelvovio.cmi.pct.componentes.ejemplo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.activation.DataHandler;

import org.apache.commons.io.IOUtils;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.DocumentoENI;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.PeticionRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRecuperarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.beans.firma.RespuestaRegistrarDocumentoCustodia;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IAfirmaPCTManager;
import es.pelvovio.cmi.pct.componentes.afirma.core.manager.IFirmaCustodiaManager;
import es.pelvovio.cmi.pct.componentes.documentos.DocumentoPCT;
import es.pelvovio.cmi.pct.componentes.documentos.IDocumentoFactoria;

/**
 * Ejemplo de uso de la librería: registra en Custodia el fichero indicado y lo recupera.
 */
public class EjemploCustodia {

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Uso: EjemploCustodia <fichero>");
			System.exit(2);
		}
		File fichero = new File(args[0]);
		// try-with-resources closes the context, and with it its beans, when main returns
		// normally.
		try (ClassPathXmlApplicationContext contexto = new ClassPathXmlApplicationContext("afirma-pct-contexto.xml")) {
			IFirmaCustodiaManager firmaCustodia = contexto.getBean("afirmaPCT", IAfirmaPCTManager.class).getFirmaCustodiaManager();
			IDocumentoFactoria factoria = contexto.getBean(IDocumentoFactoria.BEAN, IDocumentoFactoria.class);

			PeticionRegistrarDocumentoCustodia registro = new PeticionRegistrarDocumentoCustodia();
			// The current time in milliseconds keeps the ENI identifier different on each run.
			registro.setIdEspecificoENI("ES_EJEMPLO_" + System.currentTimeMillis());
			registro.setNombreDocumento(fichero.getName());
			registro.setDocumentoENI(new DocumentoENI());
			// The factory wraps the file stream as a DocumentoPCT, which the DataHandler then
			// exposes as its data source.
			registro.setDocumentoStream(new DataHandler(factoria.getDocumentoPCT(null, new FileInputStream(fichero))));
			RespuestaRegistrarDocumentoCustodia registrado = firmaCustodia.registrarDocumentoCustodia(registro, null);
			if (registrado.isError()) {
				System.err.println("Error " + registrado.getCodigoError() + ": " + registrado.getMensajeError());
				System.exit(1);
			}

			PeticionRecuperarDocumentoCustodia recuperacion = new PeticionRecuperarDocumentoCustodia();
			recuperacion.setIdCustodia(registrado.getIdCustodia());
			RespuestaRecuperarDocumentoCustodia recuperado = firmaCustodia.recuperarDocumentoCustodia(recuperacion, null);
			if (recuperado.isError()) {
				System.err.println("Error " + recuperado.getCodigoError() + ": " + recuperado.getMensajeError());
				System.exit(1);
			}
			// The cast holds only while the manager returns a DataHandler whose data source is a
			// DocumentoPCT.
			DocumentoPCT documento = (DocumentoPCT) recuperado.getDocumentoStream().getDataSource();
			long tamanyo;
			try (InputStream in = documento.getInputStream()) {
				tamanyo = IOUtils.toByteArray(in).length;
			} finally {
				// closeInput runs in finally, so the document's input is closed whether or not
				// reading fails.
				documento.closeInput();
			}
			System.out.println("idCustodia: " + registrado.getIdCustodia());
			System.out.println("CSV: " + registrado.getCodigoSeguroVerificacion() + " (" + registrado.getUrlCodigoSeguroVerificacion() + ")");
			System.out.println("Tamaño recuperado: " + tamanyo + " bytes (original: " + fichero.length() + " bytes)");
		}
	}
}

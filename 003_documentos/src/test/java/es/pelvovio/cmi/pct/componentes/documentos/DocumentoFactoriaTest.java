/*
 * Exercises DocumentoFactoria and the DocumentoPCT objects it hands out: where their content is
 * kept, how temporary files are named and cleaned up, and the open/close rules of a document. Each
 * test gets a factory over a fresh temporary folder with a 10-byte limit. The factory is
 * initialised before each test and destroyed after it.
 */
package es.pelvovio.cmi.pct.componentes.documentos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentoFactoriaTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private DocumentoFactoria factoria;

	@Before
	public void iniciar() throws IOException {
		factoria = nuevaFactoria(carpeta.getRoot().getAbsolutePath());
		// With a limit of 10, the 5-byte array below stays in memory and the 16-byte array goes to
		// a temporary file in the folder.
		factoria.setMaxSize(10);
		factoria.init();
	}

	@After
	public void parar() {
		factoria.destroyed();
	}

	private static DocumentoFactoria nuevaFactoria(String dir) {
		DocumentoFactoria f = new DocumentoFactoria();
		f.setTemporalDir(dir);
		f.setNombreAplicativo("pct");
		f.setNombreInstanciaVar("pct.test.instancia");
		return f;
	}

	private static byte[] leer(DocumentoPCT doc) throws IOException {
		try (InputStream in = doc.getInputStream()) {
			return IOUtils.toByteArray(in);
		}
	}

	@Test
	public void entregaDocumentosEnMemoriaOEnArchivoTemporal() throws IOException {
		byte[] corto = "12345".getBytes("UTF-8");
		byte[] largo = "0123456789ABCDEF".getBytes("UTF-8");

		DocumentoPCT memoria = factoria.getDocumentoPCT(corto, null);
		assertNull(memoria.getTemporalFile());
		assertArrayEquals(corto, leer(memoria));

		DocumentoPCT archivo = factoria.getDocumentoPCT(largo, null);
		assertNotNull(archivo.getTemporalFile());
		assertEquals(carpeta.getRoot(), archivo.getTemporalFile().getParentFile());
		assertArrayEquals(largo, leer(archivo));
		assertEquals(largo.length, archivo.getLongitud());

		// Stream input is written to a temporary file even when it is short, and so is an empty
		// array.
		DocumentoPCT flujo = factoria.getDocumentoPCT(null, new ByteArrayInputStream(corto));
		assertNotNull(flujo.getTemporalFile());
		assertArrayEquals(corto, leer(flujo));

		DocumentoPCT vacio = factoria.getDocumentoPCT(new byte[0], null);
		assertNotNull(vacio.getTemporalFile());
		assertEquals(0, leer(vacio).length);
	}

	@Test
	public void initFallaSinDirectorioYElPrefijoUsaAplicativoEInstancia() throws IOException {
		// init checks the configured directory, and its IOException message names the missing
		// path.
		DocumentoFactoria sinDir = nuevaFactoria(new File(carpeta.getRoot(), "no-existe").getAbsolutePath());
		try {
			sinDir.init();
			fail("Debe fallar con un directorio inexistente");
		} catch (IOException e) {
			assertTrue(e.getMessage().contains("no-existe"));
		}
		// Without the system property, the file prefix is the application name, then the property
		// name itself, each followed by an underscore.
		String nombre = factoria.getDocumentoPCT(null, new ByteArrayInputStream(new byte[1])).getTemporalFile().getName();
		assertTrue(nombre, nombre.startsWith("pct_pct.test.instancia_"));

		// The property must be set before init for the new factory to use its value, which gives
		// the prefix "pct_nodo1_". It is cleared in finally so later tests see the default again.
		System.setProperty("pct.test.instancia", "nodo1");
		DocumentoFactoria conInstancia = nuevaFactoria(carpeta.getRoot().getAbsolutePath());
		try {
			conInstancia.init();
			nombre = conInstancia.getDocumentoPCT(new byte[0], null).getTemporalFile().getName();
			assertTrue(nombre, nombre.startsWith("pct_nodo1_"));
		} finally {
			conInstancia.destroyed();
			System.clearProperty("pct.test.instancia");
		}
	}

	@Test
	public void limpiezaBorraSoloArchivosPropiosDeMasDe24Horas() throws IOException {
		// 25 × 60 × 60 × 1000 = 90,000,000 ms, which is older than the 24-hour cutoff the test
		// expects.
		long hace25h = System.currentTimeMillis() - 25L * 60 * 60 * 1000;
		File propioViejo = factoria.getDocumentoPCT(new byte[0], null).getTemporalFile();
		assertTrue(propioViejo.setLastModified(hace25h));
		File propioNuevo = factoria.getDocumentoPCT(new byte[0], null).getTemporalFile();
		// This file is just as old but lacks the factory's prefix, so cleanup must leave it in
		// place.
		File ajeno = carpeta.newFile("otro_nodo_1.tmp");
		FileUtils.touch(ajeno);
		assertTrue(ajeno.setLastModified(hace25h));

		factoria.cleanTemporalDir();

		assertFalse(propioViejo.exists());
		assertTrue(propioNuevo.exists());
		assertTrue(ajeno.exists());
	}

	@Test
	public void documentoPermiteUnSoloFlujoYFreeBorraElTemporal() throws IOException {
		DocumentoPCT doc = factoria.getDocumentoPCT("0123456789ABCDEF".getBytes("UTF-8"), null);
		// Reading twice works because closing the stream from getInputStream lets the document be
		// opened again.
		assertEquals(16, leer(doc).length);
		assertEquals(16, leer(doc).length);
		// While a stream is open, a second openInput throws and so does toArrayByte; closeInput is
		// required first.
		doc.openInput();
		try {
			doc.openInput();
			fail("Debe exigir cerrar el flujo anterior");
		} catch (IOException e) {
			assertEquals("Antes de abrir el documento, debe cerrarlo.", e.getMessage());
		}
		try {
			doc.toArrayByte();
			fail("Debe exigir cerrar el flujo antes de leer los bytes");
		} catch (IOException e) {
			// esperado
		}
		doc.closeInput();
		assertEquals(16, doc.toArrayByte().length);
		File temporal = doc.getTemporalFile();
		// free deletes the temporary file and clears the document's reference to it.
		doc.free();
		assertFalse(temporal.exists());
		assertNull(doc.getTemporalFile());
	}
}

package es.pelvovio.cmi.pct.componentes.documentos;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @DocumentoPCT Implementación de la interfaz @DataSource para poder trabajar con archivos
 * en el sistema o en memoria. Su función principal es poder ofrecer al aplicativo una interfaz
 * en el manejo de archivos.
 *
 */
public class DocumentoPCT implements DataSource {

	private static final Logger log = LoggerFactory
			.getLogger(DocumentoPCT.class);
	// Atributos del fichero y su forma de manejarse
	private String tipoMIME;
	private String nombre;
	private File temporalFile;
	private String path;
	
	private InputStream input;
	private OutputStream output;
	
	// Esto me indicará si se ha seleccionado el formato de
	// memoria o archivos
	private boolean memory;
	private byte[] bytes;
	// Objeto que controla el acceso concurrente
	private Object flag = new Object();
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Returns 0 when the size can't be read, including after free() in memory mode.
	 */
	public long getLongitud() {
		long longitud = 0;
		try {
			if (memory) {
				longitud = bytes.length;
			} else if (null != temporalFile) {
				longitud = temporalFile.length();
			} else if (null != input) {
				longitud = input.available();
			}
		} catch (Exception e) {
			log.error("Error al recuperar el tamaño del archivo temporal: ", e);
		}
		return longitud;
	}

	public String getTipoMIME() {
		return tipoMIME;
	}

	public void setTipoMIME(String tipoMIME) {
		this.tipoMIME = tipoMIME;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public File getTemporalFile() {
		return temporalFile;
	}

	/**
	 * Constructor de la clase en el caso de que los datos sean manejados desde
	 * memoria.
	 * 
	 * @param bytes
	 */
	public DocumentoPCT(byte[] bytes) {
		this.bytes = bytes;
		this.memory = true;
		this.tipoMIME = "application/octet-stream";
		// Millisecond time, so documents created in the same millisecond share a name.
		this.nombre = System.currentTimeMillis() + "";
	}
	/**
	 * Constructor de la clase en el caso de que los datos sean 
	 * tratados desde un archivo temporal.
	 * 
	 * @param temporalFile
	 */
	public DocumentoPCT(File temporalFile) {
		this.temporalFile = temporalFile;
		this.path = this.temporalFile.getAbsolutePath();
		this.memory = false;
		this.tipoMIME = "application/octet-stream";
		this.nombre = this.temporalFile.getName();
	}

	/**
	 * Creación de un InputStream para obtener el contenido del archivo. Este 
	 * método no funciona en concurrencia. Cada apertura debe cerrarse.
	 * 
	 * @return InputStream
	 * @throws IOException
	 */
	public InputStream openInput() throws IOException {
		return this.openInput(false);
	}
	
	/**
	 * Creación de un InputStream para obtener el contenido del archivo.
	 *  
	 * @return InputStream
	 * @throws IOException
	 */
	public InputStream openInput(boolean independiente) throws IOException {
		// With independiente true, the stream is not tracked: it skips the open check and is never
		// closed by closeInput, close or free, so the caller must close it. Returns null in file
		// mode when the file is gone, or on an error.
		InputStream dev= null;
		// Control concurrente
		synchronized (flag) {
			// At most one tracked stream, input or output, may be open at a time.
			if (!independiente && (null != input || null != output)) {
				throw new IOException(
						"Antes de abrir el documento, debe cerrarlo.");
			}
			try {
				if (memory) {
					dev = new ByteArrayInputStream(bytes);
					if (!independiente) {
						input = dev;
					}
				} else {
					if (null != temporalFile && temporalFile.exists()) {
						dev = new BufferedInputStream(new FileInputStream(temporalFile));
						if (!independiente) {
							input = dev;
						}
					}
				}
			} catch (Exception e) {
				log.error("No se ha podido obtener el InputStream del documento: ", e);
			}
		}
		return dev;
	}
	/**
	 * Cierre del InputStream
	 */
	public void closeInput() {
		// Control concurrente
		synchronized (flag) {
			try {
				if (null != input) {
					input.close();
				}
			} catch (Exception e) {
				log.error("No se ha podido cerrar el inputStream: ", e);
			} finally {
				input = null;
			}
		}
	}
	/**
	 * Creación de un OutputStream para generar el contenido del archivo. No funciona en concurrencia,
	 * la salida debe cerrarse después de cada operación.
	 * 
	 * @return
	 * @throws IOException
	 */
	public OutputStream openOutput() throws IOException {
		// Control concurrente
		synchronized (flag) {			
			if (null != input || null != output) {
				throw new IOException("Antes de volver a abrir el documento, debe de cerrarlo.");
			}
			try {
				// Memory writes go to a fresh buffer and replace bytes only in closeOutput. In
				// file mode the existing file is truncated. Returns null when the file is missing.
				if (memory) {
					output = new ByteArrayOutputStream();
				} else {
					if (null != temporalFile && temporalFile.exists()) {
						output = new BufferedOutputStream(new FileOutputStream(temporalFile));
					}
				}
			} catch (Exception e) {
				log.error("No se ha podido obtener el OutputStream del documento: ", e);
			}
		}
		return output;
	}
	/**
	 * Cierre del OutputStream
	 */
	public void closeOutput() {
		// Control concurrente
		synchronized (flag) {
			try {
				if (null != output) {
					output.flush();
					if (memory) {
						// The only point where written data becomes the document's content; output
						// that is never closed is lost.
						bytes = ((ByteArrayOutputStream) output).toByteArray();
					} 
					output.close();
				}
			} catch (Exception e) {
				log.error("No se ha podido cerrar el outputStream: ", e);
			} finally {
				IOUtils.closeQuietly(output);
				output = null;
			}
		}		
	}
	/**
	 * Obtención de un array de bytes con el contenido del archivo. Este método no
	 * funciona en modo concurrente. Se puede obtener nulo.
	 * 
	 * @return Array de byte
	 * @throws IOException
	 */
	public byte[] toArrayByte() throws IOException {
		byte[] b = null;
		// Control concurrente
		synchronized (flag) {
			if (null != input ||  null != output) {
				throw new IOException("Antes de obtener el documento, debe cerrarlo.");
			}
			if (memory) {
				// The internal array itself is returned, so changes to it change the document.
				b = bytes;
			} else {
				b = FileUtils.readFileToByteArray(temporalFile);
			}
		}
		return b;
	}	
	/**
	 * Cierre del documento, de modo que no se permitan más el
	 * acceso de los ficheros.
	 */
	public void close() {
		// Control concurrente
		synchronized(flag) {
			// The monitor is reentrant, so the nested synchronized blocks in these calls do not
			// block.
			this.closeInput();
			this.closeOutput();
		}
	}
	
	/**
	 * Método encargado de cerrar todas las entradas, de
	 * liberar el buffer de bytes y de eliminar el archivo temporal.
	 */
	public void free() {
		// Control concurrente
		synchronized (flag) {
			try {
				this.closeInput();
				this.closeOutput();
				// Libero el buffer
				bytes = null;
				// Elimino el archivo temporal
				if (null != temporalFile && temporalFile.exists()) {
					// The result of delete is not checked. temporalFile is cleared in finally, so
					// later calls skip deletion.
					temporalFile.delete();
				}	
			} catch (Exception e) {
				log.error("Error al liberar el documento temporal [" + path + "]");
			} finally {
				temporalFile = null;
			}
		}
	}
	/**
	 * Implementación del finalize para identificar cuando
	 * el GC se carga definitivamente estas clases.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Collection of an unfreed document closes its streams and deletes its temp file.
		this.free();
	}
	
	/********************* IMPLEMENTACIÓN DE LA INTERFAZ DataSource *********************/
	@Override
	public String getContentType() {
		return tipoMIME;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Cada llamada da un flujo nuevo e independiente, que cierra quien lo pide.
		return this.openInput(true);
	}

	@Override
	public String getName() {
		return nombre;
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return this.openOutput();
	}

}

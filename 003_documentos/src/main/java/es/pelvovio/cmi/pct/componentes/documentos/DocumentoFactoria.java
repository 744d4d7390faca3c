package es.pelvovio.cmi.pct.componentes.documentos;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @<code>DocumentoFactoria</code> proporciona un mecanismo para la generación y control de archivos temporales.
 * Dentro de la misma también se registra un demonio para la eliminación de aquellos ficheros temporales que
 * están con una antigüedad de más de 24 horas.
 *
 */
public class DocumentoFactoria implements IDocumentoFactoria {

	private static final Logger log = LoggerFactory.getLogger(DocumentoFactoria.class);
	
	// Configuración del Componente
	private static final String SEPARADOR_FILE = "_";
	// Control de tiempos
	private static final long HH01 = 1000 * 60 * 60;
	/**
	 * HH01 = 3,600,000 ms and HH24 = 86,400,000 ms; both products fit in int before widening to
	 * long.
	 */
	private static final long HH24 = 1000 * 60 * 60 * 24;
	// Configuración
	private String nombreAplicativo;
	private String nombreInstanciaVar;
	
	private String prefijoArchivoTemporal;
	private String temporalDir;
	private File temporalDirFile;
	private Integer maxSize;
	
	private Daemon daemon;
	private Thread daemonThread;
	
	public void setTemporalDir(String temporalDir) {
		this.temporalDir = temporalDir;
	}

	public void setMaxSize(Integer maxSize) {
		this.maxSize = maxSize;
	}

	public void setNombreAplicativo(String nombreAplicativo) {
		this.nombreAplicativo = nombreAplicativo;
	}

	public void setNombreInstanciaVar(String nombreInstanciaVar) {
		this.nombreInstanciaVar = nombreInstanciaVar;
	}

	/**
	 * Call after the setters: the prefix is built from nombreAplicativo and nombreInstanciaVar.
	 * The cleanup thread is started last and first runs one hour later.
	 */
	public void init() throws IOException {
		// Asignación del tamaño máximo en memoria por defecto a 50K (en bytes), en caso de 
		// que no exista la propiedad
		if (null == maxSize || maxSize.equals(0)) {
			maxSize = 1024 * 50;
		}
		// Ahora el directorio para los archivos temporales, en caso de que se
		// encuentre vacio, se coge el del sistema
		if (null == temporalDir || temporalDir.trim().length() == 0) {
			temporalDir = System.getProperty("java.io.tmpdir");
		}
		// Creación del descriptor de archivo
		temporalDirFile = new File(temporalDir);
		// A path that does not exist or is not a directory makes init fail.
		if (!temporalDirFile.exists() || !temporalDirFile.isDirectory()) {
			// Genero un errror dado que el directorio no exista.
			throw new IOException("El directorio temporal indicado [" + temporalDir + "] no existe o no puede ser accedido por el aplicativo.");
		}
		log.info("#### CONFIGURADO DIRECTORIO TEMPORAL DE ARCHIVOS A [" + temporalDirFile.getAbsolutePath() + "]");
		
		// Generación del texto que será el literal principal del archivo
		// temporal del aplicativo
		String nombreInstancia = System.getProperty(nombreInstanciaVar);
		// nombreInstanciaVar names a system property. When that property is unset or blank, the
		// property name itself becomes the instance name.
		if (null == nombreInstancia || nombreInstancia.trim().length() == 0) {
			nombreInstancia = nombreInstanciaVar;
		}
		// For example, "pct" and "node1" give "pct_node1_". createTempFile needs at least three
		// prefix characters and adds random digits plus ".tmp". cleanTemporalDir matches this same
		// prefix, so files made under another prefix are never removed.
		prefijoArchivoTemporal = new StringBuffer(nombreAplicativo)
				.append(SEPARADOR_FILE).append(nombreInstancia).append(SEPARADOR_FILE)
				.toString();
		
		// Generación del demonio
		daemon = new Daemon();
		// The fields are set before start(), so the new thread sees these values.
		daemon.ejecutar = true;
		daemon.delayInicial = HH01;
		daemon.delay = HH24;
		// -> Demonio: Proceso
		daemonThread = new Thread(daemon);
		daemonThread.start();
	}

	@Override
	public DocumentoPCT getDocumentoPCT(byte[] bytes, InputStream input) {
		DocumentoPCT doc = null;
		try {
			File f = null;
			// En caso de que el tamaño del array de bytes sea mayor que el nº máximo o que el InputStream
			// no sea nulo, se genera el archivo temporal.
			if (null != input ) {
				f = File.createTempFile(prefijoArchivoTemporal, null, temporalDirFile);	
				OutputStream out = new BufferedOutputStream(new FileOutputStream(f));
				// Se traspasan los bytes al archivo
				long ini = System.currentTimeMillis();
				// The count is used only for logging; IOUtils.copy returns -1 above 2 GB.
				int longitud = IOUtils.copy(input, out);
				long fin = System.currentTimeMillis() - ini;
				log.debug("[DOCPCT-STREAM] Se han transferido [" + longitud + "] bytes en [" + fin + "] ms al archivo temporal [" + f.getAbsolutePath() + "]");
				out.flush();
				out.close();
				input.close();
			} else if (null != bytes && bytes.length > maxSize.intValue()) {
				// Creación del archivo temporal
				f = File.createTempFile(prefijoArchivoTemporal, null, temporalDirFile);
				// Se traspasan los bytes al archivo
				long ini = System.currentTimeMillis();
				FileUtils.writeByteArrayToFile(f, bytes);
				long fin = System.currentTimeMillis() - ini;
				log.debug("[DOCPCT-BYTE] Se han transferido [" + bytes.length + "] bytes en [" + fin + "] ms al archivo temporal [" + f.getAbsolutePath() + "]");
			} else if (null == bytes || bytes.length == 0) {
				f = File.createTempFile(prefijoArchivoTemporal, null, temporalDirFile);
			}
			// Generación del documento PCT
			if (null == f) {
				doc = new DocumentoPCT(bytes);
			} else {
				doc = new DocumentoPCT(f);
			}
		} catch (Exception e) {
			log.error("Error al crear un Documento PCT: ", e);
		}
		return doc;
	}
	/**
	 * Método que realiza la lectura del directorio temporal con la finalidad de borrar
	 * aquellos ficheros con una antigüedad de más de 24 horas
	 */
	@Override
	public void cleanTemporalDir() {
		// Creación del array de filtros de archivos
		List<IOFileFilter> filtros = new ArrayList<IOFileFilter>();
		// Only this application and instance's own files are considered.
		filtros.add(new PrefixFileFilter(prefijoArchivoTemporal));
		// Cálculo del timepo para poder realizar la diferencia de tiempo de ejecución.
		long cutoff = System.currentTimeMillis() - HH24;
		// Filtrado de la antigüedad del archivo, debe contar de más de 24 hora
		filtros.add(new AgeFileFilter(cutoff));
		// Finalmente se procede a crear el filtro
		IOFileFilter fileFilter = new AndFileFilter(filtros);
		// Listado de archivos temporales del directorio
		Collection<File> files = FileUtils.listFiles(temporalDirFile, fileFilter, null);
		if (null != files && !files.isEmpty()) {
			log.info("###################### SE ELIMINAN ARCHIVOS DEL DIRECTORIO TEMPORAL ########################");
			for (File f : files) {
				if (f.exists() && f.isFile()) {
					String fileName = f.getAbsolutePath();
					log.info("SE PROCEDE A ELIMINAR EL ARCHIVO TEMPORAL [" + fileName + "]");
					try {
						if (!f.delete()) {
							log.error("NO SE HA PODIDO CONFIRMAR LA ELIMINACIÓN DEL ARCHIVO TEMPORAL [" + fileName + "]");
						}	
					} catch (Exception e) {
						log.error("No se ha podido eliminar el archivo temporal [" + fileName + "]: ", e);
					}
				}
			}
			log.info("###################### FIN DE LA ELIMINACIÓN DE ARCHIVOS DEL DIRECTORIO TEMPORAL ########################");
		}
	}
	/**
	 * Método de destrucción que detiene el demonio de limpieza
	 * y libera los recursos del Thread.
	 */
	public void destroyed() {
		// Parada del demonio y destrucción de la obtención 
		if (null != daemon) {
			// The flag stops the loop between runs; interrupt is what wakes the sleeping thread.
			daemon.ejecutar = false;
		}
		if (null != daemonThread) {
			try {
				daemonThread.interrupt();
			} catch (Exception e) {
				log.error("No se ha podido parar el demonio de eliminación de documentos temporales: ", e);
			}
		}
		daemonThread = null;
		daemon = null;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		destroyed();
	}



	/**
	 * Clase que implementa el demonio con la finalidad de eliminar los archivos
	 * temporales que se encuentre en el directorio designado. El tiempo de
	 * vigencia será de 24 horas, una vez cumplido ese plazo debe quedar
	 * eliminado.
	 * 
	 */
	private class Daemon implements Runnable {
		/**
		 * Runs cleanTemporalDir after delayInicial and then every delay. An interrupt during a
		 * sleep ends the thread.
		 */
		private Logger log = LoggerFactory.getLogger(Daemon.class);
		
		private boolean ejecutar;
		private long delayInicial;
		private long delay;

		@Override
		public void run() {
			try {
				log.info("##### SE DUERME EL DEMONIO DE LIMPIEZA DE ARCHIVOS TEMPORALES PARA SU PRIMERA EJECUCIÓN EN [" + delayInicial + "] ms.");
				Thread.sleep(delayInicial);
				while (ejecutar) {
					// Limpieza de directorio
					cleanTemporalDir();
					// Se vuelve a dormir el Thread
					Thread.sleep(delay);
				}
			} catch (InterruptedException e) {
				log.info("Se ha despertado al demonio de eliminación de documentos temporales para ser parado: ", e);
			}
		}

	}
}

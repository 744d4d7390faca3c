package es.pelvovio.cmi.pct.componentes.afirma.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every method logs failures and returns null instead of throwing, so callers must check for null.
 * Each call builds its own SimpleDateFormat because instances are not thread-safe.
 */
public class ConversorFechaISO8601 {

	
	private static final Logger log = LoggerFactory.getLogger(ConversorFechaISO8601.class);
	
	/**
	 * Transforma una fecha a un String con formato yyyy-MM-dd'T'HH:mm:ssX.
	 * 
	 * @param date
	 * @return String
	 */
	public static String formatearFecha (Date date) {
		String fecha = null; 
		try {
			// X writes the zone offset of the JVM default time zone, as "Z" for UTC or an hour
			// offset such as "+01".
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ssX");
			fecha = sdf.format(date);
		} catch (Exception | Error e){
			log.error ("Error al formatear la fecha: ", e);
		}
		return fecha;
	}
	
	/**
	 * Transforma una fecha a un String con formato yyyy-MM-dd'T'HH:mm:ss.
	 * 
	 * @param date
	 * @return String
	 */
	public static String formatearFecha (Calendar date) {
		String fecha = null; 
		try {
			// There is no zone designator, so the text is in the JVM default time zone and the
			// offset is not kept.
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss");
			fecha = sdf.format(date.getTime());
		} catch (Exception | Error e){
			log.error ("Error al formatear la fecha: ", e);
		}
		return fecha;
	}
	
	/**
	 * Transforma una fecha en formato ISO8601: yyyy-MM-dd'T'HH:mm:ss
	 * 
	 * @param fecha
	 * @return Calendar
	 */
	public static Calendar convertirFecha (String fecha) {
		Calendar c = null;
		try {
			// Null or empty input returns null without logging.
			if (null != fecha && (!fecha.isEmpty())){
				SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss");
				// The parsed Date is discarded. The formatter's own calendar holds the parsed
				// fields after parse. Parsing is lenient by default, so out-of-range fields roll
				// over instead of failing.
				sdf.parse(fecha);
				c = sdf.getCalendar();
			}
		} catch (Exception | Error e){
			log.error ("Error al transformar la fecha [" + fecha + "] a Calendar: ", e);
		}
		return c;
	}

	/**
	 * Transforma una fecha en formato ISO8601: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
	 * 
	 * @param fecha
	 * @return Calendar
	 */
	public static Calendar convertirFechaMs (String fecha) {
		Calendar c = null;
		try {
			if (null != fecha && (!fecha.isEmpty())){
				SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
				// La 'Z' final indica UTC
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				sdf.parse(fecha);
				c = sdf.getCalendar();
			}
		} catch (Exception | Error e){
			// Logged as a warning without the stack trace. The method still returns null.
			log.warn ("La fecha [" + fecha + "] no cumple con el formato yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.");
		}
		return c;
	}

	/**
	 * Transforma una fecha en formato yyyy-MM-dd EEE HH:mm:ss Z
	 * 
	 * @param fecha
	 * @return Calendar
	 */
	public static Calendar convertirFechaDiaSemana (String fecha) {
		Calendar c = null;
		try {
			if (null != fecha && (!fecha.isEmpty())){
				SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd EEE HH:mm:ss Z");
				sdf.parse(fecha);
				c = sdf.getCalendar();
			}
		} catch (Exception | Error e){
			log.error ("Error al transformar la fecha [" + fecha + "] a Calendar: ", e);
		}
		return c;
	}
}

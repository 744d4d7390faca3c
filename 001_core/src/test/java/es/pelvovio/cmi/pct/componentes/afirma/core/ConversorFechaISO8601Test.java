/*
 * Checks that ConversorFechaISO8601 reads two date formats as the same UTC instant. Before each
 * test the JVM default zone is set to Europe/Madrid and the locale to US, and both are restored
 * afterwards.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import es.pelvovio.cmi.pct.componentes.afirma.core.utils.ConversorFechaISO8601;

public class ConversorFechaISO8601Test {

	private static final long JULIO_15_12H30_UTC = 1784118600000L; // 2026-07-15T12:30:00Z

	private TimeZone zona;
	private Locale idioma;

	@Before
	public void fijarZonaEIdioma() {
		zona = TimeZone.getDefault();
		idioma = Locale.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		Locale.setDefault(Locale.US);
	}

	@After
	public void restaurar() {
		TimeZone.setDefault(zona);
		Locale.setDefault(idioma);
	}

	@Test
	public void laZFinalEsUTCAunqueLaZonaDeLaJVMSeaOtra() {
		// Madrid is two hours ahead of UTC in July, so reading Z as local time would shift the
		// result by 7,200,000 ms.
		assertEquals(JULIO_15_12H30_UTC, ConversorFechaISO8601.convertirFechaMs("2026-07-15T12:30:00.000Z").getTimeInMillis());
	}

	@Test
	public void laFechaConDiaDeLaSemanaRespetaMesYMediodia() {
		assertEquals(JULIO_15_12H30_UTC, ConversorFechaISO8601.convertirFechaDiaSemana("2026-07-15 Wed 12:30:00 +0000").getTimeInMillis());
	}
}

/*
 * Seven public string constants, each a short code for a known platform version, with no other
 * state or behaviour.
 */
package es.pelvovio.cmi.pct.componentes.afirma.core.utils;

/**
 * <p>Funcionalidad:
 * Constantes para las versiones de plataformas conocidas</p>
 */
public class VersionesPlataformasConocidas
{
    /**
     * Each code repeats the digits after V in its constant name behind a letter prefix, so
     * CUSTODIA_AFIRMA_V531 is CA531.
     */
    public static final String CUSTODIA_AFIRMA_V4 = "CA4";
    public static final String CUSTODIA_AFIRMA_V531 = "CA531";
    public static final String CUSTODIA_DIGITAL_V4 = "CD4";
    public static final String AFIRMA_V4 = "A4";
    public static final String AFIRMA_V531 = "A531";
    public static final String AFIRMA_V55 = "A55";
    public static final String AFIRMA_V6 = "A6";
}

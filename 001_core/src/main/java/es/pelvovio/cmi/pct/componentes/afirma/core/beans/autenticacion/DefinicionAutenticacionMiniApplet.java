package es.pelvovio.cmi.pct.componentes.afirma.core.beans.autenticacion;

/**
 * Bean con una definición de autenticación con miniapplet
 * @access public 
 */
public class DefinicionAutenticacionMiniApplet extends DefinicionAutenticacion implements Cloneable {

	private static final long serialVersionUID = -969517565016098287L;

	/**
	 * The array is held by reference, and neither the getter nor the setter copies it.
	 */
	private byte[] datoFirma;
	
	private String datoFirmaHash;
	
	private String formatoFirmaApplet;
	
	private String algoritmoResumenApplet;
	
	private String formatoFirma;
	
	private String algoritmoResumen;
	
	

	
	/**
	 * Obtiene el valor de datoFirma
	 * @return datoFirma
	 */
	public byte[] getDatoFirma() {
		// Callers get the internal array, so writing into it changes this bean and any clone made
		// from it.
		return datoFirma;
	}

	/**
	 * Fija el valor de datoFirma
	 * @param datoFirma
	 */
	public void setDatoFirma(byte[] datoFirma) {
		this.datoFirma = datoFirma;
	}

	/**
	 * Obtiene el valor de datoFirmaHash
	 * @return datoFirmaHash
	 */
	public String getDatoFirmaHash() {
		return datoFirmaHash;
	}

	/**
	 * Fija el valor de datoFirmaHash
	 * @param datoFirmaHash
	 */
	public void setDatoFirmaHash(String datoFirmaHash) {
		this.datoFirmaHash = datoFirmaHash;
	}

	/**
	 * Obtiene el valor de formatoFirmaApplet
	 * @return formatoFirmaApplet
	 */
	public String getFormatoFirmaApplet() {
		return formatoFirmaApplet;
	}

	/**
	 * Fija el valor de formatoFirmaApplet
	 * @param formatoFirmaApplet
	 */
	public void setFormatoFirmaApplet(String formatoFirmaApplet) {
		this.formatoFirmaApplet = formatoFirmaApplet;
	}

	/**
	 * Obtiene el valor de algoritmoResumenApplet
	 * @return algoritmoResumenApplet
	 */
	public String getAlgoritmoResumenApplet() {
		return algoritmoResumenApplet;
	}

	/**
	 * Fija el valor de algoritmoResumenApplet
	 * @param algoritmoResumenApplet
	 */
	public void setAlgoritmoResumenApplet(String algoritmoResumenApplet) {
		this.algoritmoResumenApplet = algoritmoResumenApplet;
	}

	/**
	 * Obtiene el valor de formatoFirma
	 * @return formatoFirma
	 */
	public String getFormatoFirma() {
		return formatoFirma;
	}

	/**
	 * Fija el valor de formatoFirma
	 * @param formatoFirma
	 */
	public void setFormatoFirma(String formatoFirma) {
		this.formatoFirma = formatoFirma;
	}

	/**
	 * Obtiene el valor de algoritmoResumen
	 * @return algoritmoResumen
	 */
	public String getAlgoritmoResumen() {
		return algoritmoResumen;
	}

	/**
	 * Fija el valor de algoritmoResumen
	 * @param algoritmoResumen
	 */
	public void setAlgoritmoResumen(String algoritmoResumen) {
		this.algoritmoResumen = algoritmoResumen;
	}

	/**
	 * Constructor por defecto
	 */
	public DefinicionAutenticacionMiniApplet() {
		super();
		// The type is fixed here, so callers need not set it for this subclass.
		setTipoAutenticacion(AUTENTICACION_TIPO_MINIAPPLET);
	}
	
	/**
	 * Constructor de copia, usado al clonar
	 * @param definicion
	 */
	public DefinicionAutenticacionMiniApplet(DefinicionAutenticacionMiniApplet definicion){
		super(definicion);
		// The type is forced again, so a copy is always "MA" even if the source's type was changed
		// with setTipoAutenticacion.
		setTipoAutenticacion(AUTENTICACION_TIPO_MINIAPPLET);
		// Original and copy share one byte array, so a change to the contents shows in both.
		datoFirma = definicion.datoFirma;
		datoFirmaHash = definicion.datoFirmaHash;
		formatoFirmaApplet = definicion.formatoFirmaApplet;
		algoritmoResumenApplet = definicion.algoritmoResumenApplet;
		formatoFirma = definicion.formatoFirma;
		algoritmoResumen = definicion.algoritmoResumen;
	}

	/**
	 * Clonador de DefinicionAutenticacionMiniApplet mediante el constructor de copia.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns this subclass, so all six signature fields are kept when cloning.
		return new DefinicionAutenticacionMiniApplet(this);
	}
}

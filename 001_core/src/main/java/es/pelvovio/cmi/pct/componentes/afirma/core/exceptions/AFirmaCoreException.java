package es.pelvovio.cmi.pct.componentes.afirma.core.exceptions;

/**
 * Checked exception for this component. errorCode is set only by the constructors that take an
 * error argument; all the others leave it null.
 */
public class AFirmaCoreException extends Exception {

	private static final long serialVersionUID = -2740064692276607266L;

	private String errorCode;

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @param msg
	 */
	public AFirmaCoreException(String msg) {
		super(msg);
	}
	/**
	 * @param error
	 * @param message
	 */
	public AFirmaCoreException(String error, String message) {
		// The first argument becomes the error code and is not part of the text. getMessage
		// returns only message.
		super(message);
		this.errorCode = error;
	}
	/**
	 * @param error
	 * @param message
	 * @param cause
	 */
	public AFirmaCoreException(String error, String message, Exception cause) {
		super(message, cause);
		this.errorCode = error;
	}
	/**
	 * @param error
	 * @param message
	 * @param cause
	 */
	public AFirmaCoreException(String error, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = error;
	}
	/**
	 * @param cause
	 */
	public AFirmaCoreException(Exception cause) {
		super(cause);
	}
	public AFirmaCoreException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	public AFirmaCoreException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public AFirmaCoreException(String message, Throwable cause) {
		super(message, cause);
	}
	/**
	 * @param cause
	 */
	public AFirmaCoreException(Throwable cause) {
		super(cause);
	}
}

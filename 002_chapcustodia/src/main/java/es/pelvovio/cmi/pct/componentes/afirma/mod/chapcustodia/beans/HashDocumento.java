package es.pelvovio.cmi.pct.componentes.afirma.mod.chapcustodia.beans;

/*
 * Datos relativos al hash de un documento
 * 
 */
public class HashDocumento {
	/*
	 * Hash en Base64.
	 */
	private String hashB64;
	
	/*
	 * Hash en raw
	 */
	private byte[] hashRaw;

	/**
	 * @return the hashB64
	 */
	public String getHashB64() {
		return hashB64;
	}

	/**
	 * @param hashB64 the hashB64 to set
	 */
	public void setHashB64(String hashB64) {
		this.hashB64 = hashB64;
	}

	/**
	 * @return the hashRaw
	 */
	public byte[] getHashRaw() {
		// The stored array is returned as is, not copied, so callers that change it also change
		// this bean.
		return hashRaw;
	}

	/**
	 * @param hashRaw the hashRaw to set
	 */
	public void setHashRaw(byte[] hashRaw) {
		this.hashRaw = hashRaw;
	}
}

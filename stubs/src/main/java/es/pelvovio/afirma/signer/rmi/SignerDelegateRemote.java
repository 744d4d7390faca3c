/*
 * Stand-in (stubs/) for the outside remote signer client: the remote signing interface.
 */
package es.pelvovio.afirma.signer.rmi;

import es.pelvovio.afirma.signer.bean.SignatureConfig;
import es.pelvovio.afirma.signer.bean.SignaturePolicyBean;

public interface SignerDelegateRemote {

	byte[] sign(byte[] data, SignatureConfig.SignatureType type, SignatureConfig.SignatureMode mode, String alias,
			SignaturePolicyBean policy, boolean dataIsHash, String hashAlgorithm) throws Exception;
}

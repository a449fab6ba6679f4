// Stand-in for the AdES library's signature: what a validation needs of a signature.
package iaik.ades;

import iaik.esi.sva.exception.CryptoVerification.NoSignedObjectFoundException;
import iaik.esi.sva.exception.CryptoVerification.ObjectIntegrityCheckFailedException;
import iaik.esi.sva.exception.CryptoVerification.SignatureNotVerifiedException;
import iaik.x509.X509Certificate;

import java.util.Date;

public abstract class AdESSignature {

  /** checks the signature value over the signed data */
  public abstract void doCryptographicVerification() throws NoSignedObjectFoundException,
      ObjectIntegrityCheckFailedException, SignatureNotVerifiedException;

  public abstract X509Certificate getSignerCertificate();

  /** the certificates that the signature carries */
  public abstract X509Certificate[] getCertificates();

  /** the signing time that the signature claims, or <code>null</code> */
  public abstract Date getClaimedSigningTime();
}

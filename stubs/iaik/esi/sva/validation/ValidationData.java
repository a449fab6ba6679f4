// Stand-in for the signature validation library's validation data: the signature to validate, the
// PKI profile and the PKI results that the validation finds.
package iaik.esi.sva.validation;

import iaik.ades.AdESSignature;
import iaik.pki.PKIProfile;
import iaik.pki.PKIResult;
import iaik.x509.X509Certificate;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ValidationData {

  private final AdESSignature signature_;

  private final Map<X509Certificate, PKIResult> pkiResults_ = new HashMap<X509Certificate, PKIResult>();

  private PKIProfile pkiProfile_;

  public ValidationData(AdESSignature signature) {
    signature_ = signature;
  }

  AdESSignature getSignature() {
    return signature_;
  }

  PKIProfile getPKIProfile() {
    return pkiProfile_;
  }

  public void setPKIProfile(PKIProfile pkiProfile) {
    pkiProfile_ = pkiProfile;
  }

  /** the PKI results of the validated certificates */
  public Map<X509Certificate, PKIResult> getPKIResult() {
    return pkiResults_;
  }

  public PKIResult getSinglePkiResult(X509Certificate certificate) {
    return pkiResults_.get(certificate);
  }

  /** the signing time that the signature claims, or <code>null</code> */
  public Date getBestSigningTime() {
    return signature_.getClaimedSigningTime();
  }
}

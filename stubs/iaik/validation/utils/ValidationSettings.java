// Stand-in for the level validation library's settings: the PKI results already found for
// certificates. Of the builder's other settings this stand-in keeps none.
package iaik.validation.utils;

import iaik.pki.PKIProfile;
import iaik.pki.PKIResult;
import iaik.x509.X509Certificate;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ValidationSettings {

  private final Map<X509Certificate, PKIResult> alreadyValidated_;

  private ValidationSettings(Map<X509Certificate, PKIResult> alreadyValidated) {
    alreadyValidated_ = alreadyValidated;
  }

  /** the PKI results already found for certificates */
  public Map<X509Certificate, PKIResult> getAlreadyValidated() {
    return alreadyValidated_;
  }

  public static class Builder {

    private Map<X509Certificate, PKIResult> alreadyValidated_ = new HashMap<X509Certificate, PKIResult>();

    /** the profile is not used by this stand-in: it validates no certificate itself */
    public Builder(PKIProfile pkiProfile) {
    }

    /** not used by this stand-in */
    public Builder areV1PropertiesAllowed(boolean allowed) {
      return this;
    }

    /** not used by this stand-in */
    public Builder isCounterSignature(boolean counterSignature) {
      return this;
    }

    /** not used by this stand-in: it checks forms, not signature values */
    public Builder performCryptoCheck(boolean cryptoCheck) {
      return this;
    }

    public Builder setAlreadyValidated(Map<X509Certificate, PKIResult> alreadyValidated) {
      alreadyValidated_ = alreadyValidated;
      return this;
    }

    /** not used by this stand-in: it validates no certificate itself */
    public Builder validationDate(Date validationDate) {
      return this;
    }

    public ValidationSettings build() {
      return new ValidationSettings(alreadyValidated_);
    }
  }
}

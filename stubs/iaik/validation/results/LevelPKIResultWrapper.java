// Stand-in for the level validation library's PKI result of a certificate.
package iaik.validation.results;

import iaik.pki.PKIResult;

public class LevelPKIResultWrapper {

  private final PKIResult pkiResult_;

  public LevelPKIResultWrapper(PKIResult pkiResult) {
    pkiResult_ = pkiResult;
  }

  public PKIResult getPkiResult() {
    return pkiResult_;
  }
}

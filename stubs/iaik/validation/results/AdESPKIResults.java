// Stand-in for the level validation library's PKI results of a level validation.
package iaik.validation.results;

public class AdESPKIResults {

  private final LevelPKIResultWrapper signersCertificatePKIResult_;

  public AdESPKIResults(LevelPKIResultWrapper signersCertificatePKIResult) {
    signersCertificatePKIResult_ = signersCertificatePKIResult;
  }

  /** the signer certificate's PKI result, or <code>null</code> */
  public LevelPKIResultWrapper getSignersCertificatePKIResult() {
    return signersCertificatePKIResult_;
  }
}

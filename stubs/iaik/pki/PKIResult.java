// Stand-in for the PKI library's result of a certificate validation.
package iaik.pki;

import iaik.pki.pathconstruction.ConstructionResult;
import iaik.pki.pathvalidation.ValidationResult;

public class PKIResult {

  private final ConstructionResult constructionResult_;

  private final ValidationResult validationResult_;

  private final boolean keyUsageValid_;

  public PKIResult(ConstructionResult constructionResult, ValidationResult validationResult, boolean keyUsageValid) {
    constructionResult_ = constructionResult;
    validationResult_ = validationResult;
    keyUsageValid_ = keyUsageValid;
  }

  /** valid where both the path and the key usage are */
  public boolean isCertificateValid() {
    return keyUsageValid_ && validationResult_ != null && validationResult_.getValidationResult().equals("VALID");
  }

  public boolean isKeyUsageValid() {
    return keyUsageValid_;
  }

  public ConstructionResult getConstructionResult() {
    return constructionResult_;
  }

  /** the result of the path validation, <code>null</code> where no path was found */
  public ValidationResult getValidationResult() {
    return validationResult_;
  }
}

// Stand-in for the PKI library's result of a path validation.
package iaik.pki.pathvalidation;

import java.util.List;

public class ValidationResult {

  private final String validationResult_;

  private final List certificateChain_;

  public ValidationResult(String validationResult, List certificateChain) {
    validationResult_ = validationResult;
    certificateChain_ = certificateChain;
  }

  /** "VALID" or "INVALID" */
  public String getValidationResult() {
    return validationResult_;
  }

  /** the validated path, from the certificate to the trusted root */
  public List getCertificateChain() {
    return certificateChain_;
  }
}

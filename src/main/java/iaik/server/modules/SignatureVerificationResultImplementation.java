/*
 * Stores the validation report and the form result given at construction and returns each as is;
 * the references are kept without copying, and a null argument stays null, which the getters'
 * contract allows.
 */
package iaik.server.modules;

import iaik.esi.sva.validation.ValidationReport;

/**
 * Holds the validation report and the form (level) result of an AdES signature verification.
 */
public class SignatureVerificationResultImplementation implements SignatureVerificationResult {

  protected ValidationReport sigValReport_;

  protected AdESFormVerificationResult formVerificationResult_;

  public SignatureVerificationResultImplementation(ValidationReport sigValReport,
      AdESFormVerificationResult formVerificationResult) {
    sigValReport_ = sigValReport;
    formVerificationResult_ = formVerificationResult;
  }

  public ValidationReport getSigValReport() {
    return sigValReport_;
  }

  public AdESFormVerificationResult getAdESFormVerificationResult() {
    return formVerificationResult_;
  }
}

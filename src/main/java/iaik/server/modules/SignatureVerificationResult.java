package iaik.server.modules;

import iaik.esi.sva.validation.ValidationReport;

/**
 * The result of an AdES signature verification: the validation report and the form (level) result.
 */
public interface SignatureVerificationResult {

  /** returns the report of the signature validation or <code>null</code> */
  public ValidationReport getSigValReport();

  /** returns the result of the form (level) verification or <code>null</code> */
  public AdESFormVerificationResult getAdESFormVerificationResult();
}

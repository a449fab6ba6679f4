// Stand-in for the PKI library's result of a failed path validation.
package iaik.pki.pathvalidation;

import iaik.pki.revocation.RevocationStatus;

import java.util.List;

public class ValidationResultInvalid extends ValidationResult {

  private final String failedReason_;

  private final RevocationStatus certificateStatus_;

  public ValidationResultInvalid(List certificateChain, String failedReason, RevocationStatus certificateStatus) {
    super("INVALID", certificateChain);
    failedReason_ = failedReason;
    certificateStatus_ = certificateStatus;
  }

  /** "REVOCATION", "CHAINING", "CERTIFICATE EXPIRED" or "CERTIFICATE NOT YET VALID" */
  public String getFailedReason() {
    return failedReason_;
  }

  /** the revocation status where the reason is "REVOCATION", else <code>null</code> */
  public RevocationStatus getCertificateStatus() {
    return certificateStatus_;
  }
}

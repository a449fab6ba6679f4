// Stand-in for the PKI library's unknown revocation status.
package iaik.pki.revocation;

public class RevocationStatusUnknown extends RevocationStatus {

  private final String unknownReason_;

  public RevocationStatusUnknown(String unknownReason) {
    super("Unknown");
    unknownReason_ = unknownReason;
  }

  /** "CertificateOnHold" for a certificate on hold, "NoRevocationInformation" where no CRL answers */
  public String getUnknownReason() {
    return unknownReason_;
  }
}

// Stand-in for the PKI library's revocation status.
package iaik.pki.revocation;

public class RevocationStatus {

  private final String statusCode_;

  public RevocationStatus(String statusCode) {
    statusCode_ = statusCode;
  }

  /** "Invalid" for a revoked certificate, "Unknown" where the status is unknown */
  public String getStatusCode() {
    return statusCode_;
  }
}

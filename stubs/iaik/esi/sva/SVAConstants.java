// Stand-in for the signature validation library's constants: the status and sub-status of a
// validation.
package iaik.esi.sva;

public final class SVAConstants {

  private SVAConstants() {
  }

  /** the status of a validation report */
  public enum Status {
    TOTAL_PASSED, TOTAL_FAILED, INDETERMINATE, ERROR
  }

  public enum SubStatus {
    SUCCESS, ERROR, INVALID_SVA_CONFIGURATION,
    REVOKED, HASH_FAILURE, SIG_CRYPTO_FAILURE, SIG_CONSTRAINTS_FAILURE, CRYPTO_CONSTRAINTS_FAILURE,
    EXPIRED, NOT_YET_VALID, FORMAT_FAILURE, TIMESTAMP_ORDER_FAILURE,
    NO_SIGNING_CERTIFICATE_FOUND, NO_CERTIFICATE_CHAIN_FOUND, REVOKED_NO_POE, REVOKED_CA_NO_POE,
    OUT_OF_BOUNDS_NO_POE, CRYPTO_CONSTRAINTS_FAILURE_NO_POE, TRY_LATER, SIGNED_DATA_NOT_FOUND,
    CONTROL_TIME_NOT_SLIDED, NO_VALID_TIMESTAMPS_FOUND
  }
}

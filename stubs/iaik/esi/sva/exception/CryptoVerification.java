// Stand-in for the signature validation library's exceptions of a cryptographic verification.
package iaik.esi.sva.exception;

public final class CryptoVerification {

  private CryptoVerification() {
  }

  /** the signed data was not found */
  public static class NoSignedObjectFoundException extends Exception {
  }

  /** the digest of the signed data does not match */
  public static class ObjectIntegrityCheckFailedException extends Exception {
  }

  /** the signature value does not verify */
  public static class SignatureNotVerifiedException extends Exception {
  }
}

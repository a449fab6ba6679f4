// Stand-in for the signature validation library's exception for a validation that cannot be run.
package iaik.esi.sva.exception;

public class ValidationException extends Exception {

  public ValidationException(String message, Throwable cause) {
    super(message, cause);
  }
}

// Stand-in for the level validation library's exception for a level that cannot be validated.
package iaik.validation.exception;

public class CPXLevelValidationException extends Exception {

  public CPXLevelValidationException(String message, Throwable cause) {
    super(message, cause);
  }
}

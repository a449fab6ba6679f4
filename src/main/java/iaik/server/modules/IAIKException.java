package iaik.server.modules;

/**
 * Thrown by a module when it cannot do its work; carries the unique id of the place where it was
 * thrown.
 */
public class IAIKException extends Exception {

  /** the unique id of the place where the exception was thrown */
  private String uniqueId_;

  public IAIKException(String message, Throwable cause, String uniqueId) {
    super(message, cause);
    uniqueId_ = uniqueId;
  }

  public String getUniqueId() {
    return uniqueId_;
  }
}

package iaik.server.modules.cmsverify;

/**
 * Thrown when a module is not configured for its work, for example when no PKI module can be
 * instantiated for the given profile.
 */
public class ConfigurationException extends RuntimeException {

  /** the unique id of the place where the exception was thrown */
  private String uniqueId_;

  public ConfigurationException(String message, Throwable cause, String uniqueId) {
    super(message, cause);
    uniqueId_ = uniqueId;
  }

  public String getUniqueId() {
    return uniqueId_;
  }
}

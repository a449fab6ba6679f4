// Stand-in for the signature validation library's factory: holds the library configuration and
// hands out validations.
package iaik.esi.sva.validation;

import iaik.esi.sva.LibraryConfiguration;

public final class ValidationFactory {

  /** the kinds of validation */
  public enum Validation {
    BASIC, ADEST, LONG_TERM
  }

  private static LibraryConfiguration configuration_;

  private ValidationFactory() {
  }

  public static synchronized LibraryConfiguration getLibraryConfiguration() {
    return configuration_;
  }

  public static synchronized void setLibraryConfiguration(LibraryConfiguration configuration) {
    configuration.setConfigured();
    configuration_ = configuration;
  }

  public static ValidationObject getValidation(Validation validation) {
    return new ValidationObject(validation.name());
  }
}

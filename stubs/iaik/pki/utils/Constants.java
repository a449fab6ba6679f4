// Stand-in for the PKI library's constants.
package iaik.pki.utils;

public interface Constants {

  /** the name of the PKI module */
  public static final String MODULE_NAME = "pki";
}

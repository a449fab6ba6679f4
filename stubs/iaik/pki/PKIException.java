// Stand-in for the PKI library's exception.
package iaik.pki;

public class PKIException extends Exception {

  public PKIException(String message, Throwable cause) {
    super(message, cause);
  }
}

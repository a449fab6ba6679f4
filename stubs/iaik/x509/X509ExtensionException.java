// Stand-in for the X.509 library's exception for an extension that cannot be decoded.
package iaik.x509;

public class X509ExtensionException extends Exception {

  public X509ExtensionException(String message, Throwable cause) {
    super(message, cause);
  }
}

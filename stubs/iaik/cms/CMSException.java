// Stand-in for the CMS library's exception.
package iaik.cms;

public class CMSException extends Exception {

  public CMSException(String message, Throwable cause) {
    super(message, cause);
  }
}

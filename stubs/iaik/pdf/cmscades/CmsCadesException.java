// Stand-in for the PDF library's exception for a CMS or CAdES signature that cannot be read or checked.
package iaik.pdf.cmscades;

public class CmsCadesException extends Exception {

  public CmsCadesException(String message, Throwable cause) {
    super(message, cause);
  }
}

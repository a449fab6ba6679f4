// Stand-in for the PDF library's exception for a signature field that cannot be read.
package iaik.pdf.signature;

public class PdfSignatureException extends Exception {

  public PdfSignatureException(String message, Throwable cause) {
    super(message, cause);
  }
}

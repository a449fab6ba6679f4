package iaik.server.modules.pdfverify;

import iaik.server.modules.IAIKException;

/**
 * Thrown when a PDF signature cannot be validated for its AdES level.
 */
public class ExtendedPDFSignatureVerificationException extends IAIKException {

  public ExtendedPDFSignatureVerificationException(String message, Throwable cause, String uniqueId) {
    super(message, cause, uniqueId);
  }
}

package iaik.server.modules.pdfverify;

import iaik.logging.TransactionId;
import iaik.server.modules.IAIKException;

import java.io.InputStream;
import java.util.List;

/**
 * Verifies the signatures of a PDF document.
 */
public interface PDFSignatureVerificationModule {

  /**
   * Verifies each signature of the document.
   * 
   * @param pdf the document
   * @param profile the verification profile
   * @param transactionId the transaction id
   * @return one ExtendedPDFSignatureVerificationResult per signature field, in the document's order
   * @throws IAIKException where the document cannot be read or a signature cannot be validated
   */
  List verifySignatures(InputStream pdf, PDFSignatureVerificationProfile profile, TransactionId transactionId)
      throws IAIKException;
}

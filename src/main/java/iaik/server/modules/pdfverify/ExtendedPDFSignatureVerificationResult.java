/*
 * Adds to a signature result the PDF verification result behind it, plus shortcuts to its
 * byte-range facts.
 */
package iaik.server.modules.pdfverify;

import iaik.server.modules.SignatureVerificationResult;

public interface ExtendedPDFSignatureVerificationResult extends
    SignatureVerificationResult
{

  PDFSignatureVerificationResult getPDFSignatureVerificationResult();

  boolean byteRangeCoversWholeDocument();

  int[] getByteRange();

}

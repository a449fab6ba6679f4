/*
 * Combines the validation report and AdES form result, which go to the inherited implementation,
 * with the PDF-level result. The byte-range getters forward to that PDF result instead of keeping
 * their own copies.
 */
package iaik.server.modules.pdfverify;

import iaik.esi.sva.validation.ValidationReport;
import iaik.server.modules.AdESFormVerificationResult;
import iaik.server.modules.SignatureVerificationResultImplementation;

class ExtendedPDFSignatureVerificationResultImplementation extends
    SignatureVerificationResultImplementation implements
    ExtendedPDFSignatureVerificationResult
{

  protected PDFSignatureVerificationResult pdfSignatureVerificationResult_;

  public ExtendedPDFSignatureVerificationResultImplementation(
      PDFSignatureVerificationResult pdfSignatureVerificationResult,
      ValidationReport sigValReport,
      AdESFormVerificationResult formVerificationResult)
  {
    super(sigValReport, formVerificationResult);
    // Stored as given. If it is null, byteRangeCoversWholeDocument and getByteRange throw a
    // NullPointerException.
    pdfSignatureVerificationResult_ = pdfSignatureVerificationResult;
  }

  @Override
  public PDFSignatureVerificationResult getPDFSignatureVerificationResult()
  {
    return pdfSignatureVerificationResult_;
  }

  @Override
  public boolean byteRangeCoversWholeDocument()
  {
    return pdfSignatureVerificationResult_.byteRangeCoversWholeDocument();
  }

  @Override
  public int[] getByteRange()
  {
    return pdfSignatureVerificationResult_.getByteRange();
  }

}

/*
 * Holds the byte range used for a PDF signature check and whether that range spans the whole
 * document. These sit on top of the inherited basic result. Each setter stores its value, and each
 * getter returns it unchanged.
 */
package iaik.server.modules.pdfverify;

import iaik.server.cmspdfverify.BasicSignatureVerificationResultImplementation;

class DefaultPDFSignatureVerificationResult extends BasicSignatureVerificationResultImplementation implements
    PDFSignatureVerificationResult
{

  private boolean byteRangeCoversWholeDocument_;

  private int[] byteRange_;

  @Override
  public void setByteRangeCoversWholeDocument(boolean byteRangeCoversWholeDocument)
  {
    byteRangeCoversWholeDocument_ = byteRangeCoversWholeDocument;
  }

  @Override
  public boolean byteRangeCoversWholeDocument()
  {
    return byteRangeCoversWholeDocument_;
  }

  @Override
  public int[] getByteRange()
  {
    return byteRange_;
  }

  @Override
  public void setByteRange(int[] byteRange)
  {
    // The array reference is kept as given, so later changes by the caller show through
    // getByteRange.
    byteRange_ = byteRange;
  }
}

package iaik.server.modules.pdfverify;

import iaik.server.cmspdfverify.BasicSignatureVerificationResult;

/**
 * PDF result contract: the byte range may stay null when none was found, and the whole-document
 * flag only records what the setter was told.
 */
public interface PDFSignatureVerificationResult extends
    BasicSignatureVerificationResult
{

  /**
   * Sets byte range
   * 
   * @param byteRange
   *        the byte range
   */
  void setByteRange(int[] byteRange);

  /**
   * Sets whether the byte range covers the whole document
   * 
   * @param byteRangeCoversWholeDocument
   *        the flag
   */
  void setByteRangeCoversWholeDocument(boolean byteRangeCoversWholeDocument);

  /**
   * checks whether a given byte range covers whole document.
   * 
   * @return {@code true} if the byte range covers whole document, {@code false}
   *         otherwise
   */
  boolean byteRangeCoversWholeDocument();

  /**
   * returns the byte range which was used to calculate the hash for verifying
   * the signature.
   * 
   * @return the byte range. Might be {@code null} if no such byte range was
   *         found
   */
  int[] getByteRange();
}

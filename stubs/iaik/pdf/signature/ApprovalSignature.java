// Stand-in for the PDF library's approval signature: one signature field of a document, read with
// PDFBox.
package iaik.pdf.signature;

import iaik.pdf.cmscades.CadesSignature;
import iaik.pdf.cmscades.CmsCadesException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;

public class ApprovalSignature {

  private final PDSignature signature_;

  private final byte[] document_;

  private CadesSignature cadesSignature_;

  private ApprovalSignature(PDSignature signature, byte[] document) {
    signature_ = signature;
    document_ = document;
  }

  /**
   * Reads the signature fields of a document, in the document's order.
   * @param document the document as loaded from its bytes
   * @param bytes the bytes of the document
   */
  public static List<ApprovalSignature> getSignatures(PDDocument document, byte[] bytes) throws PdfSignatureException {
    List<ApprovalSignature> signatures = new ArrayList<ApprovalSignature>();
    try {
      for (PDSignature signature : document.getSignatureDictionaries()) {
        signatures.add(new ApprovalSignature(signature, bytes));
      }
    } catch (RuntimeException e) {
      throw new PdfSignatureException("Cannot read the signature fields", e);
    }
    return signatures;
  }

  /** the /ByteRange: offset and length of the two signed parts */
  public int[] getByteRange() {
    return signature_.getByteRange();
  }

  /** the /SubFilter */
  public String getSubFilter() {
    return signature_.getSubFilter();
  }

  /** the /M entry, or <code>null</code> */
  public Date getSignDate() {
    return signature_.getSignDate() == null ? null : signature_.getSignDate().getTime();
  }

  /** the CMS signature of the /Contents over the bytes of the byte range */
  public CadesSignature getCadesSignature() throws CmsCadesException {
    if (cadesSignature_ == null) {
      try {
        cadesSignature_ = new CadesSignature(signature_.getContents(), signature_.getSignedContent(document_));
      } catch (IOException e) {
        throw new CmsCadesException("Cannot read the signed bytes", e);
      }
    }
    return cadesSignature_;
  }
}

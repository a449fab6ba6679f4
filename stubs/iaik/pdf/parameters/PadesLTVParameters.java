// Stand-in for the PDF library's long-term validation parameters: the certificates, CRLs and OCSP
// responses of a document's /DSS dictionary, read with PDFBox.
package iaik.pdf.parameters;

import iaik.pdf.signature.PdfSignatureException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;

public class PadesLTVParameters {

  private final List<byte[]> certificates_;

  private final List<byte[]> crls_;

  private final List<byte[]> ocspResponses_;

  private PadesLTVParameters(COSDictionary dss) throws IOException {
    certificates_ = streams(dss, "Certs");
    crls_ = streams(dss, "CRLs");
    ocspResponses_ = streams(dss, "OCSPs");
  }

  /** the /DSS dictionary of the document, or <code>null</code> where it has none */
  public static PadesLTVParameters getDSS(PDDocument document) throws PdfSignatureException {
    COSDictionary dss = document.getDocumentCatalog().getCOSObject().getCOSDictionary(COSName.getPDFName("DSS"));
    try {
      return dss == null ? null : new PadesLTVParameters(dss);
    } catch (IOException e) {
      throw new PdfSignatureException("Cannot read the DSS dictionary", e);
    }
  }

  /** whether the dictionary holds no validation data at all */
  public boolean isEmpty() {
    return certificates_.isEmpty() && crls_.isEmpty() && ocspResponses_.isEmpty();
  }

  private static List<byte[]> streams(COSDictionary dss, String name) throws IOException {
    List<byte[]> values = new ArrayList<byte[]>();
    COSArray array = dss.getCOSArray(COSName.getPDFName(name));
    if (array != null) {
      for (COSBase entry : array.toList()) {
        COSBase value = entry instanceof COSObject ? ((COSObject) entry).getObject() : entry;
        if (value instanceof COSStream) {
          try (InputStream in = ((COSStream) value).createInputStream()) {
            values.add(in.readAllBytes());
          }
        }
      }
    }
    return values;
  }
}

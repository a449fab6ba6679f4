/*
 * Example: verifies the signatures of a PDF document through the PDF signature verification module.
 *
 *   java -cp <classpath> example/VerifyPdf.java <pdf file> <trusted root certificate file> [target level]
 *
 * The target level is one of B-B, B-T, B-LT and B-LTA; without it the profile's default applies.
 */
import iaik.logging.TransactionId;
import iaik.pki.PKIProfile;
import iaik.server.modules.AdESFormVerificationResult;
import iaik.server.modules.pdfverify.ExtendedPDFSignatureVerificationResult;
import iaik.server.modules.pdfverify.PDFSignatureVerificationModuleFactory;
import iaik.server.modules.pdfverify.PDFSignatureVerificationProfileImplementation;
import iaik.x509.X509Certificate;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509CRL;
import java.util.Arrays;
import java.util.List;

public class VerifyPdf {

  public static void main(String[] args) throws Exception {
    // The second argument names the trusted root file, read whole as certificate bytes; args[0] is
    // the PDF and args[2] the optional level.
    X509Certificate root = new X509Certificate(Files.readAllBytes(Path.of(args[1])));
    // The PKI profile trusts only this one root and is given no CRLs.
    PDFSignatureVerificationProfileImplementation profile = new PDFSignatureVerificationProfileImplementation(
        new PKIProfile(new X509Certificate[] { root }, new X509CRL[0]));
    // Without a third argument the profile keeps its own default target level.
    if (args.length > 2) {
      profile.setTargetLevel(args[2]);
    }
    List results;
    // try-with-resources closes the PDF stream once verifySignatures returns or throws; an
    // IAIKException from it ends main.
    try (InputStream pdf = new FileInputStream(args[0])) {
      results = PDFSignatureVerificationModuleFactory.getInstance().verifySignatures(pdf, profile,
          new TransactionId("example"));
    }
    // Results are printed in the order the module returns them, numbered from 1.
    for (int i = 0; i < results.size(); i++) {
      ExtendedPDFSignatureVerificationResult result = (ExtendedPDFSignatureVerificationResult) results.get(i);
      System.out.println("signature " + (i + 1) + ":");
      System.out.println(result.getPDFSignatureVerificationResult());
      // A range covers the whole document when its first part starts at byte 0 and its second part
      // ends at the file's last byte.
      System.out.println("byte range: " + Arrays.toString(result.getByteRange())
          + (result.byteRangeCoversWholeDocument() ? ", covers the whole document" : ", does not cover the whole document"));
      // The report and the form result may be null, so each is printed only when present.
      if (result.getSigValReport() != null) {
        System.out.println("validation report: " + result.getSigValReport().getStatus()
            + " [" + result.getSigValReport().getSubStatus() + "]");
      }
      AdESFormVerificationResult form = result.getAdESFormVerificationResult();
      if (form != null) {
        System.out.println("form result: code " + form.getResultCode() + ", " + form.getName() + ": " + form.getInfo());
      }
      System.out.println();
    }
  }
}

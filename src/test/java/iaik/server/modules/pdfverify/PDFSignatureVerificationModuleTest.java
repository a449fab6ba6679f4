/*
 * Builds one-page PDFs with PDFBox and signs them incrementally with Bouncy Castle CMS signatures
 * of the test PKI's signer. Each PDF is then verified through the module factory's
 * verifySignatures, using a profile that trusts one root and names a target AdES level. The tests
 * cover a document signed twice, a changed byte, a root that does not match, an unknown subfilter,
 * a CMS that cannot be read, and inputs that are rejected outright. The result list holds one
 * ExtendedPDFSignatureVerificationResult per signature, and the tests expect the earliest
 * signature first.
 */
package iaik.server.modules.pdfverify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import iaik.esi.sva.SVAConstants.Status;
import iaik.esi.sva.SVAConstants.SubStatus;
import iaik.logging.TransactionId;
import iaik.pki.PKIProfile;
import iaik.server.TestPki;
import iaik.server.cmspdfverify.BasicSignatureVerificationResult;
import iaik.server.cmspdfverify.CertificateValidationResult;
import iaik.server.modules.AdESVerificationResult;
import iaik.server.modules.IAIKException;
import iaik.server.modules.cmsverify.ConfigurationException;
import iaik.x509.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.cert.X509CRL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.SignatureInterface;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.jupiter.api.Test;

class PDFSignatureVerificationModuleTest {

  private static final TransactionId TID = new TransactionId("test");

  /** a new document with one page */
  static byte[] document() throws IOException {
    // The document is closed by try-with-resources once its bytes are saved, so only the byte
    // array leaves the method.
    try (PDDocument document = new PDDocument()) {
      document.addPage(new PDPage());
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      document.save(out);
      return out.toByteArray();
    }
  }

  /** the document with one more signature, a CMS of the signer with the intermediate certificate */
  static byte[] sign(byte[] pdf, TestPki signer, String subFilter) throws IOException {
    // PDFBox hands the lambda the bytes that the signature's byte range covers, and the lambda
    // returns the encoded CMS to embed. Checked exceptions are wrapped in IOException because that
    // is the only checked exception SignatureInterface.sign may throw.
    return sign(pdf, subFilter, content -> {
      try {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
            .build(new JcaContentSignerBuilder("SHA256withRSA").build(signer.keys.getPrivate()),
                signer.certificate.toJavaCertificate()));
        // The signer and intermediate certificates are embedded, but the root is not. The chain
        // can end only at a root that the profile passed to verify trusts.
        generator.addCertificates(new JcaCertStore(Arrays.asList(signer.certificate.toJavaCertificate(),
            TestPki.INTERMEDIATE.certificate.toJavaCertificate())));
        // The false flag leaves the content out of the CMS, giving a detached signature over the
        // byte-range bytes.
        return generator.generate(new CMSProcessableByteArray(content.readAllBytes()), false).getEncoded();
      } catch (Exception e) {
        throw new IOException(e);
      }
    });
  }

  static byte[] sign(byte[] pdf, String subFilter, SignatureInterface signing) throws IOException {
    try (PDDocument document = Loader.loadPDF(pdf)) {
      PDSignature signature = new PDSignature();
      signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
      // The subfilter name is taken as given, so a test can also use a name that the module does
      // not verify.
      signature.setSubFilter(COSName.getPDFName(subFilter));
      signature.setSignDate(Calendar.getInstance());
      document.addSignature(signature, signing);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      document.saveIncremental(out);
      return out.toByteArray();
    }
  }

  private static List verify(byte[] pdf, String targetLevel, X509Certificate trustedRoot) throws IAIKException {
    // The profile trusts only the given root and lists no CRLs, since the array is empty.
    PDFSignatureVerificationProfileImplementation profile = new PDFSignatureVerificationProfileImplementation(
        new PKIProfile(new X509Certificate[] { trustedRoot }, new X509CRL[0]));
    profile.setTargetLevel(targetLevel);
    return PDFSignatureVerificationModuleFactory.getInstance().verifySignatures(new ByteArrayInputStream(pdf), profile, TID);
  }

  @Test
  void verifiesPdfSignedTwice() throws Exception {
    PDFSignatureVerificationModuleFactory.configure(null);
    // The first signature is adbe.pkcs7.detached. The second is ETSI.CAdES.detached and is added
    // over the first revision, so it also covers the first signature.
    byte[] pdf = sign(sign(document(), TestPki.SIGNER, "adbe.pkcs7.detached"), TestPki.SIGNER, "ETSI.CAdES.detached");
    List results = verify(pdf, "B-B", TestPki.ROOT.certificate);
    assertEquals(2, results.size());
    for (Object each : results) {
      ExtendedPDFSignatureVerificationResult result = (ExtendedPDFSignatureVerificationResult) each;
      PDFSignatureVerificationResult pdfResult = result.getPDFSignatureVerificationResult();
      assertEquals(BasicSignatureVerificationResult.CODE_SIGNATURE_VALID, pdfResult.getSignatureValueVerificationCode(), pdfResult.toString());
      assertEquals("SHA256withRSA", pdfResult.getSignatureAlgorithmName());
      assertNotNull(pdfResult.getSigningTime());
      assertEquals(CertificateValidationResult.TRUSTED, pdfResult.getCertificateValidationResult().getCode());
      assertEquals(Status.TOTAL_PASSED, result.getSigValReport().getStatus());
      assertEquals(SubStatus.SUCCESS, result.getSigValReport().getSubStatus());
      assertEquals(AdESVerificationResult.VALID, result.getAdESFormVerificationResult().getResultCode());
      assertEquals("B-B", result.getAdESFormVerificationResult().getName());
    }
    ExtendedPDFSignatureVerificationResult first = (ExtendedPDFSignatureVerificationResult) results.get(0);
    // The first signature's range ends where the second revision begins. It therefore does not
    // reach the end of the file, while the second signature's range does.
    assertFalse(first.byteRangeCoversWholeDocument());
    assertEquals(0, first.getByteRange()[0]);
    assertTrue(((ExtendedPDFSignatureVerificationResult) results.get(1)).byteRangeCoversWholeDocument());
    // The B-T sub-result is invalid because the CMS built by sign carries no signature time-stamp.
    assertEquals(AdESVerificationResult.INVALID,
        first.getAdESFormVerificationResult().getSubResult("B-T").getResultCode());

    // Targeting B-LTA fails overall, yet the sub-result for B-B is still reported as valid.
    ExtendedPDFSignatureVerificationResult lta = (ExtendedPDFSignatureVerificationResult) verify(pdf, "B-LTA", TestPki.ROOT.certificate).get(1);
    assertEquals(AdESVerificationResult.INVALID, lta.getAdESFormVerificationResult().getResultCode());
    assertEquals(AdESVerificationResult.VALID, lta.getAdESFormVerificationResult().getSubResult("B-B").getResultCode());
  }

  @Test
  void reportsChangedBytesAndUntrustedSigner() throws Exception {
    byte[] pdf = sign(document(), TestPki.SIGNER, "adbe.pkcs7.detached");
    // Byte 7 is swapped between '4' and '5', or set to '4' when it held anything else, so it
    // always changes. It lies inside the signed range, which starts at offset 0, so the digest
    // check fails.
    pdf[7] = (byte) (pdf[7] == '4' ? '5' : '4');
    ExtendedPDFSignatureVerificationResult changed = (ExtendedPDFSignatureVerificationResult) verify(pdf, "B-B", TestPki.ROOT.certificate).get(0);
    assertEquals(BasicSignatureVerificationResult.CODE_SIGNATURE_INVALID,
        changed.getPDFSignatureVerificationResult().getSignatureValueVerificationCode());
    assertEquals(Status.TOTAL_FAILED, changed.getSigValReport().getStatus());
    assertEquals(SubStatus.SIG_CRYPTO_FAILURE, changed.getSigValReport().getSubStatus());

    TestPki otherRoot = TestPki.root("Other");
    // The signer's chain leads to TestPki.ROOT, but the profile trusts only otherRoot. The outcome
    // is INDETERMINATE rather than TOTAL_FAILED.
    ExtendedPDFSignatureVerificationResult untrusted = (ExtendedPDFSignatureVerificationResult)
        verify(sign(document(), TestPki.SIGNER, "adbe.pkcs7.detached"), "B-B", otherRoot.certificate).get(0);
    assertEquals(CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT,
        untrusted.getPDFSignatureVerificationResult().getCertificateValidationResult().getCode());
    assertEquals(Status.INDETERMINATE, untrusted.getSigValReport().getStatus());
  }

  @Test
  void skipsUnknownSubFilterAndUnreadableCms() throws Exception {
    // The inner signature uses the adbe.pkcs7.sha1 subfilter. The outer signature ignores the
    // content it is given and embeds the three bytes 1, 2, 3, which are not a CMS.
    byte[] pdf = sign(sign(document(), TestPki.SIGNER, "adbe.pkcs7.sha1"), "adbe.pkcs7.detached", content -> new byte[] { 1, 2, 3 });
    List results = verify(pdf, "B-B", TestPki.ROOT.certificate);
    ExtendedPDFSignatureVerificationResult unknown = (ExtendedPDFSignatureVerificationResult) results.get(0);
    assertEquals(BasicSignatureVerificationResult.CODE_UNKOWN_SIGNATURE_TYPE,
        unknown.getPDFSignatureVerificationResult().getSignatureValueVerificationCode());
    assertTrue(unknown.getPDFSignatureVerificationResult().toString().contains("unknown subfilter"));
    // A signature with an unknown subfilter is reported as such but not validated, so it has
    // neither a report nor an AdES form result.
    assertNull(unknown.getSigValReport());
    assertNull(unknown.getAdESFormVerificationResult());

    ExtendedPDFSignatureVerificationResult unreadable = (ExtendedPDFSignatureVerificationResult) results.get(1);
    // A CMS that cannot be parsed yields a result carrying an error instead of an exception, and
    // the other signature's result is still returned.
    assertNotNull(unreadable.getPDFSignatureVerificationResult().getError());
    assertNull(unreadable.getSigValReport());
  }

  @Test
  void rejectsUnknownLevelMissingProfileAndUnreadableDocument() throws Exception {
    byte[] pdf = sign(document(), TestPki.SIGNER, "adbe.pkcs7.detached");
    // An unknown target level is rejected with an exception whose message names that level.
    ExtendedPDFSignatureVerificationException e = assertThrows(ExtendedPDFSignatureVerificationException.class,
        () -> verify(pdf, "B-X", TestPki.ROOT.certificate));
    assertTrue(e.getMessage().contains("B-X"), e.getMessage());
    // A profile without a PKI profile is rejected as a configuration error.
    assertThrows(ConfigurationException.class, () -> PDFSignatureVerificationModuleFactory.getInstance()
        .verifySignatures(new ByteArrayInputStream(pdf), new PDFSignatureVerificationProfileImplementation(null), TID));
    // Bytes that are not a PDF are rejected with an IAIKException.
    assertThrows(IAIKException.class, () -> verify("no PDF".getBytes(), "B-B", TestPki.ROOT.certificate));
  }
}

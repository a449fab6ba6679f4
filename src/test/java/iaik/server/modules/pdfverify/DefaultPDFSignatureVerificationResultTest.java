/*
 * Checks the text form of a PDF signature verification result and what setting an error does to
 * it. While no error is set, the text lists the certificate validation result, the qualified flag,
 * the signing time, the algorithm name and the signature value code. Once an error is set, the
 * text is only the error message and the signature value code reads as invalid.
 */
package iaik.server.modules.pdfverify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import iaik.server.cmspdfverify.BasicSignatureVerificationResult;
import iaik.server.cmspdfverify.CertificateValidationResult;
import iaik.server.cmspdfverify.DefaultCertificateValidationResult;

import java.util.ArrayList;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DefaultPDFSignatureVerificationResultTest {

  @Test
  void printsItsValuesUntilAnErrorIsSet() {
    DefaultPDFSignatureVerificationResult result = new DefaultPDFSignatureVerificationResult();
    // The assertions below expect this certificate result to print with code 0 and as a qualified
    // certificate.
    result.setCertificateValidationResult(new DefaultCertificateValidationResult(new ArrayList(),
        CertificateValidationResult.TRUSTED, true, false, null));
    Date time = new Date(0);
    result.setSigningTime(time);
    result.setSignatureAlgorithmName("SHA256withRSA");
    result.setSignatureValueVerificationCode(BasicSignatureVerificationResult.CODE_UNKOWN_SIGNATURE_TYPE);
    String text = result.toString();
    assertTrue(text.startsWith("certificate validation result:"), text);
    assertTrue(text.contains("certificate validation code: 0"), text);
    assertTrue(text.contains("qualified certificate: true"), text);
    assertTrue(text.contains("signing time: " + time), text);
    assertTrue(text.contains("signature algorithm name: SHA256withRSA"), text);
    assertTrue(text.endsWith("signature value verification code: 2 - unknown subfilter"), text);

    // The error overrides both the text and the unknown-subfilter code set above.
    result.setError("broken CMS");
    assertEquals("Error validating the signature (broken CMS)", result.toString());
    assertEquals(BasicSignatureVerificationResult.CODE_SIGNATURE_INVALID, result.getSignatureValueVerificationCode());
  }
}

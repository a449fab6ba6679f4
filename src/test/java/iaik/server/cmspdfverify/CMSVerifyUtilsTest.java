/*
 * Exercises CMSVerifyUtils through its algorithm-name map and verifyCertificate, using the fixed
 * chain from TestPki. The helper verify trusts only TestPki's root and hands over the signer and
 * the intermediate as path material. It also passes any CRLs into the PKI profile. Each test
 * therefore varies just the signer, the time or the revocation data, and checks the returned
 * validation code.
 */
package iaik.server.cmspdfverify;

import static iaik.server.TestPki.DAY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import iaik.asn1.structures.AlgorithmID;
import iaik.logging.Log;
import iaik.logging.TransactionId;
import iaik.pki.PKIProfile;
import iaik.server.ModuleNames;
import iaik.server.TestPki;
import iaik.server.modules.cmsverify.ConfigurationException;
import iaik.x509.X509Certificate;

import java.security.cert.X509CRL;
import java.util.Arrays;
import java.util.Date;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.QCStatement;
import org.junit.jupiter.api.Test;

class CMSVerifyUtilsTest {

  private static final Log LOG = new Log("CMSVerifyUtilsTest");

  private static final TransactionId TID = new TransactionId("test");

  private static CertificateValidationResult verify(TestPki signer, Date time, X509CRL... crls) {
    PKIProfile profile = new PKIProfile(new X509Certificate[] { TestPki.ROOT.certificate }, crls);
    return CMSVerifyUtils.verifyCertificate(signer.certificate,
        new X509Certificate[] { signer.certificate, TestPki.INTERMEDIATE.certificate }, time, profile, LOG, TID);
  }

  @Test
  void namesAlgorithmsByDigestAndSignatureOid() {
    assertEquals("SHA256withRSA", name("2.16.840.1.101.3.4.2.1", "1.2.840.113549.1.1.1"));
    assertEquals("SHA1withDSA", name("1.3.14.3.2.26", "1.2.840.10040.4.3"));
    assertEquals("SHA256withECDSAPlain", name("2.16.840.1.101.3.4.2.1", "0.4.0.127.0.7.1.1.4.1.3"));
    // An OID used as a signature above sits in the digest slot here, and a digest OID in the
    // signature slot, so no pair matches and the lookup gives null.
    assertNull(name("1.2.840.10040.4.3", "2.16.840.1.101.3.4.2.1"));
  }

  private static Object name(String digestOid, String signatureOid) {
    return CMSVerifyUtils.getAlgorithmNamesMap().get(Arrays.asList(new AlgorithmID[] {
        new AlgorithmID(digestOid, null), new AlgorithmID(signatureOid, null) }));
  }

  @Test
  void trustsChainToTrustedRoot() {
    CertificateValidationResult result = verify(TestPki.SIGNER, new Date());
    assertEquals(CertificateValidationResult.TRUSTED, result.getCode());
    // The chain runs from the signer up to the trusted root, although the root was not among the
    // certificates passed in.
    assertEquals(Arrays.asList(TestPki.SIGNER.certificate, TestPki.INTERMEDIATE.certificate, TestPki.ROOT.certificate),
        result.getCertificateChain());
    assertFalse(result.isQualified());
    assertFalse(result.isPublicAuthority());
    assertEquals("pki", ModuleNames.PKI);
  }

  @Test
  void mapsPathFailures() throws Exception {
    PKIProfile otherRoot = new PKIProfile(new X509Certificate[] { TestPki.root("Other").certificate }, new X509CRL[0]);
    CertificateValidationResult result = CMSVerifyUtils.verifyCertificate(TestPki.SIGNER.certificate,
        new X509Certificate[] { TestPki.SIGNER.certificate, TestPki.INTERMEDIATE.certificate }, new Date(), otherRoot, LOG, TID);
    assertEquals(CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT, result.getCode());
    // Without a trusted anchor the chain holds only the signer certificate.
    assertEquals(Arrays.asList(TestPki.SIGNER.certificate), result.getCertificateChain());

    // 200 days ahead lies past the signer's 100-day validity while the intermediate's 500 days
    // still hold, so it is the signer's period that fails.
    assertEquals(CertificateValidationResult.UNTRUSTED_OUTSIDE_VALIDITY_PERIOD,
        verify(TestPki.SIGNER, new Date(System.currentTimeMillis() + 200 * DAY)).getCode());

    // A leaf whose key usage allows only key encipherment is expected to be reported as having no
    // trusted root.
    TestPki encipherOnly = TestPki.issue(TestPki.INTERMEDIATE, "Encipher", KeyUsage.keyEncipherment, false, -DAY, DAY);
    assertEquals(CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT, verify(encipherOnly, new Date()).getCode());

    // A null profile raises ConfigurationException instead of returning a code.
    assertThrows(ConfigurationException.class, () -> CMSVerifyUtils.verifyCertificate(TestPki.SIGNER.certificate,
        null, new Date(), null, LOG, TID));
  }

  @Test
  void mapsRevocationStatus() throws Exception {
    X509CRL rootCrl = TestPki.ROOT.crl(null, 0);
    // With a current CRL from both the root and the intermediate, the status of each certificate
    // is known.
    assertEquals(CertificateValidationResult.TRUSTED,
        verify(TestPki.SIGNER, new Date(), rootCrl, TestPki.INTERMEDIATE.crl(null, 0)).getCode());
    // The intermediate's CRL lists the signer; keyCompromise maps to revoked and certificateHold
    // to on hold.
    assertEquals(CertificateValidationResult.UNTRUSTED_REVOKED,
        verify(TestPki.SIGNER, new Date(), rootCrl, TestPki.INTERMEDIATE.crl(TestPki.SIGNER.certificate, CRLReason.keyCompromise)).getCode());
    assertEquals(CertificateValidationResult.UNTRUSTED_REVOCATION_STATUS_ON_HOLD,
        verify(TestPki.SIGNER, new Date(), rootCrl, TestPki.INTERMEDIATE.crl(TestPki.SIGNER.certificate, CRLReason.certificateHold)).getCode());
    // Without the intermediate's CRL the signer's status cannot be determined.
    assertEquals(CertificateValidationResult.UNTRUSTED_REVOCATION_STATUS_UNKOWN,
        verify(TestPki.SIGNER, new Date(), rootCrl).getCode());
  }

  @Test
  void readsQualifiedAndPublicAuthorityExtensions() throws Exception {
    // The extra extensions come in OID-value pairs: a QC statement sequence, then a UTF8 string
    // under the second OID, which is expected back as the public authority ID.
    TestPki qualified = TestPki.issue(TestPki.INTERMEDIATE, "Qualified", KeyUsage.nonRepudiation, false, -DAY, DAY,
        "1.3.6.1.5.5.7.1.3", new DERSequence(new QCStatement(ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance)),
        "1.2.40.0.10.1.1.1", new DERUTF8String("GV-4711"));
    CertificateValidationResult result = verify(qualified, new Date());
    assertEquals(CertificateValidationResult.TRUSTED, result.getCode());
    assertTrue(result.isQualified());
    assertTrue(result.isPublicAuthority());
    assertEquals("GV-4711", result.getPublicAuthorityId());
  }
}

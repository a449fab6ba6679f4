/*
 * Builds RSA test PKIs with Bouncy Castle and wraps each certificate in the module's
 * X509Certificate type. A shared three-level chain is made once when the class loads. issue signs
 * with the issuer's private key, or with the subject's own key for a self-signed root. crl signs
 * with the key of the object it is called on. Validity bounds are millisecond offsets from the
 * current time, so certificates stay valid around the moment the tests run.
 */
package iaik.server;

import iaik.x509.X509Certificate;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509CRL;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** Makes the keys, certificates and CRLs of the tests. */
public final class TestPki {

  /**
   * Being long, it keeps products such as 1000 * DAY = 86,400,000,000 from overflowing int.
   */
  public static final long DAY = 24L * 3600 * 1000;

  /**
   * Incremented on each issue call, so each certificate of a run gets its own serial number.
   */
  private static long serial_ = 1;

  /** a root, an intermediate under it and a signer under that, the same for all tests */
  public static final TestPki ROOT, INTERMEDIATE, SIGNER;

  static {
    try {
      ROOT = root("Root");
      // Each line needs the one before as its issuer; from a day ago, the signer is valid for 100
      // days, the intermediate for 500 and the root for 1000.
      INTERMEDIATE = issue(ROOT, "Intermediate", KeyUsage.keyCertSign | KeyUsage.cRLSign, true, -DAY, 500 * DAY);
      SIGNER = issue(INTERMEDIATE, "Signer", KeyUsage.digitalSignature, false, -DAY, 100 * DAY);
    } catch (Exception e) {
      // Any failure makes class loading fail, so each test that uses TestPki errors out.
      throw new ExceptionInInitializerError(e);
    }
  }

  public final KeyPair keys;

  public final X509Certificate certificate;

  private TestPki(KeyPair keys, X509Certificate certificate) {
    this.keys = keys;
    this.certificate = certificate;
  }

  /** a self-signed root */
  public static TestPki root(String name) throws Exception {
    return issue(null, name, KeyUsage.keyCertSign | KeyUsage.cRLSign, true, -DAY, 1000 * DAY);
  }

  /** a certificate issued by the issuer, or a self-signed one where it is null; the extra extension
   *  values stand in pairs of OID and value */
  public static TestPki issue(TestPki issuer, String name, int keyUsage, boolean ca, long from, long to,
      Object... extensions) throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    KeyPair keys = generator.generateKeyPair();
    long now = System.currentTimeMillis();
    X500Name subject = new X500Name("CN=" + name);
    X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
        issuer == null ? subject : new X500Name(issuer.certificate.toString()),
        BigInteger.valueOf(serial_++), new Date(now + from), new Date(now + to), subject, keys.getPublic());
    builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
    // A key usage of 0 leaves the extension out.
    if (keyUsage != 0) {
      builder.addExtension(Extension.keyUsage, true, new KeyUsage(keyUsage));
    }
    // Extra arguments are read two at a time, an OID string then its value, and added as
    // non-critical; an odd count throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < extensions.length; i += 2) {
      builder.addExtension(new org.bouncycastle.asn1.ASN1ObjectIdentifier((String) extensions[i]), false,
          (ASN1Encodable) extensions[i + 1]);
    }
    PrivateKey signingKey = issuer == null ? keys.getPrivate() : issuer.keys.getPrivate();
    return new TestPki(keys, new X509Certificate(builder.build(
        new JcaContentSignerBuilder("SHA256withRSA").build(signingKey)).getEncoded()));
  }

  /** a CRL of this issuer, revoking the given certificate for the given reason where it is not null */
  public X509CRL crl(X509Certificate revoked, int reason) throws Exception {
    long now = System.currentTimeMillis();
    X509v2CRLBuilder builder = new X509v2CRLBuilder(new X500Name(certificate.toString()), new Date(now - DAY));
    builder.setNextUpdate(new Date(now + DAY));
    // With a null certificate the CRL has no entries and the reason is unused; an entry is dated a
    // day ago.
    if (revoked != null) {
      builder.addCRLEntry(revoked.toJavaCertificate().getSerialNumber(), new Date(now - DAY), reason);
    }
    return new JcaX509CRLConverter().getCRL(builder.build(
        new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
  }
}

// Stand-in for the server tools' certificate helpers: reads the qualified-certificate statement and
// the public authority extension with Bouncy Castle's ASN.1 classes.
package iaik.servertools;

import iaik.x509.X509Certificate;
import iaik.x509.X509ExtensionException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.QCStatement;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

public final class CertificateUtils {

  /** the QCStatements extension */
  private static final String QC_STATEMENTS = "1.3.6.1.5.5.7.1.3";

  /** the public authority extension */
  private static final String PUBLIC_AUTHORITY = "1.2.40.0.10.1.1.1";

  private CertificateUtils() {
  }

  /** whether the certificate's QCStatements hold QcCompliance */
  public static boolean isQualifiedCertificate(X509Certificate certificate) throws X509ExtensionException {
    ASN1Primitive statements = extension(certificate, QC_STATEMENTS);
    if (statements == null) {
      return false;
    }
    try {
      for (ASN1Encodable statement : ASN1Sequence.getInstance(statements)) {
        if (QCStatement.getInstance(statement).getStatementId().equals(ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance)) {
          return true;
        }
      }
      return false;
    } catch (IllegalArgumentException e) {
      throw new X509ExtensionException("Cannot decode the QCStatements extension", e);
    }
  }

  /** whether the certificate holds the public authority extension */
  public static boolean isPublicAuthorityCertificate(X509Certificate certificate) throws X509ExtensionException {
    return extension(certificate, PUBLIC_AUTHORITY) != null;
  }

  /** the string value of the public authority extension, or <code>null</code> */
  public static String getPublicAuthorityID(X509Certificate certificate) throws X509ExtensionException {
    ASN1Primitive value = extension(certificate, PUBLIC_AUTHORITY);
    if (value == null) {
      return null;
    }
    if (!(value instanceof ASN1String)) {
      throw new X509ExtensionException("The public authority extension holds no string", null);
    }
    return ((ASN1String) value).getString();
  }

  private static ASN1Primitive extension(X509Certificate certificate, String oid) throws X509ExtensionException {
    byte[] encoded = certificate.toJavaCertificate().getExtensionValue(oid);
    if (encoded == null) {
      return null;
    }
    try {
      return JcaX509ExtensionUtils.parseExtensionValue(encoded);
    } catch (java.io.IOException | IllegalArgumentException e) {
      throw new X509ExtensionException("Cannot decode extension " + oid, e);
    }
  }
}

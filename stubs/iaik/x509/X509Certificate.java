// Stand-in for the X.509 library's certificate: read from DER or PEM bytes and backed by the JDK's
// certificate, equal by encoding.
package iaik.x509;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class X509Certificate {

  private final java.security.cert.X509Certificate certificate_;

  public X509Certificate(byte[] encoded) throws CertificateException {
    certificate_ = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
        .generateCertificate(new ByteArrayInputStream(encoded));
  }

  /** the JDK's certificate behind this one */
  public java.security.cert.X509Certificate toJavaCertificate() {
    return certificate_;
  }

  public boolean equals(Object obj) {
    return obj instanceof X509Certificate && certificate_.equals(((X509Certificate) obj).certificate_);
  }

  public int hashCode() {
    return certificate_.hashCode();
  }

  public String toString() {
    return certificate_.getSubjectX500Principal().getName();
  }
}

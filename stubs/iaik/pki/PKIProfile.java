// Stand-in for the PKI library's profile: the trusted root certificates and the CRLs that revocation
// is checked against; revocation is checked only where the profile holds CRLs.
package iaik.pki;

import iaik.x509.X509Certificate;

import java.security.cert.X509CRL;

public class PKIProfile {

  private final X509Certificate[] trustedRoots_;

  private final X509CRL[] crls_;

  public PKIProfile(X509Certificate[] trustedRoots, X509CRL[] crls) {
    trustedRoots_ = trustedRoots;
    crls_ = crls;
  }

  public X509Certificate[] getTrustedRoots() {
    return trustedRoots_;
  }

  public X509CRL[] getCrls() {
    return crls_;
  }
}

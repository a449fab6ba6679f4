// Stand-in for the PKI library's module: links a certificate to a trusted root of the profile
// through the given certificates and validates that path with the JDK's PKIX validator, checking
// revocation against the profile's CRLs where it holds any.
package iaik.pki;

import iaik.logging.TransactionId;
import iaik.pki.pathconstruction.ConstructionResult;
import iaik.pki.pathvalidation.ValidationResult;
import iaik.pki.pathvalidation.ValidationResultInvalid;
import iaik.pki.revocation.RevocationStatus;
import iaik.pki.revocation.RevocationStatusUnknown;
import iaik.x509.X509Certificate;

import java.security.GeneralSecurityException;
import java.security.cert.CRLReason;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorException.BasicReason;
import java.security.cert.CertStore;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateRevokedException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Builds a path from the certificate to one of the profile's trusted roots by matching issuer
 * names and checking signatures, trying the roots before the given certificates and giving up on a
 * missing issuer or a loop. The JDK PKIX validator then checks that path without its root at the
 * given date, checking CRL revocation only where the profile holds CRLs. Key usage passes where it
 * is absent or where digitalSignature or nonRepudiation is set, and the parameters and transaction
 * id are ignored.
 */
public class PKIModule {

  private final PKIProfile profile_;

  PKIModule(PKIProfile profile) {
    profile_ = profile;
  }

  /**
   * Validates the certificate at the given date.
   * @param parameters further parameters, not used by this stand-in
   */
  public PKIResult validateCertificate(Date date, X509Certificate certificate, X509Certificate[] chain,
      Object parameters, TransactionId transactionId) throws PKIException {
    boolean[] keyUsage = certificate.toJavaCertificate().getKeyUsage();
    boolean keyUsageValid = keyUsage == null || keyUsage[0] || keyUsage[1];

    List path = constructPath(certificate, chain == null ? new X509Certificate[0] : chain);
    if (path == null) {
      return new PKIResult(new ConstructionResult(0), null, keyUsageValid);
    }
    return new PKIResult(new ConstructionResult(1), validatePath(path, date), keyUsageValid);
  }

  /** the path from the certificate to a trusted root, or <code>null</code> where there is none */
  private List constructPath(X509Certificate certificate, X509Certificate[] chain) {
    List path = new ArrayList();
    path.add(certificate);
    X509Certificate current = certificate;
    while (true) {
      X509Certificate root = findIssuer(current, profile_.getTrustedRoots());
      if (root != null) {
        path.add(root);
        return path;
      }
      X509Certificate issuer = findIssuer(current, chain);
      if (issuer == null || path.contains(issuer)) {
        return null;
      }
      path.add(issuer);
      current = issuer;
    }
  }

  private static X509Certificate findIssuer(X509Certificate certificate, X509Certificate[] candidates) {
    java.security.cert.X509Certificate subject = certificate.toJavaCertificate();
    for (X509Certificate candidate : candidates) {
      java.security.cert.X509Certificate issuer = candidate.toJavaCertificate();
      if (issuer.getSubjectX500Principal().equals(subject.getIssuerX500Principal())) {
        try {
          subject.verify(issuer.getPublicKey());
          return candidate;
        } catch (GeneralSecurityException e) {
          // not signed by this candidate
        }
      }
    }
    return null;
  }

  private ValidationResult validatePath(List path, Date date) throws PKIException {
    List certificates = new ArrayList();
    for (int i = 0; i < path.size() - 1; i++) {
      certificates.add(((X509Certificate) path.get(i)).toJavaCertificate());
    }
    java.security.cert.X509Certificate root = ((X509Certificate) path.get(path.size() - 1)).toJavaCertificate();
    try {
      PKIXParameters parameters = new PKIXParameters(Collections.singleton(new TrustAnchor(root, null)));
      parameters.setDate(date);
      parameters.setRevocationEnabled(profile_.getCrls().length > 0);
      parameters.addCertStore(CertStore.getInstance("Collection",
          new CollectionCertStoreParameters(Arrays.asList(profile_.getCrls()))));
      CertPathValidator.getInstance("PKIX").validate(
          CertificateFactory.getInstance("X.509").generateCertPath(certificates), parameters);
      return new ValidationResult("VALID", path);
    } catch (CertPathValidatorException e) {
      if (e.getReason() == BasicReason.EXPIRED) {
        return new ValidationResultInvalid(path, "CERTIFICATE EXPIRED", null);
      } else if (e.getReason() == BasicReason.NOT_YET_VALID) {
        return new ValidationResultInvalid(path, "CERTIFICATE NOT YET VALID", null);
      } else if (e.getReason() == BasicReason.REVOKED) {
        boolean onHold = e.getCause() instanceof CertificateRevokedException
            && ((CertificateRevokedException) e.getCause()).getRevocationReason() == CRLReason.CERTIFICATE_HOLD;
        return new ValidationResultInvalid(path, "REVOCATION",
            onHold ? new RevocationStatusUnknown("CertificateOnHold") : new RevocationStatus("Invalid"));
      } else if (e.getReason() == BasicReason.UNDETERMINED_REVOCATION_STATUS) {
        return new ValidationResultInvalid(path, "REVOCATION", new RevocationStatusUnknown("NoRevocationInformation"));
      }
      return new ValidationResultInvalid(path, "CHAINING", null);
    } catch (GeneralSecurityException e) {
      throw new PKIException("Cannot validate the certificate path", e);
    }
  }
}

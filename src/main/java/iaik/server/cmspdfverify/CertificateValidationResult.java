package iaik.server.cmspdfverify;

import java.util.List;

/**
 * An object representing the interpreted result of the validation of a signer certificate:
 * the validation code, the certificate chain and what the certificate says of its holder.
 * 
 */
public interface CertificateValidationResult {
  /** validation code indicating a trusted certificate */
  public static final Integer TRUSTED = new Integer(0);
  /** validation code indicating that no chain to a trusted root was found */
  public static final Integer UNTRUSTED_NO_TRUSTED_ROOT = new Integer(1);
  /** validation code indicating a revoked certificate */
  public static final Integer UNTRUSTED_REVOKED = new Integer(2);
  /** validation code indicating that the revocation status could not be determined */
  public static final Integer UNTRUSTED_REVOCATION_STATUS_UNKOWN = new Integer(3);
  /** validation code indicating a certificate on hold */
  public static final Integer UNTRUSTED_REVOCATION_STATUS_ON_HOLD = new Integer(4);
  /** validation code indicating a validation time outside the validity period */
  public static final Integer UNTRUSTED_OUTSIDE_VALIDITY_PERIOD = new Integer(5);

  /** returns the certificate chain, starting with the signer certificate
   *  @return the certificate chain */
  public List getCertificateChain();

  /** returns one of the validation codes of <code>CertificateValidationResult</code>
   *  @return the validation code */
  public Integer getCode();

  /** returns whether the certificate is a qualified certificate
   *  @return <code>true</code> for a qualified certificate */
  public boolean isQualified();

  /** returns whether the certificate is a public authority certificate
   *  @return <code>true</code> for a public authority certificate */
  public boolean isPublicAuthority();

  /** returns the public authority ID or <code>null</code>
   *  @return the public authority ID or <code>null</code> */
  public String getPublicAuthorityId();
}

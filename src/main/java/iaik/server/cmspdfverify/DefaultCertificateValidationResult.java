package iaik.server.cmspdfverify;

import iaik.servertools.Constants;

import java.util.List;

/**
 * The interpreted result of the validation of a signer certificate.
 * 
 */
public class DefaultCertificateValidationResult implements CertificateValidationResult {

  /** the certificate chain, starting with the signer certificate */
  protected List certificateChain_;
  /** one of the validation codes of <code>CertificateValidationResult</code> */
  protected Integer code_;
  /** whether the certificate is a qualified certificate */
  protected boolean qualified_;
  /** whether the certificate is a public authority certificate */
  protected boolean publicAuthority_;
  /** the public authority ID or <code>null</code> */
  protected String publicAuthorityId_;

  public DefaultCertificateValidationResult(List certificateChain, Integer code, boolean qualified,
                                            boolean publicAuthority, String publicAuthorityId) {
    certificateChain_ = certificateChain;
    code_ = code;
    qualified_ = qualified;
    publicAuthority_ = publicAuthority;
    publicAuthorityId_ = publicAuthorityId;
  }

  public List getCertificateChain() {
    return certificateChain_;
  }

  public Integer getCode() {
    return code_;
  }

  public boolean isQualified() {
    return qualified_;
  }

  public boolean isPublicAuthority() {
    return publicAuthority_;
  }

  public String getPublicAuthorityId() {
    return publicAuthorityId_;
  }

  /** 
   * Returns a nice String representation of this object for debugging purposes
   * @return the String representation.
   **/
  public String toString() {
    StringBuffer ret = new StringBuffer(256);
    ret.append("certificate validation code: ");
    ret.append(code_);
    ret.append(Constants.LINE_SEPARATOR);
    ret.append("certificate chain: ");
    ret.append(certificateChain_);
    ret.append(Constants.LINE_SEPARATOR);
    ret.append("qualified certificate: ");
    ret.append(qualified_);
    ret.append(Constants.LINE_SEPARATOR);
    ret.append("public authority: ");
    ret.append(publicAuthority_);
    if (publicAuthorityId_ != null) {
      ret.append(" (");
      ret.append(publicAuthorityId_);
      ret.append(")");
    }
    return ret.toString();
  }
}

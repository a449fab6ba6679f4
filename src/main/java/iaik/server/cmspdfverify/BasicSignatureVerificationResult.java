package iaik.server.cmspdfverify;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * An object representing the result of a particular signature verification.
 * It's main responsibility is the validation of the actual signature value against
 * the certificate. The result of a certificate validation (CertificateValidationResult)
 * for the signers certificate is available too.
 * 
 */
public interface BasicSignatureVerificationResult {
  /** verification code indicating a valid signature */
  public static final Integer CODE_SIGNATURE_VALID = new Integer(0);
  /** verification code indicating a invalid signature  */
  public static final Integer CODE_SIGNATURE_INVALID = new Integer(1);
  /** verification code indicating an unknown signature type  */
  public static final Integer CODE_UNKOWN_SIGNATURE_TYPE = new Integer(2);
  /** complete verification code set */
  public static final Set ALL = 
            new HashSet(Arrays.asList(new Integer[]{
                  CODE_SIGNATURE_VALID,
                  CODE_SIGNATURE_INVALID,
                  CODE_UNKOWN_SIGNATURE_TYPE
                  }));
  

  /** returns the CertificateValidationResult or <code>null</code>.
   *  @return the result or <code>null</code>.
   */
  public CertificateValidationResult getCertificateValidationResult();
  
  /** returns the claimed signing time or <code>null</code>.
   *  @return the signing time or <code>null</code> */
  public Date getSigningTime();
  
  /** returns the name of the signature algorithm or <code>null</code>.
   *  @return the name of the signature algorithm or <code>null</code>
   */
  public String getSignatureAlgorithmName();
  
  /** returns one of the verification codes of <code>BasicSignatureVerificationResult</code>
   *  @return SIGNATURE_VALID, SIGNATURE_INVALID, or  UNKOWN_SIGNATURE_TYPE
   */
  public Integer getSignatureValueVerificationCode();
  
  /** sets the result of the certificate validation of the signer certificate
   *  @param certificateValidationResult the result of the certificate validation */
  public void setCertificateValidationResult(CertificateValidationResult certificateValidationResult);
  
  /** sets the name of the signature algorithm used to sign the data
   *  @param signatureAlgorithmName the name of the signature algorithm
   */
  public void setSignatureAlgorithmName(String signatureAlgorithmName);
  
  /** sets the value verification code
   *  @param signatureValueVerificationCode the value verification code
   */
  public void setSignatureValueVerificationCode(Integer signatureValueVerificationCode);
  
  /** sets the signing time
   *  @param signingTime the signing time
   */
  public void setSigningTime(Date signingTime);
  
  /**
   * Get the error message.
   * 
   *  @return the error message or <code>null</code>, if no error happened
   *  
  */
  public String getError();
  
  
  /**
   * Set the error message.
   *  @param error the error which happened
    */
  public void setError(String error);

}

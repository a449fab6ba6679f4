package iaik.server.cmspdfverify;

import iaik.servertools.Constants;

import java.util.Date;

/**
 * An object representing the result of an specific signature verification.
 * It's main responsibility is the validation of the actual signature value against
 * the certificate. The result of a certificate validation (CertificateValidationResult)
 * for the signers certificate is available too.
 * 
 * 
 * 
 */
public abstract class BasicSignatureVerificationResultImplementation 
           implements BasicSignatureVerificationResult {
 
  /** the error, if not <code>null</code>, an error occured during the signature validation */
  protected String error_;
  /** the CertificateValidationResult or <code>null</code> */
  protected CertificateValidationResult certificateValidationResult_;
  /** the claimed signing time or <code>null</code> */
  protected Date signingTime_;
  /** the name of the signature algorithm or <code>null</code> */
  protected String signatureAlgorithmName_;
  /** one of the verification codes of <code>BasicSignatureVerificationResult</code> */
  protected Integer signatureValueVerificationCode_;
  
  /** delimiter line for string output in the long form */
  public static final String DATA_DELIMITER_LINE = 
    "................................................................................";
  /** delimiter line for string output in the long form between elements */
  public static final String ELEMENT_DELIMITER_LINE = 
    "--------------------------------------------------------------------------------";
  
  
  /** returns the CertificateValidationResult or <code>null</code> */
  public CertificateValidationResult getCertificateValidationResult() {
    return certificateValidationResult_;
  }
  
  /** returns the claimed signing time or <code>null</code> */
  public Date getSigningTime() {
    return signingTime_;
  }
  
  /** returns the name of the signature algorithm or <code>null</code> */
  public String getSignatureAlgorithmName() {
    return signatureAlgorithmName_;
  }
  
  /** returns one of the verification codes of <code>BasicSignatureVerificationResult</code> */
  public Integer getSignatureValueVerificationCode() {
    return signatureValueVerificationCode_;
  }
  
  /**
   * Get the error message.
   * @param language the language (ignored)
   * @return the error message or <code>null</code>, if no error happened
   * @deprecated use {@link #getError()}
  */
  @Deprecated
  public String getError(String language) {
     return error_;
  }
  
  /**
   * Get the error message.
   * 
   * @return the error message or <code>null</code>, if no error happened
   *  
  */
  public String getError() {
    return error_;
  }
  
  /**
   * Set the error message.
   *  @param error the error which happened
    */
  public void setError(String error) {
      // Recording an error always marks the signature value invalid, even when the error is null.
      // A later call to setSignatureValueVerificationCode overrides this, so set the error last if
      // the invalid code has to stick.
      signatureValueVerificationCode_ = CODE_SIGNATURE_INVALID;
      error_ = error;
  }
  
  /** sets the result of the certificate validation of the signer certificate */
  public void setCertificateValidationResult(CertificateValidationResult certificateValidationResult) {
    certificateValidationResult_ = certificateValidationResult;
  }
  
  /** sets the name of the signature algorithm used to sign the data */
  public void setSignatureAlgorithmName(String signatureAlgorithmName) {
    signatureAlgorithmName_ = signatureAlgorithmName;
  }
  
  /** sets the value verification code */
  public void setSignatureValueVerificationCode(Integer signatureValueVerificationCode) {
    signatureValueVerificationCode_ = signatureValueVerificationCode;
  }
  
  /** sets the signing time */
  public void setSigningTime(Date signingTime) {
    signingTime_ = signingTime;
  }
  
  
 
  /** 
   * Returns a nice String representation of this object for debugging purposes
   * @return the String representation.
   **/
  public String toString() {
    // An error hides every other field: once it is set, none of the certificate result, signing
    // time, algorithm or code is printed.
    if (error_ != null) {
       return "Error validating the signature (" +error_+ ")";
    }
    
    // Null fields are left out, so an object with nothing set yields an empty string.
    StringBuffer ret = new StringBuffer(256);
    if (certificateValidationResult_ != null){
      ret.append("certificate validation result:");
      ret.append(Constants.LINE_SEPARATOR);
      ret.append(DATA_DELIMITER_LINE);
      ret.append(Constants.LINE_SEPARATOR);
      ret.append(certificateValidationResult_.toString());
      ret.append(Constants.LINE_SEPARATOR);
      ret.append(DATA_DELIMITER_LINE);
      ret.append(Constants.LINE_SEPARATOR);
    }
    if (signingTime_ != null) {
      ret.append("signing time: ");
      ret.append(signingTime_);
      ret.append(Constants.LINE_SEPARATOR);
    }
    if (signatureAlgorithmName_ != null) {
      ret.append("signature algorithm name: ");
      ret.append(signatureAlgorithmName_);
      ret.append(Constants.LINE_SEPARATOR);
    }
    if (signatureValueVerificationCode_ != null) {
      ret.append("signature value verification code: ");
      ret.append(signatureValueVerificationCode_);
      ret.append(" - ");
      String verificationCodeText = "";
      // The case labels repeat the values of CODE_SIGNATURE_VALID (0), CODE_SIGNATURE_INVALID (1)
      // and CODE_UNKOWN_SIGNATURE_TYPE (2). Changing a constant without changing its case here
      // makes it print the default text.
      switch (signatureValueVerificationCode_.intValue()) {
        case 0: verificationCodeText = "signature valid";break;
        case 1: verificationCodeText = "signature value INVALID";break;
        case 2: verificationCodeText = "unknown subfilter";break;
        default: verificationCodeText = "unknwon";
      }
      // Unlike the entries above, the code line ends without a line separator.
      ret.append(verificationCodeText);
    }
    return ret.toString();
  }
  
  
}

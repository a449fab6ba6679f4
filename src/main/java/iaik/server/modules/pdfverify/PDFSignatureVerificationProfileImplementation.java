/*
 * Pairs a fixed certificate validation profile with an AdES target level that starts as "B-LTA"
 * and can be replaced later through setTargetLevel.
 */
package iaik.server.modules.pdfverify;

import iaik.pki.PKIProfile;

public class PDFSignatureVerificationProfileImplementation implements
    PDFSignatureVerificationProfile
{

  /**
   * This field has package visibility, so other code in the same package can change it without the
   * setter.
   */
  String targetLevel_ = "B-LTA"; // TODO use enum?

  private PKIProfile pkiProfile_;

  public PDFSignatureVerificationProfileImplementation(PKIProfile pkiProfile)
  {
    pkiProfile_ = pkiProfile;
  }

  @Override
  public PKIProfile getCertificateValidationProfile()
  {
    return pkiProfile_;
  }

  public void setTargetLevel(String targetLevel)
  {
    targetLevel_ = targetLevel;
  }

  @Override
  public String getTargetLevel()
  {
    return targetLevel_;
  }

}

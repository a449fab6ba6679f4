package iaik.server.modules.xmlverify;

import iaik.server.modules.AdESVerificationResult;

/**
 * The result of the verification of XAdES properties.
 */
public interface XAdESPropertyVerificationResult extends AdESVerificationResult {

  /** returns "VALID", "INVALID" or "INCOMPLETE" */
  public String getStatus();
}

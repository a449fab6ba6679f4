package iaik.server.modules;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the AdES verification results: maps the result strings of the validation libraries to
 * the result codes.
 */
public abstract class AdESVerificationResultImpl implements AdESVerificationResult {

  /** maps "VALID", "INVALID" and "INCOMPLETE" to the result codes */
  protected static Map stringToCodeMap_ = new HashMap();

  static {
    stringToCodeMap_.put("VALID", VALID);
    stringToCodeMap_.put("INVALID", INVALID);
    stringToCodeMap_.put("INCOMPLETE", INCOMPLETE);
  }
}

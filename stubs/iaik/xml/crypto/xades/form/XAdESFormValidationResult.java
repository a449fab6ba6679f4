// Stand-in for the XAdES library's result of a form (level) validation: the members that the
// xmlverify results read.
package iaik.xml.crypto.xades.form;

import java.util.List;

public interface XAdESFormValidationResult {

  /** "VALID", "INVALID" or "INCOMPLETE" */
  public String getResultCode();

  public String getResultName();

  public XAdESFormValidationResult getFormSubResultByName(String name);

  /** the XAdESPropertyValidationResults of that name */
  public List getPropertyResultByName(String name);
}

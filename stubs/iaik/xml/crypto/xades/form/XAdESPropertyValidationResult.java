// Stand-in for the XAdES library's result of a property validation: the members that the xmlverify
// results read.
package iaik.xml.crypto.xades.form;

public interface XAdESPropertyValidationResult {

  /** "VALID", "INVALID" or "INCOMPLETE" */
  public String getResultCode();

  public String getResultName();

  public String getInfo();
}

/*
 * Checks how several property validation results combine into one status. An INVALID property
 * decides the result even when INCOMPLETE properties come both before and after it.
 */
package iaik.server.modules.xmlverify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import iaik.server.modules.AdESVerificationResult;
import iaik.xml.crypto.xades.form.XAdESPropertyValidationResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class XAdESPropertyVerificationResultTest {

  /**
   * Builds a property result whose code and info are both the given string and whose name is
   * always SigningTime.
   */
  private static XAdESPropertyValidationResult property(String code) {
    return new XAdESPropertyValidationResult() {
      public String getResultCode() { return code; }
      public String getResultName() { return "SigningTime"; }
      public String getInfo() { return code; }
    };
  }

  @Test
  void invalidPropertyOutranksAnEarlierIncompleteOne() {
    List properties = new ArrayList();
    properties.add(property("INCOMPLETE"));
    properties.add(property("INVALID"));
    properties.add(property("INCOMPLETE"));
    XAdESPropertyVerificationResultImplementation result =
        new XAdESPropertyVerificationResultImplementation(properties);
    assertEquals("INVALID", result.getStatus());
    // The combined INVALID status maps to AdESVerificationResult.INVALID.
    assertEquals(AdESVerificationResult.INVALID, result.getResultCode());
  }
}

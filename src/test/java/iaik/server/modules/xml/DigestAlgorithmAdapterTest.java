/*
 * Checks the mapping both ways between Java digest names and XML digest URIs. A URI or name
 * without a mapping gives null instead of an exception.
 */
package iaik.server.modules.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class DigestAlgorithmAdapterTest {

  @Test
  void mapsDigestNamesAndUrisBothWays() {
    assertEquals("SHA-256", DigestAlgorithmAdapter.getAlgorithmName("http://www.w3.org/2001/04/xmlenc#sha256"));
    assertEquals("http://www.w3.org/2007/05/xmldsig-more#whirlpool", DigestAlgorithmAdapter.getAlgorithmURI("WHIRLPOOL"));
    assertNull(DigestAlgorithmAdapter.getAlgorithmName("http://www.w3.org/2001/04/xmlenc#sha3"));
    assertNull(DigestAlgorithmAdapter.getAlgorithmURI("SHA3-256"));
  }
}

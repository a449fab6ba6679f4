// Stand-in for the CMS library's algorithm identifiers: the ECDSA and plain-ECDSA signature algorithms.
package iaik.cms;

import iaik.asn1.structures.AlgorithmID;

public class CMSAlgorithmID extends AlgorithmID {

  public static final AlgorithmID ecdsa_With_SHA224 = new CMSAlgorithmID("1.2.840.10045.4.3.1", "ecdsa-with-SHA224");
  public static final AlgorithmID ecdsa_With_SHA256 = new CMSAlgorithmID("1.2.840.10045.4.3.2", "ecdsa-with-SHA256");
  public static final AlgorithmID ecdsa_With_SHA384 = new CMSAlgorithmID("1.2.840.10045.4.3.3", "ecdsa-with-SHA384");
  public static final AlgorithmID ecdsa_With_SHA512 = new CMSAlgorithmID("1.2.840.10045.4.3.4", "ecdsa-with-SHA512");

  public static final AlgorithmID ecdsa_plain_With_SHA1 = new CMSAlgorithmID("0.4.0.127.0.7.1.1.4.1.1", "ecdsa-plain-SHA1");
  public static final AlgorithmID ecdsa_plain_With_SHA224 = new CMSAlgorithmID("0.4.0.127.0.7.1.1.4.1.2", "ecdsa-plain-SHA224");
  public static final AlgorithmID ecdsa_plain_With_SHA256 = new CMSAlgorithmID("0.4.0.127.0.7.1.1.4.1.3", "ecdsa-plain-SHA256");
  public static final AlgorithmID ecdsa_plain_With_SHA384 = new CMSAlgorithmID("0.4.0.127.0.7.1.1.4.1.4", "ecdsa-plain-SHA384");
  public static final AlgorithmID ecdsa_plain_With_SHA512 = new CMSAlgorithmID("0.4.0.127.0.7.1.1.4.1.5", "ecdsa-plain-SHA512");
  public static final AlgorithmID ecdsa_plain_With_RIPEMD160 = new CMSAlgorithmID("0.4.0.127.0.7.1.1.4.1.6", "ecdsa-plain-RIPEMD160");

  private CMSAlgorithmID(String oid, String name) {
    super(oid, name);
  }
}

// Stand-in for the ASN.1 library's algorithm identifier: an OID and a name, equal by OID.
package iaik.asn1.structures;

/**
 * This stub keeps only an OID and a name, without the algorithm parameters that the library's
 * AlgorithmID also carries.
 */
public class AlgorithmID {

  public static final AlgorithmID sha = new AlgorithmID("1.3.14.3.2.18", "SHA");
  public static final AlgorithmID sha1 = new AlgorithmID("1.3.14.3.2.26", "SHA-1");
  public static final AlgorithmID sha224 = new AlgorithmID("2.16.840.1.101.3.4.2.4", "SHA-224");
  public static final AlgorithmID sha256 = new AlgorithmID("2.16.840.1.101.3.4.2.1", "SHA-256");
  public static final AlgorithmID sha384 = new AlgorithmID("2.16.840.1.101.3.4.2.2", "SHA-384");
  public static final AlgorithmID sha512 = new AlgorithmID("2.16.840.1.101.3.4.2.3", "SHA-512");
  public static final AlgorithmID md2 = new AlgorithmID("1.2.840.113549.2.2", "MD2");
  public static final AlgorithmID md5 = new AlgorithmID("1.2.840.113549.2.5", "MD5");
  public static final AlgorithmID ripeMd128 = new AlgorithmID("1.3.36.3.2.2", "RIPEMD128");
  public static final AlgorithmID ripeMd160 = new AlgorithmID("1.3.36.3.2.1", "RIPEMD160");
  public static final AlgorithmID whirlpool = new AlgorithmID("1.0.10118.3.0.55", "WHIRLPOOL");

  public static final AlgorithmID rsaEncryption = new AlgorithmID("1.2.840.113549.1.1.1", "rsaEncryption");
  public static final AlgorithmID rsa = new AlgorithmID("2.5.8.1.1", "RSA");
  public static final AlgorithmID md2WithRSAEncryption = new AlgorithmID("1.2.840.113549.1.1.2", "md2WithRSAEncryption");
  public static final AlgorithmID md5WithRSAEncryption = new AlgorithmID("1.2.840.113549.1.1.4", "md5WithRSAEncryption");
  public static final AlgorithmID sha1WithRSAEncryption = new AlgorithmID("1.2.840.113549.1.1.5", "sha1WithRSAEncryption");
  public static final AlgorithmID sha1WithRSAEncryption_ = new AlgorithmID("1.3.14.3.2.29", "sha1WithRSASignature");
  public static final AlgorithmID rsassaPss = new AlgorithmID("1.2.840.113549.1.1.10", "RSASSA-PSS");
  public static final AlgorithmID sha256WithRSAEncryption = new AlgorithmID("1.2.840.113549.1.1.11", "sha256WithRSAEncryption");
  public static final AlgorithmID sha384WithRSAEncryption = new AlgorithmID("1.2.840.113549.1.1.12", "sha384WithRSAEncryption");
  public static final AlgorithmID sha512WithRSAEncryption = new AlgorithmID("1.2.840.113549.1.1.13", "sha512WithRSAEncryption");
  public static final AlgorithmID sha224WithRSAEncryption = new AlgorithmID("1.2.840.113549.1.1.14", "sha224WithRSAEncryption");
  public static final AlgorithmID rsaSignatureWithRipemd160 = new AlgorithmID("1.3.36.3.3.1.2", "rsaSignatureWithRipemd160");
  public static final AlgorithmID rsaSignatureWithRipemd128 = new AlgorithmID("1.3.36.3.3.1.3", "rsaSignatureWithRipemd128");

  public static final AlgorithmID dsaWithSHA = new AlgorithmID("1.3.14.3.2.13", "dsaWithSHA");
  public static final AlgorithmID dsaWithSHA1 = new AlgorithmID("1.3.14.3.2.27", "dsaWithSHA1");
  public static final AlgorithmID dsa_With_SHA1 = new AlgorithmID("1.2.840.10040.4.3", "dsa-with-SHA1");

  public static final AlgorithmID ecdsa = new AlgorithmID("1.2.840.10045.2.1", "ECDSA");
  public static final AlgorithmID ecdsa_With_SHA1 = new AlgorithmID("1.2.840.10045.4.1", "ecdsa-with-SHA1");

  private final String oid_;

  private final String name_;

  public AlgorithmID(String oid, String name) {
    oid_ = oid;
    name_ = name;
  }

  public boolean equals(Object obj) {
    return obj instanceof AlgorithmID && oid_.equals(((AlgorithmID) obj).oid_);
  }

  public int hashCode() {
    return oid_.hashCode();
  }

  public String toString() {
    return name_ != null ? name_ : oid_;
  }
}

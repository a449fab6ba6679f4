/*
 * Translates between XML Signature digest algorithm URIs and short digest names, in both
 * directions, using two static tables filled once when the class loads. getAlgorithmName looks up
 * a URI in the forward table, and getAlgorithmURI looks up a name in the reverse table.
 */
package iaik.server.modules.xml;

import iaik.servertools.CollectionUtils;

import java.util.Hashtable;
import java.util.Map;

public class DigestAlgorithmAdapter {

	protected static Map digestAlgorithmNamesMap_;
	protected static Map digestAlgorithmURIMap_;

	static {
		digestAlgorithmNamesMap_ = new Hashtable(10);
		digestAlgorithmNamesMap_.put("http://www.w3.org/2000/09/xmldsig#sha1"         , "SHA-1");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2001/04/xmldsig-more#sha224"  , "SHA-224");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2001/04/xmlenc#sha256"        , "SHA-256");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2001/04/xmldsig-more#sha384"  , "SHA-384");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2001/04/xmlenc#sha512"        , "SHA-512");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2001/04/xmldsig-more#md5"     , "MD5");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2001/04/xmldsig-more#md2"     , "MD2");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2000/09/xmldsig-more#ripemd128", "RIPEMD128");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2001/04/xmlenc#ripemd160"     , "RIPEMD160");
		digestAlgorithmNamesMap_.put("http://www.w3.org/2007/05/xmldsig-more#whirlpool","WHIRLPOOL");

		// The reverse table is built from the forward table only after the forward table is
		// complete. Any entry added below this line would never reach getAlgorithmURI.
		digestAlgorithmURIMap_ = CollectionUtils.invert(digestAlgorithmNamesMap_);
	}

	/**
	 * The lookup is exact and case-sensitive. For example, the xmlenc sha256 URI gives SHA-256 and
	 * an unlisted URI gives null. A null URI throws NullPointerException, because Hashtable
	 * rejects null keys.
	 */
	public static String getAlgorithmName(String digestAlgorithmURI) {
		return (String)digestAlgorithmNamesMap_.get(digestAlgorithmURI);
	}
	
	public static String getAlgorithmURI(String digestAlgorithmName) {
		return (String)digestAlgorithmURIMap_.get(digestAlgorithmName);
	}

}

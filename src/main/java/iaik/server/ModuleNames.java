package iaik.server;

import iaik.pki.utils.Constants;

/**
 * This class represents the names of the Server modules
 * available.
 *
 */
public interface ModuleNames {
    /** The common module */
    public static final String COMMON = "common";
    /** The pki module */
    public static final String PKI = Constants.MODULE_NAME;

    /** The crypto module */
    public static final String CRYPTO = "crypto";
    /** The key module */
    public static final String KEY = "key";
    /** The XML signing module */
    public static final String XML_SIGN = "xml_sign";
    /** The XML verifying module */
    public static final String XML_VERIFY = "xml_verify";
    /** The CMS signing module */
    public static final String CMS_SIGN = "cms_sign";
    /** The CMS verifying module */
    public static final String CMS_VERIFY = "cms_verify";

}

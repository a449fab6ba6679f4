/*
 * Validates a CMS signer certificate and keeps a lookup table that turns a (digest algorithm,
 * signature algorithm) pair into a Java-style signature algorithm name. The table is a public
 * static Hashtable, filled once by the static initializer and shared by every caller.
 * verifyCertificate gets a PKI module for the given profile and validates the signer certificate
 * against every additional certificate except the first. It then hands the PKIResult, or null if
 * validation threw, to buildResult. buildResult reads the qualified and public-authority markers
 * and maps the PKI outcome and its failure reason to a CertificateValidationResult code. It
 * returns that code together with a certificate chain that has at least one entry.
 */
package iaik.server.cmspdfverify;

import iaik.asn1.structures.AlgorithmID;
import iaik.cms.CMSAlgorithmID;
import iaik.logging.Log;
import iaik.logging.TransactionId;
import iaik.pki.PKIException;
import iaik.pki.PKIFactory;
import iaik.pki.PKIModule;
import iaik.pki.PKIProfile;
import iaik.pki.PKIResult;
import iaik.pki.pathconstruction.ConstructionResult;
import iaik.pki.pathvalidation.ValidationResult;
import iaik.pki.pathvalidation.ValidationResultInvalid;
import iaik.pki.revocation.RevocationStatus;
import iaik.pki.revocation.RevocationStatusUnknown;
import iaik.server.modules.cmsverify.ConfigurationException;
import iaik.servertools.CertificateUtils;
import iaik.x509.X509Certificate;
import iaik.x509.X509ExtensionException;

import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class contains useful methods for CMS signature verification
 * 
 */
public final class CMSVerifyUtils {
    /**
     * Used only as the prefix of the ConfigurationException code, so a PKI module setup failure
     * carries the code "UtilVerify:1".
     */
    private static final String CLASS_NAME = "UtilVerify";

    /** This map maps the most common signature algorithms identified by a
     *  digest algorithm and a signature algorithm component (as a list) to a comprehensive
     *  (Java-crypto likewise) name of the signature algorithm.
     *  RSA, RSASSA-PSS (MGF1), DSA, ECDSA and plain ECDSA variants are included.
     */
    public static Hashtable algorithmNamesMap_ = new Hashtable(45);


    /** the keyusage for digitalSignature */
    protected final static boolean[] DIGITAL_SIGNATURE_KEY_USAGE = {
        true, false, false, false, false, false, false, false, false
    };


    static {
        // Each key is a two-element List with the digest first and the signature algorithm second.
        // List equality compares elements in order, so a lookup must build its key in the same
        // order. For example, Arrays.asList(sha256, rsaEncryption) finds "SHA256withRSA", and the
        // reversed list finds nothing.
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                                                                 AlgorithmID.rsaEncryption }), "SHA1withRSA");
        // Several signature identifiers map to one name for the same digest. The generic RSA ids
        // (rsaEncryption, rsa) and the combined id (sha1WithRSAEncryption and its underscore
        // variant) all resolve to "SHA1withRSA".
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                                                                 AlgorithmID.sha1WithRSAEncryption }), "SHA1withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                                                                 AlgorithmID.sha1WithRSAEncryption_ }), "SHA1withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                                                                 AlgorithmID.rsa }), "SHA1withRSA");

        // The SHA-2 RSA groups follow the same pattern, with three keys each: rsaEncryption, rsa,
        // and the digest-specific combined id.
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha224,
                                                                 AlgorithmID.rsaEncryption }), "SHA224withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha224,
                                                                 AlgorithmID.rsa }), "SHA224withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha224,
                                                                 AlgorithmID.sha224WithRSAEncryption }), "SHA224withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha256,
                                                                 AlgorithmID.rsaEncryption }), "SHA256withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha256,
                                                                 AlgorithmID.rsa }), "SHA256withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha256,
                                                                 AlgorithmID.sha256WithRSAEncryption }), "SHA256withRSA");

        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha384,
                                                                 AlgorithmID.rsaEncryption }), "SHA384withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha384,
                                                                 AlgorithmID.rsa }), "SHA384withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha384,
                                                                 AlgorithmID.sha384WithRSAEncryption }), "SHA384withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha512,
                                                                 AlgorithmID.rsaEncryption }), "SHA512withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha512,
                                                                 AlgorithmID.rsa }), "SHA512withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha512,
                                                                 AlgorithmID.sha512WithRSAEncryption }), "SHA512withRSA");

        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.md5,
                AlgorithmID.rsaEncryption }), "MD5withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.md5,
                AlgorithmID.rsa }), "MD5withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.md5,
                AlgorithmID.md5WithRSAEncryption }), "MD5withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.md2,
                AlgorithmID.rsaEncryption }), "MD2withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.md2,
                AlgorithmID.rsa }), "MD2withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.md2,
                AlgorithmID.md2WithRSAEncryption }), "MD2withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd128,
                AlgorithmID.rsaEncryption }), "RIPEMD128withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd128,
                AlgorithmID.rsa }), "RIPEMD128withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd128,
                AlgorithmID.rsaSignatureWithRipemd128 }), "RIPEMD128withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd160,
                AlgorithmID.rsaEncryption }), "RIPEMD160withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd160,
                AlgorithmID.rsa }), "RIPEMD160withRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd160,
                AlgorithmID.rsaSignatureWithRipemd160 }), "RIPEMD160withRSA");
        // Whirlpool has only the two generic RSA keys; no combined Whirlpool signature identifier
        // is registered.
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.whirlpool,
                AlgorithmID.rsaEncryption }), "WHIRLPOOLwithRSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.whirlpool,
                AlgorithmID.rsa }), "WHIRLPOOLwithRSA");

        // RSASSA-PSS (all member of RSA family)
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                AlgorithmID.rsassaPss }), "SHA1withRSAandMGF1");
        // Only the PSS group also accepts AlgorithmID.sha as the digest. Pairing sha with
        // rsaEncryption, for example, is not a key, so that lookup returns null.
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha,
                AlgorithmID.rsassaPss }), "SHA1withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha224,
                AlgorithmID.rsassaPss }), "SHA224withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha256,
                AlgorithmID.rsassaPss }), "SHA256withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha384,
                AlgorithmID.rsassaPss }), "SHA384withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha512,
                AlgorithmID.rsassaPss }), "SHA512withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.md5,
                AlgorithmID.rsassaPss }), "MD5withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.md2,
                AlgorithmID.rsassaPss }), "MD2withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd128,
                AlgorithmID.rsassaPss }), "RIPEMD128withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd160,
                AlgorithmID.rsassaPss }), "RIPEMD160withRSAandMGF1");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.whirlpool,
                AlgorithmID.rsassaPss }), "WHIRLPOOLwithRSAandMGF1");

        //DSA
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                AlgorithmID.dsaWithSHA }), "SHA1withDSA");
        // The three DSA identifiers are registered only with SHA-1. A DSA key with any other
        // digest is absent and yields null.
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                AlgorithmID.dsaWithSHA1 }), "SHA1withDSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                AlgorithmID.dsa_With_SHA1 }), "SHA1withDSA");

        //ECDSA
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                AlgorithmID.ecdsa }), "SHA1withECDSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                AlgorithmID.ecdsa_With_SHA1 }), "SHA1withECDSA");
        // The SHA-2 ECDSA signature identifiers come from CMSAlgorithmID rather than AlgorithmID.
        // Only the SHA-1 ECDSA pair uses AlgorithmID for both parts.
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha224,
                CMSAlgorithmID.ecdsa_With_SHA224 }), "SHA224withECDSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha256,
                CMSAlgorithmID.ecdsa_With_SHA256 }), "SHA256withECDSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha384,
                CMSAlgorithmID.ecdsa_With_SHA384 }), "SHA384withECDSA");
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha512,
                CMSAlgorithmID.ecdsa_With_SHA512 }), "SHA512withECDSA");


        //"plain" ECDSA with RIPEMD160
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.ripeMd160,
                CMSAlgorithmID.ecdsa_plain_With_RIPEMD160 }), "RIPEMD160withECDSAPlain");

        // The "plain" ECDSA variants get their own names with the suffix "Plain", so they stay
        // distinct from the ECDSA entries that use the same digest.
        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha1,
                CMSAlgorithmID.ecdsa_plain_With_SHA1 }), "SHA1withECDSAPlain");

        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha224,
                CMSAlgorithmID.ecdsa_plain_With_SHA224 }), "SHA224withECDSAPlain");

        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha256,
                CMSAlgorithmID.ecdsa_plain_With_SHA256 }), "SHA256withECDSAPlain");

        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha384,
                CMSAlgorithmID.ecdsa_plain_With_SHA384 }), "SHA384withECDSAPlain");

        algorithmNamesMap_.put(Arrays.asList(new AlgorithmID[] { AlgorithmID.sha512,
                CMSAlgorithmID.ecdsa_plain_With_SHA512 }), "SHA512withECDSAPlain");

    }

    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private CMSVerifyUtils() { // take care, the object is not instantiated
    }


    // --------------------------- AlgorithmNamesMap
    /**
     * Returns the AlgorithmNameMap
     * @return the map
     * @see #algorithmNamesMap_
     */
    public static Hashtable getAlgorithmNamesMap() {
        // Returns the shared static table itself, not a copy. Anything a caller puts into or
        // removes from it changes every later lookup in the process.
        return algorithmNamesMap_;
    }
    
    /** validates the signer certificate; the first of the additional certificates is skipped.
     * @param signerCertificate the signer certificate
     * @param additionalCertificates further certificates or <code>null</code>
     * @param time the validation time
     * @param pkiProfile the PKI profile
     * @param log the logging object or <code>null</code>
     * @param transactionId the transaction Id
     * @return the interpreted verification result
     */
    public static CertificateValidationResult verifyCertificate(X509Certificate signerCertificate,
            X509Certificate[] additionalCertificates,
            Date time, PKIProfile pkiProfile, Log log, TransactionId transactionId) {
        
        // The module is chosen by the PKI profile, so the profile decides which trust settings and
        // revocation settings the validation below uses.
        PKIModule pkiModule;
        try {
            pkiModule = PKIFactory.getInstance().getPKIModule(pkiProfile);
        } catch(PKIException e) {
            String errorMessage = "Could not instantiate PKI module.";
            if (log != null) {
               log.error(transactionId, errorMessage, e);
            }
            // The method declares no checked exceptions, so ConfigurationException is unchecked. A
            // module that cannot be created aborts the call instead of yielding an untrusted
            // result.
            throw new ConfigurationException(errorMessage, e, CLASS_NAME + ":1");
        }
        
        PKIResult pkiResult;
        try {
            // chainCerts stays null when no additional certificates are given. Otherwise it is a
            // copy of them without index 0. For example, [a, b, c] becomes [b, c], and a
            // one-element array becomes an empty array.
            X509Certificate[] chainCerts = null;
            if (additionalCertificates != null){
              int numCerts = additionalCertificates.length;
              // Math.max keeps the size at 0 for an empty input array. Without it, length 0 would
              // give size -1 and the allocation would throw NegativeArraySizeException.
              chainCerts = new X509Certificate[Math.max(numCerts - 1, 0)];
              for (int i=1; i<numCerts; i++) {
                 chainCerts[i-1] = additionalCertificates[i];
              }
            }
            
            // The certificate is validated as of the caller's time, not the current time.
            pkiResult = pkiModule.validateCertificate(time, signerCertificate, 
                                                      chainCerts, 
                                                      null, 
                                                      transactionId);
        } catch (PKIException e) {
            // A validation failure is logged and swallowed, not rethrown. The null result leads
            // buildResult to report UNTRUSTED_NO_TRUSTED_ROOT with a chain made of the signer
            // certificate alone.
            pkiResult = null;
             
            String errorMessage = "Error validating signer certificate.";
            if (log != null) {
               log.error(transactionId, errorMessage, e);
            }
        }
            
        return buildResult(signerCertificate, pkiResult, log, transactionId);
    }

  
    /** evaluates the result.
     * @param signerCertificate the signer certificate used for signature verification
     * @param pkiResult the result of the certificate validation or <code>null</code>
     * @param log the logging object for logging
     * @param transactionId the transaction Id
     * @return the interpreted verification result
     */
    public static CertificateValidationResult buildResult(X509Certificate signerCertificate, 
                                                          PKIResult pkiResult,
                                                          Log log, TransactionId transactionId) {
        // Stays null unless a validation result supplies a chain; it is filled with the signer
        // certificate just before returning.
        List certChain = null;
        
        // check whether the signer certificate is a qualified certificate
        boolean qualified;
        try {
            // An extension that cannot be parsed downgrades the flag to false instead of aborting,
            // so the result is still built.
            qualified = CertificateUtils.isQualifiedCertificate(signerCertificate);
        } catch(X509ExtensionException e) {
            if (log != null) {
               log.error(transactionId, "Could not check, if signer certificate is a qualified certificate.", e);
            }
            qualified = false;
        }
        boolean publicAuthority;
        try {
           publicAuthority = CertificateUtils.isPublicAuthorityCertificate(signerCertificate);
        } catch(X509ExtensionException e) {
           if (log != null) {
              log.error(transactionId, "Could not check, if signer certificate is an public authority certificate.", e);
           }
           publicAuthority = false;
        }
        String publicAuthorityId;
        // The public authority ID is read only for public authority certificates. For any other
        // certificate, or when reading the ID fails, it is null.
        if (publicAuthority) {
            try {
                 publicAuthorityId = CertificateUtils.getPublicAuthorityID(signerCertificate);
            } catch(X509ExtensionException e) {
                 if (log != null) {
                   log.error(transactionId, "Could not check, if signer certificate is an public authority certificate.", e);
                 }
                 publicAuthorityId = null;
            }
        } else {
            publicAuthorityId = null;
        }
        
        Integer certificateValidationResult; 
        // With no PKI result there is nothing to map, so the outcome defaults to
        // UNTRUSTED_NO_TRUSTED_ROOT.
        if (pkiResult == null) {
          certificateValidationResult = CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT;
        } else {
          ValidationResult validationResult = pkiResult.getValidationResult();
          if (validationResult != null) {
            // The chain is taken from the validation result whether or not the certificate turns
            // out valid, so an untrusted result can still report a constructed chain.
            certChain = validationResult.getCertificateChain();
          }
          
          if (pkiResult.isCertificateValid()) {
            certificateValidationResult = CertificateValidationResult.TRUSTED;
          } else {
            // An invalid key usage skips the reason mapping entirely and ends in
            // UNTRUSTED_NO_TRUSTED_ROOT with a logged error.
            if (pkiResult.isKeyUsageValid()) {
              // map the reasons
              ConstructionResult constructionResult = pkiResult.getConstructionResult();
              // If path construction found no chain at all, the certificate is reported as having
              // no trusted root.
              if (constructionResult.getChainsCount() > 0) {
                // The status string "INVALID" marks a ValidationResultInvalid, and the cast gives
                // access to the failure reason used below.
                if (validationResult.getValidationResult().equals("INVALID")) {
                  ValidationResultInvalid validationInvalidResult = (ValidationResultInvalid)validationResult;
                  String reason = validationInvalidResult.getFailedReason();
                  if (reason.equals("REVOCATION")) {
                    // Preset to status unknown. The branches below replace it with revoked, on
                    // hold, or unknown according to the revocation status.
                    certificateValidationResult = CertificateValidationResult.UNTRUSTED_REVOCATION_STATUS_UNKOWN;
                    RevocationStatus revocationStatus = validationInvalidResult.getCertificateStatus();
                    // A status code of "Invalid" means revoked. Any other status is treated as
                    // RevocationStatusUnknown, whose reason "CertificateOnHold" selects the
                    // on-hold code.
                    if (revocationStatus.getStatusCode().equals("Invalid")) {
                      certificateValidationResult = CertificateValidationResult.UNTRUSTED_REVOKED;
                    } else {
                      RevocationStatusUnknown unknownStatus = (RevocationStatusUnknown)revocationStatus;
                      String unknownReason = unknownStatus.getUnknownReason();
                      if (unknownReason.equals("CertificateOnHold")) {
                        certificateValidationResult = CertificateValidationResult.UNTRUSTED_REVOCATION_STATUS_ON_HOLD;
                      } else {
                        certificateValidationResult = CertificateValidationResult.UNTRUSTED_REVOCATION_STATUS_UNKOWN;
                      }
                    }
                  } else if (reason.equals("CHAINING")) {
                    // Failures in chaining and in extension checks are both reported as
                    // UNTRUSTED_NO_TRUSTED_ROOT.
                    certificateValidationResult = CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT;
                  } else if (reason.equals("EXTENSIONS")) {
                    certificateValidationResult = CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT;
                  } else if (reason.equals("CERTIFICATE NOT YET VALID")) {
                    // Both the not-yet-valid reason and the expired reason map to the single code
                    // UNTRUSTED_OUTSIDE_VALIDITY_PERIOD.
                    certificateValidationResult = CertificateValidationResult.UNTRUSTED_OUTSIDE_VALIDITY_PERIOD;
                  } else if (reason.equals("CERTIFICATE EXPIRED")) {
                    certificateValidationResult = CertificateValidationResult.UNTRUSTED_OUTSIDE_VALIDITY_PERIOD;
                  } else {
                    // An unrecognized reason string is logged with its text and falls back to
                    // UNTRUSTED_NO_TRUSTED_ROOT, so every path assigns a code.
                    if (log != null) {
                      log.error(transactionId, "Unexpected certificate invalid reason code " + reason, null);
                    }
                    certificateValidationResult = CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT;
                  }
                } else {
                  // should not happen...validationResult is not invalid but pkiResult.isCertificateValid() returned false.
                  if (log != null) {
                    // Reached when the certificate is not valid but its validation status is
                    // something other than "INVALID". The mismatch is logged and mapped to no
                    // trusted root.
                    log.error(transactionId, "Revocation information inconsistency. Validation result valid but certificate not trusted", null);
                  }
                  certificateValidationResult = CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT;
                }
              } else {
                certificateValidationResult = CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT;
              }  
            } else {
              // key usage not valid
              if (log != null) {
                // Logged separately so that a key usage rejection is visible, even though its code
                // is the same as for a missing trust anchor.
                log.error(transactionId, "Certificate key usage invalid", null);
              }
              certificateValidationResult = CertificateValidationResult.UNTRUSTED_NO_TRUSTED_ROOT;
            }
          }
        }
        
        // Covers a null PKI result, a null validation result, and a validation result that
        // returned no chain.
        if (certChain == null) {
           certChain = new Vector();
        }
        // An empty chain is replaced by the signer certificate alone, so the result never carries
        // an empty chain. A non-empty chain from validation is passed on as it is.
        if (certChain.size() == 0) {
           // no chain, add only the signer certificate
           certChain.add(signerCertificate);
        } 
        // The qualified, public-authority and public authority ID values are computed
        // independently of the trust outcome, so they are set even for untrusted certificates.
        return new DefaultCertificateValidationResult(certChain, certificateValidationResult, qualified, publicAuthority, publicAuthorityId);
    }
}

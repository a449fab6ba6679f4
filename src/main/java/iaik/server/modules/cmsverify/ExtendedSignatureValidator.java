/*
 * Runs the baseline validation of one CMS signer for a requested level ("B", "T", "LT" or "LTA").
 * validateSignature first makes sure the validation library has a configuration. It then maps the
 * level string through profileMap to a validation kind, wraps the signed data, signer info,
 * certificate and signing time in an MOACAdESSignatureWrapper, and runs the validation at the
 * signing time. The filled report and the certificate validation result built from the PKI result
 * are stored on the result object. Every failure leaves as an
 * ExtendedCMSSignatureVerificationException before the result object is touched.
 */
package iaik.server.modules.cmsverify;

import iaik.cms.CMSException;
import iaik.cms.SignedDataStream;
import iaik.cms.SignerInfo;
import iaik.esi.sva.LibraryConfiguration;
import iaik.esi.sva.exception.ValidationException;
import iaik.esi.sva.util.SpecificTimeStrategy;
import iaik.esi.sva.validation.ValidationData;
import iaik.esi.sva.validation.ValidationFactory;
import iaik.esi.sva.validation.ValidationObject;
import iaik.esi.sva.validation.ValidationReport;
import iaik.logging.Log;
import iaik.logging.TransactionId;
import iaik.pki.PKIProfile;
import iaik.server.cmspdfverify.CMSVerifyUtils;
import iaik.server.modules.SignatureVerificationResultImplementation;
import iaik.x509.X509Certificate;

import java.util.Date;
import java.util.HashMap;

/**
 * The extended signature validator for CMS/PKCS7/CADES.
 */

final class ExtendedSignatureValidator {

	/**
	 * Class name of this class for exception messages.
	 */
	static final String CLASS_NAME = "CMSExtendedSignatureValidator";

	/**
	 * Level codes used by profileMap and the switch below; their values only need to be distinct.
	 */
	private static final int B = 0;

	private static final int T = 1;

	private static final int LT = 2;

	private static final int LTA = 3;
	
	/**
	 * Maps the exact level strings to the codes above, filled once by the instance initializer of
	 * an anonymous subclass; lookups are case sensitive, so "lt" finds no entry.
	 */
	private static final HashMap profileMap = new HashMap() { {
	    put( "B", new Integer( B ) ); 
	    put( "T", new Integer( T ) );
	    put( "LT", new Integer( LT ) );
	    put( "LTA", new Integer( LTA ) );
    } };
    
	/**
	 * Validates the given CAdES signature.
	 * 
	 * @param signedData SignedDataStream
	 * @param signerInfo SignerInfo
	 * @param signerCert X509Certificate
	 * @param signingTime Time of signing (alternatively included in the signature via a signed attribute).
	 * @param targetLevel Level for which verification should be performed.
	 * @param pkiProfile PKIProfile for the certificate path validation.
	 * @param cmsResult CMS signature verification result.
	 * @param failureIndicator Failure indicator passed on to the signature wrapper.
	 * @param log da-ss logging.
	 * @param transactionId da-ss logging.
	 * 
	 * @throws ExtendedCMSSignatureVerificationException In case of signature validation failure.
	 */

	public static void validateSignature(
		SignedDataStream signedData,
		SignerInfo signerInfo,
		X509Certificate signerCert,
		Date signingTime,
		String targetLevel,
		PKIProfile pkiProfile,
		ExtendedCMSSignatureVerificationResult cmsResult,
		Integer failureIndicator,
		Log log,
		TransactionId transactionId)
		throws ExtendedCMSSignatureVerificationException {

		// The profile is checked before any library state changes, because ValidationData needs it
		// for the path validation later.
		if (pkiProfile == null){
        	throw new ExtendedCMSSignatureVerificationException("PKI Profile is not instanced", new NullPointerException(), CLASS_NAME+":"+1);		
        }
		// The library configuration is shared through static ValidationFactory state; a default
		// one is installed only when none exists or the existing one reports itself unconfigured,
		// so a configuration set up elsewhere is kept.
		if (ValidationFactory.getLibraryConfiguration() == null ||
				!ValidationFactory.getLibraryConfiguration().isConfigured()){
			ValidationFactory.setLibraryConfiguration(new LibraryConfiguration());

		}
		
        ValidationObject validation = null;
        // B gives BASIC, T and LT both give ADEST, and LTA gives LONG_TERM. For example, "T" looks
        // up 1, hits case T and gets the same ADEST validation as "LT".
        switch ( profileMap.containsKey(targetLevel) ? ( (Integer) profileMap.get(targetLevel) ).intValue() : -1 ){
			case B:
				validation = ValidationFactory.getValidation(ValidationFactory.Validation.BASIC);
				break;
			case LT:
				validation = ValidationFactory.getValidation(ValidationFactory.Validation.ADEST);			
				break;
			case LTA:
				validation = ValidationFactory.getValidation(ValidationFactory.Validation.LONG_TERM);
				break;
			case T:
				validation = ValidationFactory.getValidation(ValidationFactory.Validation.ADEST);		
				break;
			default:
				throw new ExtendedCMSSignatureVerificationException("Not supported BaseLineProfile " + targetLevel,
						new IllegalArgumentException(),
						CLASS_NAME+":"+1);
				
        }
        // The report is named after the chosen validation and is filled in place by validate
        // below.
        ValidationReport sigValReport = new ValidationReport(validation.getName());
        
        MOACAdESSignatureWrapper wrapper; 

        // Building the wrapper reads the signed data and can throw CMSException, which is rethrown
        // with the cause kept.
        try {
			wrapper = new MOACAdESSignatureWrapper(signedData, signerInfo, signerCert, signingTime, failureIndicator);
		} catch (CMSException e) {
			throw new ExtendedCMSSignatureVerificationException("Not possible to wrap CAdESSignature!", e, ":"+2);
		}

      	// The validation data carries the wrapper and the profile, and after validate it also
      	// holds the PKI result read at the end.
      	ValidationData validationData = new ValidationData(wrapper);
        validationData.setPKIProfile(pkiProfile);
        
        // Validation is judged at the supplied signing time, not the current time.
        validation.setTimeStrategy(new SpecificTimeStrategy(signingTime));
        
        // A ValidationException is wrapped with its cause, so the report is never stored for a
        // failed run.
        try {
			validation.validate(validationData, sigValReport);
		} catch (ValidationException e) {
			throw new ExtendedCMSSignatureVerificationException("An exception during validation occured!", e, ":"+3);
		}
        
        ((SignatureVerificationResultImplementation) cmsResult).setSigValReport(sigValReport);
        
        // The signer certificate and the path validation outcome are turned into the certificate
        // validation result, with the log and transaction id passed along.
        cmsResult.getCMSSignatureVerificationResult().setCertificateValidationResult(CMSVerifyUtils.buildResult(signerCert, validationData.getPKIResult(), log, transactionId));
	}

	/**
	 * Private constructor, because the class offers only the static method.
	 */
	private ExtendedSignatureValidator() {
	}
}

/*
 * Validates an XML signature as XAdES at a requested baseline level ("B", "T", "LT" or "LTA") in
 * two stages. First, the matching XAdES form (BaseLineB, BaseLineT, BaseLineLT or BaseLineLTA) is
 * checked with a certificate path validator built from the PKI profile. Second, a validation of
 * the matching kind runs over an MOAXAdESSignatureWrapper at the signing time. Both outcomes are
 * stored on the result object only after both stages succeed. Every failure is reported as
 * ExtendedXMLSignatureVerificationException with a numbered origin after CLASS_NAME.
 */
package iaik.server.modules.xmlverify;

import iaik.ades.AdESSignature;
import iaik.esi.sva.LibraryConfiguration;
import iaik.esi.sva.exception.ValidationException;
import iaik.esi.sva.util.CurrentTimeStrategy;
import iaik.esi.sva.util.SpecificTimeStrategy;
import iaik.esi.sva.validation.ValidationData;
import iaik.esi.sva.validation.ValidationFactory;
import iaik.esi.sva.validation.ValidationObject;
import iaik.esi.sva.validation.ValidationReport;
import iaik.logging.Log;
import iaik.logging.TransactionId;
import iaik.pki.PKIProfile;
import iaik.server.modules.SignatureVerificationResultImplementation;
import iaik.xml.crypto.pki.xades.XAdESCertificatePathValidator;
import iaik.xml.crypto.pki.xades.impl.XAdESCertificatePathValidatorImpl;
import iaik.xml.crypto.xades.XAdESSignature;
import iaik.xml.crypto.xades.form.BES;
import iaik.xml.crypto.xades.form.BaseLineB;
import iaik.xml.crypto.xades.form.BaseLineLT;
import iaik.xml.crypto.xades.form.BaseLineLTA;
import iaik.xml.crypto.xades.form.BaseLineT;

import java.util.HashMap;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.dom.DOMValidateContext;

import org.w3c.dom.Document;

/**
 * The extended signature validator for XML/XAdES.
 */

final class ExtendedSignatureValidator {
  
    /**
     * Class name of this class for exception messages.
     */

    static final String CLASS_NAME = "XMLExtendedSignatureValidator";

    /**
     * Level codes used by profileMap and the switch below; their values only need to be distinct.
     */
    private static final int B = 0;

    private static final int T = 1;

    private static final int LT = 2;

    private static final int LTA = 3;
    
    /**
     * Maps the exact level strings to the codes above, filled once by an anonymous subclass's
     * instance initializer; lookups are case sensitive.
     */
    private static final HashMap profileMap = new HashMap() { {
	    put( "B", new Integer( B ) ); 
	    put( "T", new Integer( T ) );
	    put( "LT", new Integer( LT ) );
	    put( "LTA", new Integer( LTA ) );
    } };
    
	/**
	 * The extended signature validation.
	 * 
	 * @param xsectSignature
	 *            The signature to verify.
	 * @param targetLevel
	 *            Level for which verification should be performed.
	 * @param pkiProfile
	 *            PKIProfile for the certificate path validation.
	 * @param validateContext
	 *            The current validation context.
	 * @param signatureVerificationResult
	 *            The signature validation result.
	 * @param doc - the document containing the signature(s).
	 * @param log - the da-ss logging facility.
	 * @param tid - the transaction id.
	 * 
	 * @throws ExtendedXMLSignatureVerificationException
	 *             In case of signature validation failure.
	 */
	public static void validateSignature(
    		XMLSignature xsectSignature,
    		String targetLevel,
    		PKIProfile pkiProfile,
    		DOMValidateContext validateContext,
    		ExtendedXMLSignatureVerificationResult signatureVerificationResult,
    		Document doc,
    		Log log,
    		TransactionId tid)
    throws ExtendedXMLSignatureVerificationException {
        
        // The profile is required both by the path validator and by the validation data.
        if (pkiProfile == null){
        	throw new ExtendedXMLSignatureVerificationException("PKI Profile is not instanced",
    				new NullPointerException(),
    				CLASS_NAME+":"+1);		
        }
		// A default library configuration is installed only when none exists or the current one
		// reports itself unconfigured.
		if (ValidationFactory.getLibraryConfiguration() == null ||
				!ValidationFactory.getLibraryConfiguration().isConfigured()){
			ValidationFactory.setLibraryConfiguration(new LibraryConfiguration());

		}

    	XAdESSignature signature = null;
    	
    	// A signature that is not an XAdESSignature fails the cast and is reported without a
    	// cause.
    	try {
    		signature = (XAdESSignature) xsectSignature;
    	} catch (ClassCastException e) {
    		throw new ExtendedXMLSignatureVerificationException("Could not " +
    				"perform an extended signature validation. Signature is " +
    				"not a XAdES signature.",
    				null,
    				CLASS_NAME+":"+2);
    	}
    	
    	// Both stay null until a level matches, and later code relies on that to detect an
    	// unsupported level.
    	BES form = null;
        ValidationObject validation = null;
        
        try {	
        	// One path validator, built from the profile and transaction id, serves whichever form
        	// is chosen.
        	XAdESCertificatePathValidator pathValidator = new XAdESCertificatePathValidatorImpl( pkiProfile, tid );
        	
            // There is no default branch. An unknown level makes the map return null, its unboxing
            // throws NullPointerException, and the handler below reports it as an unsupported
            // level.
            switch ( ( (Integer) profileMap.get(targetLevel) ).intValue() ){
				case B:
					form = new BaseLineB(pathValidator);
					validation = ValidationFactory.getValidation(ValidationFactory.Validation.BASIC);
					break;
				case LT:
					form = new BaseLineLT(pathValidator);		
					validation = ValidationFactory.getValidation(ValidationFactory.Validation.ADEST);
					break;
				case LTA:
					form = new BaseLineLTA(pathValidator);
					validation = ValidationFactory.getValidation(ValidationFactory.Validation.LONG_TERM);
					break;
				case T:
					form = new BaseLineT(pathValidator);		
					validation = ValidationFactory.getValidation(ValidationFactory.Validation.ADEST);
					break;
					}
            // The explicit NullPointerException sends any case that left form or validation unset
            // to the same unsupported-level report.
            if (form == null || validation == null){
            	throw new NullPointerException();
            }
            // The form check runs before the validation; its result is read only at the end, after
            // both stages have passed.
            form.validate(signature, validateContext);
        } catch (NullPointerException e) {
			throw new ExtendedXMLSignatureVerificationException("Not supported BaseLineProfile " + targetLevel, e, CLASS_NAME+":"+3);
        } catch (Exception e) {
        	e.printStackTrace();
        	throw new ExtendedXMLSignatureVerificationException("Could not " +
    				"perform an extended signature validation",
    				e,
    				CLASS_NAME+":"+4);
        } 
        
        // validation is non-null here, because every path that leaves it null has thrown above.
        ValidationReport sigValReport = new ValidationReport(validation.getName());	
        // validate SigVal::
        
        AdESSignature sig = new MOAXAdESSignatureWrapper(signature, validateContext, doc, false);  

	    // The validation data carries the wrapped signature and the profile for path validation.
	    ValidationData validationData = new ValidationData(sig);
        validationData.setPKIProfile(pkiProfile);
        
        // The signing time comes from the signed signature properties. If any link in that chain
        // is missing, the resulting NullPointerException switches to the current time, so a
        // signature without a SigningTime property is judged as of now.
        try {
        	validation.setTimeStrategy(new SpecificTimeStrategy(
        			signature.getQualifyingProperties().getSignedProperties().getSignedSignatureProperties().getSigningTime().getDate()));
        } catch (NullPointerException nullE){
        	validation.setTimeStrategy(new CurrentTimeStrategy());
        }
        
        // Only after this validation succeeds are the form result and the report stored on the
        // result object; a ValidationException leaves it unchanged.
        try {
        	validation.validate(validationData, sigValReport);
        } catch (ValidationException valE) {
        	throw new ExtendedXMLSignatureVerificationException("Could not " +
    				"perform an extended signature validation. Failure in " +
    				"SigVal verification",
    				valE,
    				CLASS_NAME+":"+5);
        }
        ((SignatureVerificationResultImplementation) signatureVerificationResult).setAdESFormVerificationResult(new XAdESFormVerificationResultImplementation(form.getResult()));
        ((SignatureVerificationResultImplementation) signatureVerificationResult).setSigValReport(sigValReport);
    }
}

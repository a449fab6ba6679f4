/*
 * Runs the baseline validation of a PDF approval signature for a requested level ("B", "T", "LT"
 * or "LTA"). When needed, validateSignature installs a default library configuration and
 * configures the PKI factory, then picks the validation kind from profileMap. It builds an
 * MOAPAdESSignatureWrapper from the approval signature, the first signer of its CAdES signature,
 * the signer certificate, the signing time, the archived CRLs and OCSP responses, and the document
 * timestamps. The validation runs at the signing time, and its report goes onto the result object.
 * A PKI result, if one exists, becomes the certificate validation result. Failures leave as
 * ExtendedPDFSignatureVerificationException with a numbered origin after CLASS_NAME.
 */
package iaik.server.modules.pdfverify;

import iaik.cms.CMSException;
import iaik.esi.sva.LibraryConfiguration;
import iaik.esi.sva.exception.ValidationException;
import iaik.esi.sva.util.SpecificTimeStrategy;
import iaik.esi.sva.util.X509Utils;
import iaik.esi.sva.validation.ValidationData;
import iaik.esi.sva.validation.ValidationFactory;
import iaik.esi.sva.validation.ValidationObject;
import iaik.esi.sva.validation.ValidationReport;
import iaik.logging.Log;
import iaik.logging.TransactionId;
import iaik.pdf.asn1objects.RevocationInfoArchival;
import iaik.pdf.cmscades.CadesSignature;
import iaik.pdf.cmscades.CmsCadesException;
import iaik.pdf.signature.ApprovalSignature;
import iaik.pdf.signature.PdfSignatureException;
import iaik.pki.PKIException;
import iaik.pki.PKIProfile;
import iaik.pki.PKIResult;
import iaik.server.cmspdfverify.CMSVerifyUtils;
import iaik.server.modules.SignatureVerificationResultImplementation;
import iaik.x509.X509CRL;
import iaik.x509.X509Certificate;
import iaik.x509.ocsp.OCSPResponse;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The extended signature validator for PADES signatures.
 */

final class ExtendedSignatureValidator {
	
	/**
	 * Class name of this class for exception messages.
	 */
	static final String CLASS_NAME = "PDFExtendedSignatureValidator";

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
	 * Validates the given PAdES signature.
	 * 
	 * @param appSig The PDF approval signature.
	 * @param cadesSig The CAdES signature contained in the PDF signature.
	 * @param signerCert The certificate of the signer.
	 * @param signingTime Time of signing (alternatively included in the signature via a signed attribute).
	 * @param targetLevel Level for which verification should be performed.
	 * @param pkiProfile PKIProfile for the certificate path validation.
	 * @param documentTimeStamps list of timestamps found in the document.
	 * @param pdfResult PDF signature verification result.
	 * @param log da-ss logging.
	 * @param transactionId da-ss logging.
	 * @param failureIndicator Failure indicator passed on to the signature wrapper.
	 * 
	 * @throws ExtendedPDFSignatureVerificationException In case of signature validation failure.
	 */

	public static void validateSignature(
		ApprovalSignature appSig,
		CadesSignature cadesSig,
		X509Certificate signerCert,
		Date signingTime,
		String targetLevel,
		PKIProfile pkiProfile,
		List documentTimeStamps,
		ExtendedPDFSignatureVerificationResult pdfResult,
		Log log,
		TransactionId transactionId,
		Integer failureIndicator)
		throws ExtendedPDFSignatureVerificationException {

		// The profile is checked first, because ValidationData needs it for the certificate path
		// validation.
		if (pkiProfile == null){
        	throw new ExtendedPDFSignatureVerificationException("PKI Profile is not instanced", new NullPointerException(), CLASS_NAME+":"+1);		
        }
		// The PKI factory is configured only together with a freshly installed default
		// configuration; when a configured library is already present, both steps are skipped.
		if (ValidationFactory.getLibraryConfiguration() == null ||
				!ValidationFactory.getLibraryConfiguration().isConfigured()){
			ValidationFactory.setLibraryConfiguration(new LibraryConfiguration());
			
			try {
				// A PKIException here is rethrown with origin code 1, the same code as the missing
				// profile.
				X509Utils.configurePkiFactory( "PADES verify" );
			} catch (PKIException e) {
				throw new ExtendedPDFSignatureVerificationException("Error during configuring PKI factory", e, CLASS_NAME+":"+1);		
			}

		}
		
        ValidationObject validation = null;
        // B gives BASIC, T and LT both give ADEST, and LTA gives LONG_TERM. For example, "LTA"
        // looks up 3 and selects LONG_TERM.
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
				throw new ExtendedPDFSignatureVerificationException("Not supported BaseLineProfile " + targetLevel,
						new IllegalArgumentException(),
						CLASS_NAME+":"+2);
				
        }
        // The report is named after the chosen validation and filled in place by validate below.
        ValidationReport sigValReport = new ValidationReport(validation.getName());
        
        MOAPAdESSignatureWrapper wrapper; 

        try {
			// Revocation data archived in the approval signature is handed to the wrapper, so the
			// validation can use it in addition to other sources.
			RevocationInfoArchival revocationInfo = appSig.getRevocationInformation();
			X509CRL[] crls = null;
			OCSPResponse[] ocsps = null;
			if (revocationInfo != null) {
				Object[] crlArray = revocationInfo.getCrls();
				// Missing CRLs become an empty array, and Arrays.copyOf turns the returned
				// Object[] into a typed X509CRL[] of the same length. For example, two archived
				// CRLs give an X509CRL[2].
				crlArray = (crlArray == null) ? new X509CRL[0] : crlArray;
				crls = Arrays.copyOf(crlArray, crlArray.length, X509CRL[].class);
				
				// Missing OCSP responses likewise become an empty array, so the wrapper always
				// receives non-null arrays.
				ocsps = revocationInfo.getOcspResponses();
				ocsps = (ocsps == null) ? new OCSPResponse[0] : ocsps;
			} else {
				// Without archived revocation information, both arrays are empty rather than null.
				crls = new X509CRL[0];
				ocsps = new OCSPResponse[0];
			}

			// Only the first signer info of the CAdES signature is wrapped and validated.
			wrapper = new MOAPAdESSignatureWrapper(appSig, cadesSig.getSignedDataObject(), cadesSig.getSignerInfos()[0],
					signerCert, signingTime, crls, ocsps, documentTimeStamps, failureIndicator);
		} catch (CMSException e) {
			// All three wrapping failures share the same message and origin code 3 and keep their
			// cause.
			throw new ExtendedPDFSignatureVerificationException("Not possible to wrap PAdESSignature!", e, CLASS_NAME+":"+3);
		} catch (CmsCadesException e) {
			throw new ExtendedPDFSignatureVerificationException("Not possible to wrap PAdESSignature!", e, CLASS_NAME+":"+3);
		} catch (PdfSignatureException e) {
			throw new ExtendedPDFSignatureVerificationException("Not possible to wrap PAdESSignature!", e, CLASS_NAME+":"+3);
		}

      	ValidationData validationData = new ValidationData(wrapper);
        validationData.setPKIProfile(pkiProfile);
        
        // Validation is judged at the supplied signing time, not the current time.
        validation.setTimeStrategy(new SpecificTimeStrategy(signingTime));
        
        // A ValidationException is rethrown with origin code 4, so the report is stored only after
        // a completed run.
        try {
			validation.validate(validationData, sigValReport);
		} catch (ValidationException e) {
			e.printStackTrace();
			throw new ExtendedPDFSignatureVerificationException("An exception during validation occured!", e, CLASS_NAME+":"+4);
		}
        
        ((SignatureVerificationResultImplementation) pdfResult).setSigValReport(sigValReport);
        
        // The PKI result is filled by validate through the validation data.
        PKIResult pkiResult = validationData.getPKIResult();
        
        // The certificate validation result is set only when a PKI result exists; otherwise any
        // earlier value on the result object stays as it was.
        if (pkiResult != null) {
		pdfResult.getPDFSignatureVerificationResult().setCertificateValidationResult(CMSVerifyUtils.buildResult(signerCert, pkiResult, log, transactionId));
        }
	}

	/**
	 * Private constructor, because the class offers only the static method.
	 */
	private ExtendedSignatureValidator() {
	}
}

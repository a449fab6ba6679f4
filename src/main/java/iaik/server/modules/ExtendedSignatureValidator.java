/*
 * The steps that the extended signature validators share: setting up the validation for a
 * baseline level ("B-B", "B-T", "B-LT" or "B-LTA"), running it at a given time, and the report of a
 * validation that could not be run. Failures leave as IAIKException with a numbered origin after
 * CLASS_NAME.
 */
package iaik.server.modules;

import iaik.esi.sva.LibraryConfiguration;
import iaik.esi.sva.SVAConstants.Status;
import iaik.esi.sva.SVAConstants.SubStatus;
import iaik.esi.sva.exception.ValidationException;
import iaik.esi.sva.util.SpecificTimeStrategy;
import iaik.esi.sva.validation.ValidationData;
import iaik.esi.sva.validation.ValidationFactory;
import iaik.esi.sva.validation.ValidationObject;
import iaik.esi.sva.validation.ValidationReport;
import iaik.pki.PKIProfile;

import java.util.Date;

/**
 * Base of the extended signature validators.
 */
public class ExtendedSignatureValidator {

	/**
	 * Class name of this class for exception messages.
	 */
	static final String CLASS_NAME = "ExtendedSignatureValidator";

	protected ExtendedSignatureValidator() {
	}

	/**
	 * Installs a default library configuration where needed and chooses the validation for the
	 * level: B-B gives BASIC, B-T and B-LT give ADEST, and B-LTA gives LONG_TERM.
	 * 
	 * @param pkiProfile PKIProfile for the certificate path validation.
	 * @param validationLevel Level that chooses the validation.
	 * @param formLevel Level for which the form is verified.
	 * @return the validation
	 * @throws IAIKException without a profile, or for a level outside SignatureVerificationProfile.ALL
	 */
	protected static ValidationObject setUp(PKIProfile pkiProfile, String validationLevel, String formLevel)
		throws IAIKException {

		if (pkiProfile == null) {
			throw new IAIKException("PKI Profile is not instanced", new NullPointerException(), CLASS_NAME+":"+1);
		}
		if (ValidationFactory.getLibraryConfiguration() == null ||
				!ValidationFactory.getLibraryConfiguration().isConfigured()) {
			ValidationFactory.setLibraryConfiguration(new LibraryConfiguration());
		}
		if (!SignatureVerificationProfile.ALL.contains(formLevel)) {
			throw new IAIKException("Not supported BaseLineProfile " + formLevel,
					new IllegalArgumentException(), CLASS_NAME+":"+2);
		}
		if (SignatureVerificationProfile.B_B.equals(validationLevel)) {
			return ValidationFactory.getValidation(ValidationFactory.Validation.BASIC);
		} else if (SignatureVerificationProfile.B_T.equals(validationLevel) ||
				SignatureVerificationProfile.B_LT.equals(validationLevel)) {
			return ValidationFactory.getValidation(ValidationFactory.Validation.ADEST);
		} else if (SignatureVerificationProfile.B_LTA.equals(validationLevel)) {
			return ValidationFactory.getValidation(ValidationFactory.Validation.LONG_TERM);
		}
		throw new IAIKException("Not supported BaseLineProfile " + validationLevel,
				new IllegalArgumentException(), CLASS_NAME+":"+2);
	}

	/**
	 * Runs the validation at the given time; the report is named after the validation.
	 * 
	 * @return the report, or an error report where the validation could not be run
	 */
	protected static ValidationReport performSignatureValidation(ValidationObject validation,
		ValidationData validationData, Date validationTime, PKIProfile pkiProfile) {

		validationData.setPKIProfile(pkiProfile);
		validation.setTimeStrategy(new SpecificTimeStrategy(validationTime));
		ValidationReport sigValReport = new ValidationReport(validation.getName());
		try {
			validation.validate(validationData, sigValReport);
		} catch (ValidationException e) {
			return createErrorReport();
		}
		return sigValReport;
	}

	/**
	 * @return a report with the ERROR status
	 */
	protected static ValidationReport createErrorReport() {
		ValidationReport report = new ValidationReport("error");
		report.setStatus(Status.ERROR, SubStatus.ERROR);
		return report;
	}
}

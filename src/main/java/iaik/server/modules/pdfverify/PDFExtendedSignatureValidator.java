package iaik.server.modules.pdfverify;

import iaik.cms.CMSException;
import iaik.esi.sva.validation.ValidationData;
import iaik.esi.sva.validation.ValidationObject;
import iaik.esi.sva.validation.ValidationReport;
import iaik.logging.Log;
import iaik.logging.TransactionId;
import iaik.pdf.cmscades.CadesSignature;
import iaik.pdf.cmscades.CmsCadesException;
import iaik.pdf.parameters.PadesLTVParameters;
import iaik.pdf.signature.ApprovalSignature;
import iaik.pdf.signature.PdfSignatureException;
import iaik.pki.PKIProfile;
import iaik.pki.PKIResult;
import iaik.server.cmspdfverify.CMSVerifyUtils;
import iaik.server.modules.AdESFormVerificationResultImplementation;
import iaik.server.modules.ExtendedSignatureValidator;
import iaik.server.modules.IAIKException;
import iaik.validation.ades.cpades.PAdESLevel;
import iaik.validation.exception.CPXLevelValidationException;
import iaik.validation.results.AdESLevelValidationResult;
import iaik.validation.results.LevelPKIResultWrapper;
import iaik.validation.utils.ValidationSettings;
import iaik.x509.X509Certificate;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helper only; runs AdES signature validation and level (form) validation for one PDF
 * signature and merges both into one result.
 */
final class PDFExtendedSignatureValidator extends ExtendedSignatureValidator
{

  static final String CLASS_NAME = "PDFExtendedSignatureValidator";

  /**
   * Validate an extended PDF signature.
   * 
   * @param appSig
   *        approval signature, containing DSS
   * @param cadesSig
   *        parsed CMS signature
   * @param signerCert
   *        signing cert
   * @param validationTime
   *        validation time
   * @param targetLevel
   *        AdES target level as string
   * @param pkiProfile
   *        PKI validation profile
   * @param dssDictionary
   *        DSS parsed from dss dict
   * @param documentTimeStamps
   * @param pdfResult
   *        base document signature verification result
   * @param log
   * @param transactionId
   * @param failureIndicator
   * @return AdES verification result
   * @throws ExtendedPDFSignatureVerificationException
   */
  public static ExtendedPDFSignatureVerificationResult validateSignature(
      ApprovalSignature appSig, CadesSignature cadesSig,
      X509Certificate signerCert,
      Date validationTime, String targetLevel, PKIProfile pkiProfile,
      final PadesLTVParameters dssDictionary,
      List documentTimeStamps,
      PDFSignatureVerificationResult pdfResult, Log log,
      TransactionId transactionId, Integer failureIndicator)
      throws ExtendedPDFSignatureVerificationException
  {
    ValidationObject validation = null;
    ValidationData validationData = null;
    ValidationReport sigValReport = null;

    try
    {
      // The target level is passed twice; a setup failure is rethrown keeping the original message
      // and unique id.
      validation = setUp(pkiProfile, targetLevel, targetLevel);
    }
    catch (IAIKException e)
    {
      throw new ExtendedPDFSignatureVerificationException(e.getMessage(), e,
          e.getUniqueId());
    }

    try
    {

      // Only the first signer info is used, so a CMS object with several signers is validated for
      // its first one alone.
      validationData = new ValidationData(
          new MOAPAdESSignatureWrapper(appSig,
              cadesSig.getSignedDataObject(),
              cadesSig.getSignerInfos()[0], signerCert, dssDictionary,
              documentTimeStamps, failureIndicator));

      // If constructing the wrapper fails, validationData stays null and every later use below
      // must tolerate that.
      sigValReport = performSignatureValidation(validation, validationData, validationTime, pkiProfile);

    }
    catch (CMSException e)
    {

      // TODO logging
      sigValReport = createErrorReport();

    }
    catch (CmsCadesException e)
    {

      // TODO logging
      sigValReport = createErrorReport();

    }
    catch (PdfSignatureException e)
    {

      // TODO logging
      sigValReport = createErrorReport();

    }

    // audit results:
    // if cannot find result, leave null
    // will return null for all the corresponding calls in the base verify
    // module
    PKIResult pkiResultForSigner =
        validationData == null ? null : validationData
            .getSinglePkiResult(signerCert);
    // Certificates already checked during signature validation are handed to level validation so
    // they are not validated again.
    Map<X509Certificate, PKIResult> alreadyValidated = new HashMap<X509Certificate, PKIResult>();
    if (validationData != null && validationData.getPKIResult() != null)
    {
      alreadyValidated.putAll(validationData.getPKIResult());
    }

    // build level validation settings
    ValidationSettings settings = new ValidationSettings.Builder(pkiProfile)
        .areV1PropertiesAllowed(true).isCounterSignature(false)
        .performCryptoCheck(false).setAlreadyValidated(alreadyValidated)
        // just use the best signing time, or validationTime?
        .validationDate(validationData != null && validationData.getBestSigningTime() != null
            ? validationData.getBestSigningTime() : validationTime)
        .build();

    // Assigned on both paths below, so the result always carries a form result, an error report
    // when level validation fails.
    AdESFormVerificationResultImplementation formResult;

    try
    {
      // level object stuff
      PAdESLevel level =
          PAdESLevel.getLevel(appSig,
              dssDictionary, documentTimeStamps, settings, targetLevel);

      // call to performing level validation
      AdESLevelValidationResult cpxLevelResult = level.validate();
      formResult = new AdESFormVerificationResultImplementation(cpxLevelResult);

      // check for PKI results
      LevelPKIResultWrapper pkiResultWrapper =
          cpxLevelResult.getAdESPKIResults().getSignersCertificatePKIResult();

      // if there was no PKI result (e.g. in case of static validation)
      // but the form verification
      // result contains such a PKI result then use this one
      if (pkiResultForSigner == null && pkiResultWrapper != null)
      {
        // Falls back to the PKI result found by level validation, but only when signature
        // validation produced none.
        pkiResultForSigner = pkiResultWrapper.getPkiResult();
      }

    }
    catch (CPXLevelValidationException e)
    {
      // TODO: handle it
      e.printStackTrace();
      formResult =
          new AdESFormVerificationResultImplementation(
              AdESLevelValidationResult.createErrorReport(targetLevel));
    }

    // Without any PKI result the certificate validation result on pdfResult is left untouched.
    if (pkiResultForSigner != null)
    {
      pdfResult.setCertificateValidationResult(CMSVerifyUtils.buildResult(
          signerCert, pkiResultForSigner, log, transactionId));
    }
    // The returned object shares pdfResult, so the certificate result set above is visible through
    // it.
    return new ExtendedPDFSignatureVerificationResultImplementation(
        pdfResult, sigValReport, formResult);
  }

  private PDFExtendedSignatureValidator()
  {
    // nope
  }
}

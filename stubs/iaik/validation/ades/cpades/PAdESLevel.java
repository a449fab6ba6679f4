// Stand-in for the level validation library's PAdES baseline levels: B-B is reached by the signature;
// B-T also needs a signature time-stamp on the signer or a document time-stamp; B-LT also needs a DSS
// dictionary with validation data; B-LTA also needs a document time-stamp.
package iaik.validation.ades.cpades;

import iaik.cms.SignerInfo;
import iaik.pdf.cmscades.CmsCadesException;
import iaik.pdf.parameters.PadesLTVParameters;
import iaik.pdf.signature.ApprovalSignature;
import iaik.pki.PKIResult;
import iaik.validation.exception.CPXLevelValidationException;
import iaik.validation.results.AdESLevelValidationResult;
import iaik.validation.results.AdESPKIResults;
import iaik.validation.results.LevelPKIResultWrapper;
import iaik.validation.utils.ValidationSettings;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PAdESLevel {

  private static final List<String> LEVELS = Arrays.asList("B-B", "B-T", "B-LT", "B-LTA");

  private final ApprovalSignature appSig_;

  private final PadesLTVParameters dssDictionary_;

  private final List documentTimeStamps_;

  private final ValidationSettings settings_;

  private final String targetLevel_;

  private PAdESLevel(ApprovalSignature appSig, PadesLTVParameters dssDictionary, List documentTimeStamps,
      ValidationSettings settings, String targetLevel) {
    appSig_ = appSig;
    dssDictionary_ = dssDictionary;
    documentTimeStamps_ = documentTimeStamps;
    settings_ = settings;
    targetLevel_ = targetLevel;
  }

  /** the level validation of a signature for a target level: "B-B", "B-T", "B-LT" or "B-LTA" */
  public static PAdESLevel getLevel(ApprovalSignature appSig, PadesLTVParameters dssDictionary,
      List documentTimeStamps, ValidationSettings settings, String targetLevel) throws CPXLevelValidationException {
    if (!LEVELS.contains(targetLevel)) {
      throw new CPXLevelValidationException("Unknown level " + targetLevel, null);
    }
    return new PAdESLevel(appSig, dssDictionary, documentTimeStamps, settings, targetLevel);
  }

  public AdESLevelValidationResult validate() throws CPXLevelValidationException {
    SignerInfo signerInfo;
    try {
      signerInfo = appSig_.getCadesSignature().getSignerInfos()[0];
    } catch (CmsCadesException e) {
      throw new CPXLevelValidationException("Cannot read the signature", e);
    }
    boolean documentTimeStamp = documentTimeStamps_ != null && !documentTimeStamps_.isEmpty();
    boolean[] needs = { true, signerInfo.hasSignatureTimeStamp() || documentTimeStamp,
        dssDictionary_ != null && !dssDictionary_.isEmpty(), documentTimeStamp };
    Map<String, Boolean> reached = new LinkedHashMap<String, Boolean>();
    boolean previous = true;
    for (int i = 0; i < LEVELS.size(); i++) {
      previous = previous && needs[i];
      reached.put(LEVELS.get(i), previous);
    }
    PKIResult signersResult = settings_.getAlreadyValidated().get(signerInfo.getSignerCertificate());
    return new AdESLevelValidationResult(targetLevel_, reached,
        new AdESPKIResults(signersResult == null ? null : new LevelPKIResultWrapper(signersResult)));
  }
}

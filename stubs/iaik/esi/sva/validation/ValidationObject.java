// Stand-in for the signature validation library's validation: checks the signature value, then
// validates the signer certificate through the PKI module at the strategy's time.
package iaik.esi.sva.validation;

import iaik.ades.AdESSignature;
import iaik.esi.sva.SVAConstants.Status;
import iaik.esi.sva.SVAConstants.SubStatus;
import iaik.esi.sva.exception.CryptoVerification.NoSignedObjectFoundException;
import iaik.esi.sva.exception.CryptoVerification.ObjectIntegrityCheckFailedException;
import iaik.esi.sva.exception.CryptoVerification.SignatureNotVerifiedException;
import iaik.esi.sva.exception.ValidationException;
import iaik.esi.sva.util.SpecificTimeStrategy;
import iaik.pki.PKIException;
import iaik.pki.PKIFactory;
import iaik.pki.PKIResult;

/**
 * Checks the signature value and maps each verification failure to a report status. It then
 * validates the signer certificate through the profile's PKI module at the time strategy's time,
 * which setTimeStrategy must set first, and records that result.
 */
public class ValidationObject {

  private final String name_;

  private SpecificTimeStrategy timeStrategy_;

  ValidationObject(String name) {
    name_ = name;
  }

  public String getName() {
    return name_;
  }

  public void setTimeStrategy(SpecificTimeStrategy timeStrategy) {
    timeStrategy_ = timeStrategy;
  }

  /** validates the data and writes the outcome into the report */
  public void validate(ValidationData data, ValidationReport report) throws ValidationException {
    AdESSignature signature = data.getSignature();
    try {
      signature.doCryptographicVerification();
    } catch (SignatureNotVerifiedException e) {
      report.setStatus(Status.TOTAL_FAILED, SubStatus.SIG_CRYPTO_FAILURE);
      return;
    } catch (ObjectIntegrityCheckFailedException e) {
      report.setStatus(Status.TOTAL_FAILED, SubStatus.HASH_FAILURE);
      return;
    } catch (NoSignedObjectFoundException e) {
      report.setStatus(Status.INDETERMINATE, SubStatus.SIGNED_DATA_NOT_FOUND);
      return;
    }
    PKIResult pkiResult;
    try {
      pkiResult = PKIFactory.getInstance().getPKIModule(data.getPKIProfile()).validateCertificate(
          timeStrategy_.getTime(), signature.getSignerCertificate(), signature.getCertificates(), null, null);
    } catch (PKIException e) {
      throw new ValidationException("Cannot validate the signer certificate", e);
    }
    data.getPKIResult().put(signature.getSignerCertificate(), pkiResult);
    if (pkiResult.isCertificateValid()) {
      report.setStatus(Status.TOTAL_PASSED, SubStatus.SUCCESS);
    } else {
      report.setStatus(Status.INDETERMINATE, SubStatus.NO_CERTIFICATE_CHAIN_FOUND);
    }
  }
}

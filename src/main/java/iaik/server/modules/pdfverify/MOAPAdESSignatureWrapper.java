/*
 * Wraps a PAdES signature so that its cryptographic check computes nothing itself and only replays
 * an outcome decided earlier, passed in as an integer code. The constructor hands the approval
 * signature, CMS stream, signer data, DSS parameters and document timestamps to the parent.
 * doCryptographicVerification then turns the stored code into a normal return or an exception.
 */
package iaik.server.modules.pdfverify;

import iaik.ades.pades.PAdESSignatureWrapper;
import iaik.cms.CMSException;
import iaik.cms.SignedDataStream;
import iaik.cms.SignerInfo;
import iaik.esi.sva.exception.CryptoVerification.NoSignedObjectFoundException;
import iaik.esi.sva.exception.CryptoVerification.ObjectIntegrityCheckFailedException;
import iaik.esi.sva.exception.CryptoVerification.SignatureNotVerifiedException;
import iaik.pdf.cmscades.CmsCadesException;
import iaik.pdf.parameters.PadesLTVParameters;
import iaik.pdf.signature.ApprovalSignature;
import iaik.pdf.signature.PdfSignatureException;
import iaik.server.cmspdfverify.BasicSignatureVerificationResult;
import iaik.x509.X509Certificate;

import java.util.List;

/**
 * PAdES signature wrapper accepting a signature failure indicator
 * 
 */
class MOAPAdESSignatureWrapper extends PAdESSignatureWrapper
{

  /**
   * The default of -1 is always overwritten by the constructor. A null argument there makes
   * doCryptographicVerification throw a NullPointerException at the first equals call.
   */
  private Integer failureIndicator_ = -1;

  /**
   * @param appSig
   * @param stream
   * @param signerInfo
   * @param signerCert
   * @param dssDictionary
   * @param documentTimeStamps
   * @param failureIndicator
   * @throws CMSException
   * @throws CmsCadesException
   * @throws PdfSignatureException
   */
  public MOAPAdESSignatureWrapper(
      ApprovalSignature appSig,
      SignedDataStream stream,
      SignerInfo signerInfo,
      X509Certificate signerCert,
      PadesLTVParameters dssDictionary,
      List documentTimeStamps,
      Integer failureIndicator) throws CMSException, CmsCadesException,
      PdfSignatureException
  {
    super(appSig, stream, signerInfo, signerCert, dssDictionary,
        documentTimeStamps);
    failureIndicator_ = failureIndicator;
  }

  public void doCryptographicVerification() throws NoSignedObjectFoundException,
      ObjectIntegrityCheckFailedException,
      SignatureNotVerifiedException
  {
    // Only the valid code returns normally. The invalid code becomes a
    // SignatureNotVerifiedException, and any other value, such as -1 when it matches neither
    // constant, reaches the RuntimeException.
    if (failureIndicator_.equals(BasicSignatureVerificationResult.CODE_SIGNATURE_VALID))
    {
      return;
    }
    else if (failureIndicator_.equals(BasicSignatureVerificationResult.CODE_SIGNATURE_INVALID))
    {
      throw new SignatureNotVerifiedException();
    }
    else
    {
      throw new RuntimeException("unknown error!");
    }
  }
}

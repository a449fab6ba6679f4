// Stand-in for the AdES library's PAdES signature: a PDF signature's CMS signer as an AdES signature.
// The cryptographic check is left to the subclass.
package iaik.ades.pades;

import iaik.ades.AdESSignature;
import iaik.cms.CMSException;
import iaik.cms.SignedDataStream;
import iaik.cms.SignerInfo;
import iaik.pdf.cmscades.CmsCadesException;
import iaik.pdf.parameters.PadesLTVParameters;
import iaik.pdf.signature.ApprovalSignature;
import iaik.pdf.signature.PdfSignatureException;
import iaik.x509.X509Certificate;

import java.util.Date;
import java.util.List;

public abstract class PAdESSignatureWrapper extends AdESSignature {

  private final SignedDataStream stream_;

  private final X509Certificate signerCert_;

  private final Date claimedSigningTime_;

  /**
   * The DSS dictionary and the document time-stamps are not used by this stand-in: level validation
   * reads them.
   */
  public PAdESSignatureWrapper(ApprovalSignature appSig, SignedDataStream stream, SignerInfo signerInfo,
      X509Certificate signerCert, PadesLTVParameters dssDictionary, List documentTimeStamps)
      throws CMSException, CmsCadesException, PdfSignatureException {
    stream_ = stream;
    signerCert_ = signerCert;
    claimedSigningTime_ = signerInfo.getSigningTime() != null ? signerInfo.getSigningTime() : appSig.getSignDate();
  }

  public X509Certificate getSignerCertificate() {
    return signerCert_;
  }

  public X509Certificate[] getCertificates() {
    return stream_.getCertificates();
  }

  public Date getClaimedSigningTime() {
    return claimedSigningTime_;
  }
}

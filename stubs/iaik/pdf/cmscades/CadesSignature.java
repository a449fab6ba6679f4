// Stand-in for the PDF library's CMS/CAdES signature: the detached CMS of a PDF signature, parsed and
// checked over the signed bytes with Bouncy Castle.
package iaik.pdf.cmscades;

import iaik.cms.CMSException;
import iaik.cms.SignedDataStream;
import iaik.cms.SignerInfo;

import java.io.ByteArrayInputStream;

import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignerDigestMismatchException;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.OperatorCreationException;

public class CadesSignature {

  private final SignedDataStream signedData_;

  /**
   * @param cms the encoded CMS SignedData, where zeros may follow it
   * @param signedContent the bytes that it signs
   * @throws CmsCadesException where the CMS cannot be read or a signer's certificate is missing
   */
  public CadesSignature(byte[] cms, byte[] signedContent) throws CmsCadesException {
    try {
      signedData_ = new SignedDataStream(new CMSSignedData(new CMSProcessableByteArray(signedContent),
          new ByteArrayInputStream(cms)));
    } catch (org.bouncycastle.cms.CMSException | CMSException | RuntimeException e) {
      throw new CmsCadesException("Cannot read the CMS signature: " + e.getMessage(), e);
    }
    for (SignerInfo signerInfo : signedData_.getSignerInfos()) {
      if (signerInfo.getSignerCertificate() == null) {
        throw new CmsCadesException("The CMS signature holds no certificate of its signer", null);
      }
    }
    if (signedData_.getSignerInfos().length == 0) {
      throw new CmsCadesException("The CMS signature has no signer", null);
    }
  }

  public SignedDataStream getSignedDataObject() {
    return signedData_;
  }

  public SignerInfo[] getSignerInfos() {
    return signedData_.getSignerInfos();
  }

  /**
   * Checks the signature value of the signer over the signed bytes with its certificate.
   * @return <code>false</code> where the value or the digest of the signed bytes does not match
   */
  public boolean verifySignatureValue(SignerInfo signerInfo) throws CmsCadesException {
    try {
      return signerInfo.getSignerInformation().verify(
          new JcaSimpleSignerInfoVerifierBuilder().build(signerInfo.getSignerCertificate().toJavaCertificate()));
    } catch (CMSSignerDigestMismatchException e) {
      return false;
    } catch (org.bouncycastle.cms.CMSException | OperatorCreationException e) {
      throw new CmsCadesException("Cannot check the signature value: " + e.getMessage(), e);
    }
  }
}

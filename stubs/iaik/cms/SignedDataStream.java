// Stand-in for the CMS library's signed data: a CMS SignedData parsed by Bouncy Castle, with its
// certificates and signer infos.
package iaik.cms;

import iaik.x509.X509Certificate;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;

/**
 * This stub is built from signed data already parsed by Bouncy Castle, while the library's
 * SignedDataStream reads the signed data from an input stream.
 */
public class SignedDataStream {

  private final X509Certificate[] certificates_;

  private final SignerInfo[] signerInfos_;

  public SignedDataStream(CMSSignedData signedData) throws CMSException {
    try {
      List<X509CertificateHolder> holders = new ArrayList<X509CertificateHolder>(signedData.getCertificates().getMatches(null));
      certificates_ = new X509Certificate[holders.size()];
      for (int i = 0; i < certificates_.length; i++) {
        certificates_[i] = new X509Certificate(holders.get(i).getEncoded());
      }
      List<SignerInformation> signers = new ArrayList<SignerInformation>(signedData.getSignerInfos().getSigners());
      signerInfos_ = new SignerInfo[signers.size()];
      for (int i = 0; i < signerInfos_.length; i++) {
        SignerInformation signer = signers.get(i);
        X509Certificate signerCertificate = null;
        for (int j = 0; j < holders.size() && signerCertificate == null; j++) {
          if (signer.getSID().match(holders.get(j))) {
            signerCertificate = certificates_[j];
          }
        }
        signerInfos_[i] = new SignerInfo(signer, signerCertificate);
      }
    } catch (IOException | CertificateException e) {
      throw new CMSException("Cannot read the certificates of the signed data", e);
    }
  }

  /** all certificates that the signed data holds */
  public X509Certificate[] getCertificates() {
    return certificates_;
  }

  public SignerInfo[] getSignerInfos() {
    return signerInfos_;
  }
}

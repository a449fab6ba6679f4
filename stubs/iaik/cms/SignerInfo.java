// Stand-in for the CMS library's signer info: a Bouncy Castle signer information with the signer's
// certificate.
package iaik.cms;

import iaik.asn1.structures.AlgorithmID;
import iaik.x509.X509Certificate;

import java.util.Date;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cms.SignerInformation;

public class SignerInfo {

  private final SignerInformation signerInformation_;

  private final X509Certificate signerCertificate_;

  SignerInfo(SignerInformation signerInformation, X509Certificate signerCertificate) {
    signerInformation_ = signerInformation;
    signerCertificate_ = signerCertificate;
  }

  /** the Bouncy Castle signer information */
  public SignerInformation getSignerInformation() {
    return signerInformation_;
  }

  /** the signer's certificate from the signed data, or <code>null</code> where it holds none */
  public X509Certificate getSignerCertificate() {
    return signerCertificate_;
  }

  public AlgorithmID getDigestAlgorithm() {
    return new AlgorithmID(signerInformation_.getDigestAlgOID(), null);
  }

  public AlgorithmID getSignatureAlgorithm() {
    return new AlgorithmID(signerInformation_.getEncryptionAlgOID(), null);
  }

  /** the signed signing-time attribute, or <code>null</code> */
  public Date getSigningTime() {
    Attribute attribute = signerInformation_.getSignedAttributes() == null ? null
        : signerInformation_.getSignedAttributes().get(CMSAttributes.signingTime);
    return attribute == null ? null : Time.getInstance(attribute.getAttrValues().getObjectAt(0)).getDate();
  }

  /** whether the unsigned attributes hold a signature time-stamp */
  public boolean hasSignatureTimeStamp() {
    return signerInformation_.getUnsignedAttributes() != null
        && signerInformation_.getUnsignedAttributes().get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken) != null;
  }
}

/*
 * Verifies the signatures of a PDF that is read whole from a stream. The bytes are parsed once
 * with PDFBox to collect the approval signatures and the DSS dictionary, and the parsed document
 * is closed again before any checking. Document time-stamp fields are gathered first and handed to
 * the check of each other signature, which yields one result apiece. verifySignature checks the
 * byte range, the subfilter, the first signer's value and the signer's certificate, then hands
 * everything to PDFExtendedSignatureValidator for the level.
 */
package iaik.server.modules.pdfverify;

import iaik.asn1.structures.AlgorithmID;
import iaik.cms.SignerInfo;
import iaik.logging.Log;
import iaik.logging.TransactionId;
import iaik.pdf.cmscades.CadesSignature;
import iaik.pdf.cmscades.CmsCadesException;
import iaik.pdf.parameters.PadesLTVParameters;
import iaik.pdf.signature.ApprovalSignature;
import iaik.pdf.signature.PdfSignatureException;
import iaik.server.cmspdfverify.BasicSignatureVerificationResult;
import iaik.server.cmspdfverify.CMSVerifyUtils;
import iaik.server.modules.IAIKException;
import iaik.x509.X509Certificate;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Verifies each signature field of a PDF document: the signature value, the signer certificate and
 * the AdES level that the profile asks for.
 */
class PDFSignatureVerificationModuleImplementation implements PDFSignatureVerificationModule
{

  static final String CLASS_NAME = "PDFSignatureVerificationModuleImplementation";

  static final String SUBFILTER_PKCS7_DETACHED = "adbe.pkcs7.detached";

  static final String SUBFILTER_CADES_DETACHED = "ETSI.CAdES.detached";

  /** the subfilter of a document time-stamp */
  static final String SUBFILTER_RFC3161 = "ETSI.RFC3161";

  private final Log log_ = new Log(CLASS_NAME);

  @Override
  public List verifySignatures(InputStream pdf, PDFSignatureVerificationProfile profile,
      TransactionId transactionId) throws IAIKException
  {
    byte[] document;
    List<ApprovalSignature> signatures;
    PadesLTVParameters dssDictionary;
    try
    {
      // The whole document stays in memory, because its length is still needed for the byte-range
      // test after the PDFBox document is closed.
      document = pdf.readAllBytes();
      try (PDDocument pdDocument = Loader.loadPDF(document))
      {
        // Both reads happen inside try-with-resources, so the PDDocument is closed before any
        // signature is verified; a read or parse failure becomes an IAIKException with id
        // CLASS_NAME:1.
        signatures = ApprovalSignature.getSignatures(pdDocument, document);
        dssDictionary = PadesLTVParameters.getDSS(pdDocument);
      }
    }
    catch (IOException | PdfSignatureException e)
    {
      throw new IAIKException("Cannot read the PDF document", e, CLASS_NAME + ":1");
    }

    // Collected in a first pass, so each signature, wherever it sits, is checked against all
    // document time-stamps.
    List documentTimeStamps = new ArrayList();
    for (ApprovalSignature appSig : signatures)
    {
      if (SUBFILTER_RFC3161.equals(appSig.getSubFilter()))
      {
        documentTimeStamps.add(appSig);
      }
    }

    List results = new ArrayList();
    for (ApprovalSignature appSig : signatures)
    {
      // Time-stamp fields get no entry, so the list can be shorter than the field count, and it is
      // empty for an unsigned document.
      if (!SUBFILTER_RFC3161.equals(appSig.getSubFilter()))
      {
        results.add(verifySignature(appSig, document.length, dssDictionary,
            documentTimeStamps, profile, transactionId));
      }
    }
    return results;
  }

  private ExtendedPDFSignatureVerificationResult verifySignature(ApprovalSignature appSig,
      int documentLength, PadesLTVParameters dssDictionary, List documentTimeStamps,
      PDFSignatureVerificationProfile profile, TransactionId transactionId)
      throws ExtendedPDFSignatureVerificationException
  {
    DefaultPDFSignatureVerificationResult pdfResult = new DefaultPDFSignatureVerificationResult();
    int[] byteRange = appSig.getByteRange();
    pdfResult.setByteRange(byteRange);
    // Example: [0, 1000, 3000, 500] with a 3500-byte file gives 3000 + 500 = 3500, so it covers
    // the whole document.
    pdfResult.setByteRangeCoversWholeDocument(byteRange[0] == 0
        && byteRange[2] + byteRange[3] == documentLength);

    String subFilter = appSig.getSubFilter();
    // Other subfilters stop here with no report and no form result, though the byte range is still
    // set.
    if (!SUBFILTER_PKCS7_DETACHED.equals(subFilter) && !SUBFILTER_CADES_DETACHED.equals(subFilter))
    {
      pdfResult.setSignatureValueVerificationCode(
          BasicSignatureVerificationResult.CODE_UNKOWN_SIGNATURE_TYPE);
      return new ExtendedPDFSignatureVerificationResultImplementation(pdfResult, null, null);
    }

    CadesSignature cadesSig;
    SignerInfo signerInfo;
    Integer code;
    try
    {
      cadesSig = appSig.getCadesSignature();
      // Only the first signer info is checked.
      signerInfo = cadesSig.getSignerInfos()[0];
      code = cadesSig.verifySignatureValue(signerInfo)
          ? BasicSignatureVerificationResult.CODE_SIGNATURE_VALID
          : BasicSignatureVerificationResult.CODE_SIGNATURE_INVALID;
    }
    catch (CmsCadesException e)
    {
      // A CMS or CAdES failure records just its message; the value code stays unset and no
      // certificate or level check follows.
      pdfResult.setError(e.getMessage());
      return new ExtendedPDFSignatureVerificationResultImplementation(pdfResult, null, null);
    }
    pdfResult.setSignatureValueVerificationCode(code);
    // The lookup key is the list [digest, signature] in this order; an unknown pair leaves the
    // name null.
    pdfResult.setSignatureAlgorithmName((String) CMSVerifyUtils.getAlgorithmNamesMap().get(
        Arrays.asList(new AlgorithmID[] { signerInfo.getDigestAlgorithm(),
            signerInfo.getSignatureAlgorithm() })));
    // The signed signing-time attribute wins over the dictionary's date; if neither exists, the
    // certificate and level are checked at the current time.
    Date signingTime = signerInfo.getSigningTime() != null ? signerInfo.getSigningTime()
        : appSig.getSignDate();
    pdfResult.setSigningTime(signingTime);
    Date validationTime = signingTime != null ? signingTime : new Date();

    // verifyCertificate skips the first certificate, so the signer's goes first
    X509Certificate signerCert = signerInfo.getSignerCertificate();
    List certificates = new ArrayList();
    certificates.add(signerCert);
    certificates.addAll(Arrays.asList(cadesSig.getSignedDataObject().getCertificates()));
    pdfResult.setCertificateValidationResult(CMSVerifyUtils.verifyCertificate(signerCert,
        (X509Certificate[]) certificates.toArray(new X509Certificate[0]), validationTime,
        profile.getCertificateValidationProfile(), log_, transactionId));

    // pdfResult already holds the byte range, algorithm, signing time and certificate result when
    // it is passed on with the value code.
    return PDFExtendedSignatureValidator.validateSignature(appSig, cadesSig, signerCert,
        validationTime, profile.getTargetLevel(), profile.getCertificateValidationProfile(),
        dssDictionary, documentTimeStamps, pdfResult, log_, transactionId, code);
  }
}

package iaik.server.modules.pdfverify;

import iaik.server.modules.SignatureVerificationProfile;

/**
 * The profile of a PDF signature verification.
 */
public interface PDFSignatureVerificationProfile extends SignatureVerificationProfile {

}

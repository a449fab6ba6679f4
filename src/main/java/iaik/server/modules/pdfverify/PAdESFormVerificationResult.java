package iaik.server.modules.pdfverify;

import iaik.server.modules.AdESFormVerificationResult;

// TODO: add PAdES-specific attributes?
public interface PAdESFormVerificationResult extends AdESFormVerificationResult
{

}

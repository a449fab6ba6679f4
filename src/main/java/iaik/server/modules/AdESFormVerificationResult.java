package iaik.server.modules;

/**
 * The result of the verification of an AdES form (level).
 */
public interface AdESFormVerificationResult extends AdESVerificationResult {

}

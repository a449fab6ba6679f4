package iaik.server.modules;

import iaik.pki.PKIProfile;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The profile of a signature verification: the certificate validation profile and the AdES level
 * that the signature is verified for.
 */
public interface SignatureVerificationProfile {

  /** baseline level B */
  public static final String B_B = "B-B";
  /** baseline level T */
  public static final String B_T = "B-T";
  /** baseline level LT */
  public static final String B_LT = "B-LT";
  /** baseline level LTA */
  public static final String B_LTA = "B-LTA";
  /** all levels */
  public static final Set ALL = new HashSet(Arrays.asList(new String[] { B_B, B_T, B_LT, B_LTA }));

  /** returns the profile for the validation of the signer certificate */
  public PKIProfile getCertificateValidationProfile();

  /** returns the level that the signature is verified for */
  public String getTargetLevel();
}

package iaik.server.modules;

/**
 * The result of the verification of an AdES form or property, with the results of its parts.
 */
public interface AdESVerificationResult {

  /** result code indicating a valid form or property */
  public static final Integer VALID = new Integer(0);
  /** result code indicating an invalid form or property */
  public static final Integer INVALID = new Integer(1);
  /** result code indicating an incomplete form or property */
  public static final Integer INCOMPLETE = new Integer(2);

  /** returns VALID, INVALID or INCOMPLETE */
  public Integer getResultCode();

  /** returns the name of the verified form or property */
  public String getName();

  /** returns a text about the verification */
  public String getInfo();

  /** returns the result for the form or property of the given name */
  public AdESVerificationResult getSubResult(String name);
}

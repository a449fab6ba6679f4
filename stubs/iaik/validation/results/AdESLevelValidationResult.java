// Stand-in for the level validation library's result: which baseline levels a signature reaches,
// read for one of them.
package iaik.validation.results;

import java.util.Collections;
import java.util.Map;

public class AdESLevelValidationResult {

  private final String level_;

  private final Map<String, Boolean> reached_;

  private final AdESPKIResults pkiResults_;

  /**
   * @param level the level that this result is read for
   * @param reached for each level whether the signature reaches it
   * @param pkiResults the PKI results
   */
  public AdESLevelValidationResult(String level, Map<String, Boolean> reached, AdESPKIResults pkiResults) {
    level_ = level;
    reached_ = reached;
    pkiResults_ = pkiResults;
  }

  /** a result for a level whose validation failed: the level is not reached */
  public static AdESLevelValidationResult createErrorReport(String level) {
    return new AdESLevelValidationResult(level, Collections.<String, Boolean>emptyMap(), new AdESPKIResults(null));
  }

  public AdESPKIResults getAdESPKIResults() {
    return pkiResults_;
  }

  public String getLevel() {
    return level_;
  }

  /** "VALID" where the signature reaches the level, else "INVALID" */
  public String getResultCode() {
    return Boolean.TRUE.equals(reached_.get(level_)) ? "VALID" : "INVALID";
  }

  /** this result read for another level */
  public AdESLevelValidationResult getResultForLevel(String level) {
    return new AdESLevelValidationResult(level, reached_, pkiResults_);
  }

  public String toString() {
    return "level " + level_ + (getResultCode().equals("VALID") ? " reached" : " not reached") + " " + reached_;
  }
}

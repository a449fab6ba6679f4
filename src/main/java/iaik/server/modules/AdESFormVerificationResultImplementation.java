/*
 * Adapts a level validation result to the module's AdESFormVerificationResult view. The level is
 * the name and the result's text the info, while the result code string is translated through the
 * inherited stringToCodeMap_. getSubResult reads the same level validation for another level.
 */
package iaik.server.modules;

import iaik.validation.results.AdESLevelValidationResult;

public class AdESFormVerificationResultImplementation extends
        AdESVerificationResultImpl implements AdESFormVerificationResult {

    private AdESLevelValidationResult levelValidationResult_;

    public AdESFormVerificationResultImplementation(
            AdESLevelValidationResult levelValidationResult) {

        levelValidationResult_ = levelValidationResult;
    }

    public Integer getResultCode() {

        return (Integer)stringToCodeMap_.get(
                levelValidationResult_.getResultCode());
    }

    public String getName() {

        return levelValidationResult_.getLevel();
    }

    public String getInfo() {

        return levelValidationResult_.toString();
    }

    public AdESVerificationResult getSubResult(String name) {

        return new AdESFormVerificationResultImplementation(
                levelValidationResult_.getResultForLevel(name));
    }

}

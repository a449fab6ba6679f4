/*
 * Adapts a XAdES form validation result to the module's AdESFormVerificationResult view. Name and
 * info are passed through, while the result code string is translated through the inherited
 * stringToCodeMap_. getSubResult descends either to a nested form result or to the property
 * results of the given name, wrapping each in the matching adapter.
 */
package iaik.server.modules.xmlverify;

import iaik.server.modules.AdESFormVerificationResult;
import iaik.server.modules.AdESVerificationResult;
import iaik.server.modules.AdESVerificationResultImpl;
import iaik.server.modules.SignatureVerificationProfile;
import iaik.xml.crypto.xades.form.XAdESFormValidationResult;

import java.util.List;

class XAdESFormVerificationResultImplementation extends
        AdESVerificationResultImpl implements AdESFormVerificationResult {
    
    // ----------------------------------------------------------------------
    // private instance variables
    // ----------------------------------------------------------------------
            
    private XAdESFormValidationResult formValidationResult_;
    
    // ----------------------------------------------------------------------
    // public constructors
    // ----------------------------------------------------------------------
    
    public XAdESFormVerificationResultImplementation(
            XAdESFormValidationResult formValidationResult) {
        
        // The library result is kept by reference and read on every call.
        formValidationResult_ = formValidationResult;
    }
 
    // ----------------------------------------------------------------------
    // public instance methods
    // ----------------------------------------------------------------------
    
    public Integer getResultCode() {
        
        // The library reports its code as a string such as "VALID"; the inherited map turns that
        // string into the module's Integer code.
        return (Integer)stringToCodeMap_.get(
                formValidationResult_.getResultCode());
    }
    
    public String getName() {
        
        return formValidationResult_.getResultName();
    }

    public String getInfo() {
        
        // The info text is the library result's own string form.
        return formValidationResult_.toString();
    }
    
    public AdESVerificationResult getSubResult(String name) {

        AdESVerificationResult retVal = null;
        
        // If the upper-cased name is listed in SignatureVerificationProfile.ALL, it is treated as
        // a form level and the nested form result is wrapped. Any other name is looked up as a
        // property, using the name as given.
        if (SignatureVerificationProfile.ALL.contains(name.toUpperCase())) {
     
            retVal = new XAdESFormVerificationResultImplementation(
                    formValidationResult_.getFormSubResultByName(name));
        }
        else {
            
            // All property results under that name are handed to a property adapter, which copies
            // the list.
            List subPropertyResults = 
                formValidationResult_.getPropertyResultByName(name);
            
            retVal = 
                new XAdESPropertyVerificationResultImplementation(
                        subPropertyResults);
        }
        
        return retVal;
    }
    
}

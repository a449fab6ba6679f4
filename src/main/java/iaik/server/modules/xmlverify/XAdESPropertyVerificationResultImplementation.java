/*
 * Combines a list of XAdES property validation results into one verification result. The
 * constructor copies the list, and every accessor walks that copy. Status and result code fold the
 * individual codes into one, info and toString join the per-property texts line by line, and the
 * name comes from the first entry. getSubResult returns the object itself.
 */
package iaik.server.modules.xmlverify;

import iaik.server.modules.AdESVerificationResult;
import iaik.server.modules.AdESVerificationResultImpl;
import iaik.xml.crypto.xades.form.XAdESPropertyValidationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class XAdESPropertyVerificationResultImplementation extends
        AdESVerificationResultImpl implements XAdESPropertyVerificationResult {
    
    // ----------------------------------------------------------------------
    // private instance variables
    // ----------------------------------------------------------------------
    
    private List propertyVerification_;
    
    // ----------------------------------------------------------------------
    // constructors
    // ----------------------------------------------------------------------
    
    XAdESPropertyVerificationResultImplementation(List propertyVerification) {
        
        // Copying into a new list keeps later changes to the caller's list out of this result.
        propertyVerification_ = new ArrayList();
        propertyVerification_.addAll(propertyVerification);
    }
    
    // ----------------------------------------------------------------------
    // public instance methods
    // ----------------------------------------------------------------------
 
    public String getStatus() {
        
        // Starts at VALID; INCOMPLETE replaces only VALID and INVALID outranks both, as in
        // getResultCode: [INCOMPLETE, INVALID] yields INVALID. An empty list yields VALID.
        String retVal = "VALID";
        
        Iterator iter = propertyVerification_.iterator();
        
        while (iter.hasNext()) {
            
            XAdESPropertyValidationResult current = 
                (XAdESPropertyValidationResult)iter.next();
            
            if (current.getResultCode().equals("INVALID") ||
                    current.getResultCode().equals("INCOMPLETE") && retVal.equals("VALID")) {
                
                retVal = current.getResultCode();
            }
        }
        
        return retVal;
    }
    
    public String getInfo() {
        
        // Each property's info is followed by a newline, so three properties give three lines and
        // an empty list gives an empty string.
        String retVal = "";
        
        Iterator iter = propertyVerification_.iterator();
        
        while (iter.hasNext()) {
            
            XAdESPropertyValidationResult current = 
                (XAdESPropertyValidationResult)iter.next(); 
            
            retVal += current.getInfo() + '\n';
        }
        
        return retVal;
    }
    
    public String toString() {
        
        // Joins the entries the same way as getInfo, but uses each entry's toString.
        String retVal = "";
        
        Iterator iter = propertyVerification_.iterator();
        
        while (iter.hasNext()) {
            
            XAdESPropertyValidationResult current = 
                (XAdESPropertyValidationResult)iter.next();
            
            retVal = retVal.concat(current.toString() + '\n');
        }
        
        return retVal;
    }

    public Integer getResultCode() {

        // As in getStatus, INVALID outranks INCOMPLETE wherever it appears: [INCOMPLETE, INVALID]
        // ends with key INVALID, while [INCOMPLETE, VALID] stays INCOMPLETE.
        String key = "VALID";
        
        Iterator iter = propertyVerification_.iterator();
        
        while (iter.hasNext()) {
            
            XAdESPropertyValidationResult current = 
                (XAdESPropertyValidationResult)iter.next();
            
            String currentStatus = current.getResultCode();
            if (currentStatus.equals("INVALID")) {
             
                key = currentStatus;
                break;
            }
            else if (currentStatus.equals("INCOMPLETE")) {
            
                // INCOMPLETE replaces only VALID; reaching an INVALID entry ends the loop at once.
                if (key.equals("VALID")) {
                 
                    key = currentStatus;
                }
            }
        }

        // The chosen key string is turned into the Integer code through the inherited map, and an
        // empty list looks up VALID.
        return (Integer)stringToCodeMap_.get(key);
    }

    public String getName() {

        String retVal = null;
        // An empty list has no name and returns null; otherwise the first entry's result name
        // stands for the whole list.
        if (propertyVerification_.size() > 0) {
            retVal = ((XAdESPropertyValidationResult)propertyVerification_.get(0)).getResultName();
        }
        return retVal;
    }

    public AdESVerificationResult getSubResult(String name) {

        // Property results have no further levels, so every name returns this same object.
        return this;
    }
    
}

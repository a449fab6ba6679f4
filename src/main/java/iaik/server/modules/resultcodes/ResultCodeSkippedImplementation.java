/*
 * Skipped result that holds its Integer code directly. It uses the no-argument parent constructor,
 * so it skips the SubStatus map check.
 */
package iaik.server.modules.resultcodes;

import java.util.HashMap;
import java.util.Map;

public class ResultCodeSkippedImplementation extends ResultCodeImplementation implements ResultCodeSkipped {
	private Integer subIndication_;

	private static Map SUB_INDICATION_TO_MESSAGE = new HashMap();
	
	static {
		SUB_INDICATION_TO_MESSAGE.put(ResultCode.UNKNOWN_SUBFILTER,"unknown subfiler");
		SUB_INDICATION_TO_MESSAGE.put(ResultCode.PDF_AS_SIGNATURE,"PDF-AS");
	}
	
	public ResultCodeSkippedImplementation(Integer subIndication){
		subIndication_ = subIndication;
	}
	
	public Integer getCode() {
		return subIndication_;
	}

	public String toString() {
		// Any code without an entry, including null, prints as Skipped [unknown]. For example,
		// PDF_AS_SIGNATURE (26) prints as Skipped [PDF-AS].
		return SUB_INDICATION_TO_MESSAGE.containsKey(subIndication_) ? "Skipped [" + SUB_INDICATION_TO_MESSAGE.get(subIndication_) + "]" : "Skipped [unknown]";
	}
	
}

/*
 * Valid result built from a mapped SubStatus, where SUCCESS would give code 23; toString prints it
 * as TOTAL_PASSED [status].
 */
package iaik.server.modules.resultcodes;

import iaik.esi.sva.SVAConstants.SubStatus;

public class ResultCodeValidImplementation extends ResultCodeImplementation implements
		ResultCodeValid {

	public ResultCodeValidImplementation(SubStatus subIndication){
		super(subIndication);
	}
	
	public String toString() {
		return "TOTAL_PASSED [" + super.toString() + "]";
	}
}

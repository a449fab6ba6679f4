/*
 * Invalid result built from a mapped SubStatus; toString prints it as TOTAL_FAILED [status].
 */
package iaik.server.modules.resultcodes;

import iaik.esi.sva.SVAConstants.SubStatus;

public class ResultCodeInvalidImplementation extends ResultCodeImplementation implements ResultCodeInvalid {

	public ResultCodeInvalidImplementation(SubStatus subIndication){
		super(subIndication);
	}
	
	public String toString() {
		return "TOTAL_FAILED [" + super.toString() + "]";
	}
	
}

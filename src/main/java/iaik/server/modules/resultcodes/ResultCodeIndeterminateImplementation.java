/*
 * Indeterminate result. Its status must be in the shared map, and toString prints it as
 * INDETERMINATE [status].
 */
package iaik.server.modules.resultcodes;

import iaik.esi.sva.SVAConstants.SubStatus;

public class ResultCodeIndeterminateImplementation extends ResultCodeImplementation implements ResultCodeIndeterminate {

	public ResultCodeIndeterminateImplementation(SubStatus subIndication){
		super(subIndication);
	}
	
	public String toString() {
		return "INDETERMINATE [" + super.toString() + "]";
	}
}

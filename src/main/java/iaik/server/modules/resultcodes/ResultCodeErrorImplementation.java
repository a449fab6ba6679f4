/*
 * Error result whose code comes from the shared SubStatus map; toString prints it as ERROR
 * [status].
 */
package iaik.server.modules.resultcodes;

import iaik.esi.sva.SVAConstants.SubStatus;

public class ResultCodeErrorImplementation extends ResultCodeImplementation implements ResultCodeError{

	public ResultCodeErrorImplementation(SubStatus subIndication){
		super(subIndication);
	}
	
	public String toString() {
		return "ERROR [" + super.toString() + "]";
	}
}

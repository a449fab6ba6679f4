/*
 * Base class for result classes built from a SubStatus. A static map turns each accepted SubStatus
 * into a ResultCode number, and the constructor rejects any status not in the map. getCode and
 * toString then read the stored status. Subclasses add a category label to the text.
 */
package iaik.server.modules.resultcodes;

import iaik.esi.sva.SVAConstants.SubStatus;

import java.util.HashMap;
import java.util.Map;

abstract class ResultCodeImplementation implements ResultCode{

	/**
	 * Some statuses share a code, so the mapping cannot be reversed. CONTROL_TIME_NOT_SLIDED and
	 * NO_VALID_TIMESTAMPS_FOUND both give CODE_GENERIC (12), and ERROR and
	 * INVALID_SVA_CONFIGURATION both give ERROR (24).
	 */
	protected static final Map STATUS_TO_CODE = new HashMap();
	
	static {
		STATUS_TO_CODE.put(SubStatus.NO_SIGNING_CERTIFICATE_FOUND,ResultCode.CODE_NO_SIGNER_CERTIFICATE_FOUND);
		STATUS_TO_CODE.put(SubStatus.NO_CERTIFICATE_CHAIN_FOUND, ResultCode.CODE_NO_CERTIFICATE_CHAIN_FOUND);
		STATUS_TO_CODE.put(SubStatus.REVOKED_NO_POE,ResultCode.CODE_REVOKED_NO_POE);
		STATUS_TO_CODE.put(SubStatus.REVOKED_CA_NO_POE,ResultCode.CODE_REVOKED_CA_NO_POE);
		STATUS_TO_CODE.put(SubStatus.OUT_OF_BOUNDS_NO_POE,ResultCode.CODE_OUT_OF_BOUNDS_NO_POE);
		STATUS_TO_CODE.put(SubStatus.CRYPTO_CONSTRAINTS_FAILURE_NO_POE,ResultCode.CODE_CRYPTO_CONSTRAINTS_FAILURE_NO_POE);
		STATUS_TO_CODE.put(SubStatus.TRY_LATER,ResultCode.CODE_TRY_LATER);
		STATUS_TO_CODE.put(SubStatus.SIGNED_DATA_NOT_FOUND,ResultCode.CODE_SIGNED_DATA_NOT_FOUND);
		STATUS_TO_CODE.put(SubStatus.REVOKED,ResultCode.CODE_REVOKED);
		STATUS_TO_CODE.put(SubStatus.HASH_FAILURE,ResultCode.CODE_HASH_FAILURE);
		STATUS_TO_CODE.put(SubStatus.SIG_CRYPTO_FAILURE,ResultCode.CODE_SIG_CRYPTO_FAILURE);
		STATUS_TO_CODE.put(SubStatus.SIG_CONSTRAINTS_FAILURE,ResultCode.CODE_SIG_CONSTRAINTS_FAILURE);
		STATUS_TO_CODE.put(SubStatus.CRYPTO_CONSTRAINTS_FAILURE,ResultCode.CODE_CRYPTO_CONSTRAINTS_FAILURE);
		STATUS_TO_CODE.put(SubStatus.EXPIRED,ResultCode.CODE_EXPIRED);
		STATUS_TO_CODE.put(SubStatus.NOT_YET_VALID,ResultCode.CODE_NOT_YET_VALID);
		STATUS_TO_CODE.put(SubStatus.FORMAT_FAILURE,ResultCode.CODE_FORMAT_FAILURE);
		STATUS_TO_CODE.put(SubStatus.TIMESTAMP_ORDER_FAILURE,ResultCode.CODE_TIMESTAMP_ORDER_FAILURE);
		
		STATUS_TO_CODE.put(SubStatus.CONTROL_TIME_NOT_SLIDED,ResultCode.CODE_GENERIC);
		STATUS_TO_CODE.put(SubStatus.NO_VALID_TIMESTAMPS_FOUND,ResultCode.CODE_GENERIC);
		
		STATUS_TO_CODE.put(SubStatus.SUCCESS,ResultCode.SUCCESS);
		STATUS_TO_CODE.put(SubStatus.ERROR,ResultCode.ERROR);
		STATUS_TO_CODE.put(SubStatus.INVALID_SVA_CONFIGURATION,ResultCode.ERROR);
		
	}
	
	private SubStatus subIndication_;
	
	public ResultCodeImplementation(SubStatus subIndication){
		// An unmapped status fails here with IllegalArgumentException, so getCode never returns
		// null for an object built this way. A null status also fails, because no null key is
		// stored.
		if (!STATUS_TO_CODE.containsKey(subIndication)) throw new IllegalArgumentException("Not known code " + subIndication);
		subIndication_ = subIndication;
	}
	
	/**
	 * Leaves subIndication_ null, so a subclass using this constructor must override getCode and
	 * toString. Otherwise they would return null or throw NullPointerException.
	 */
	protected ResultCodeImplementation() {}
	
	public Integer getCode() {
		return (Integer)STATUS_TO_CODE.get(subIndication_);
	}

	public String toString() {
		return subIndication_.toString();
	}
	
}

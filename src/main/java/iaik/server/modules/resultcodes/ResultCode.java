/*
 * Defines the shared numeric codes, 0 to 26, that describe the outcome of a signature validation,
 * and the two methods every result object offers: getCode for the number and toString for readable
 * text. Most implementations get their code by looking up a SubStatus in a map. Skipped results
 * store their code directly.
 */
package iaik.server.modules.resultcodes;

/** 
 * Result code of a signature validation performed by the SVA.
 */
public interface ResultCode {
  
	/**
	 * Interface fields are implicitly public, static and final, so each code is one shared boxed
	 * Integer. The implementations' maps compare these values with equals, so the numeric value
	 * matters, not the object's identity.
	 */
	public Integer CODE_REVOKED =new Integer(0);
  
	public Integer CODE_HASH_FAILURE =new Integer(1);
  
	public Integer CODE_SIG_CRYPTO_FAILURE =new Integer(2);
  
	public Integer CODE_SIG_CONSTRAINTS_FAILURE =new Integer(3);
  
	public Integer CODE_CHAIN_CONSTRAINTS_FAILURE =new Integer(4);
  
	public Integer CODE_CRYPTO_CONSTRAINTS_FAILURE =new Integer(5);
  
	public Integer CODE_EXPIRED =new Integer(6);
  
	public Integer CODE_NOT_YET_VALID =new Integer(7);
  
	public Integer CODE_FORMAT_FAILURE =new Integer(8);
  
	public Integer CODE_POLICY_PROCESSING_ERROR =new Integer(9);
  
	public Integer CODE_UNKNOWN_COMMITMENT_TYPE =new Integer(10);
  
	public Integer CODE_TIMESTAMP_ORDER_FAILURE =new Integer(11);
  
	public Integer CODE_GENERIC=new Integer(12);
  
	public Integer CODE_NO_SIGNER_CERTIFICATE_FOUND=new Integer(13);
  
	public Integer CODE_NO_CERTIFICATE_CHAIN_FOUND=new Integer(14);
  
	public Integer CODE_NO_POLICY =new Integer(15);
  
	public Integer CODE_REVOKED_NO_POE =new Integer(16);
  
	public Integer CODE_REVOKED_CA_NO_POE =new Integer(17);
  
	public Integer CODE_OUT_OF_BOUNDS_NO_POE =new Integer(18);
  
	public Integer CODE_CRYPTO_CONSTRAINTS_FAILURE_NO_POE =new Integer(19);
  
	public Integer CODE_NO_POE =new Integer(20);
  
	public Integer CODE_TRY_LATER =new Integer(21);
  
	public Integer CODE_SIGNED_DATA_NOT_FOUND =new Integer(22);
  
	/**
	 * SUCCESS and ERROR are reached through mapped SubStatus values, and ERROR also covers an
	 * invalid SVA configuration.
	 */
	public Integer SUCCESS = new Integer(23);
	public Integer ERROR = new Integer(24);
	/**
	 * Codes 25 and 26 are not reached through a SubStatus; they are passed straight to
	 * ResultCodeSkippedImplementation, which supplies their text.
	 */
	public Integer UNKNOWN_SUBFILTER= new Integer(25); //Skipped
	public Integer PDF_AS_SIGNATURE = new Integer(26);
	

	/**
	 * Get the SVA specific code for the result.
	 */
	public Integer getCode();
	
	/**
	 * Get a user representable string from the status.
	 */
	public String toString();
}

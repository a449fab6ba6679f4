package iaik.server.modules.resultcodes;

/**
 * A total failed result from the SVA process
 *
 */
public interface ResultCodeInvalid extends ResultCode{
	
}

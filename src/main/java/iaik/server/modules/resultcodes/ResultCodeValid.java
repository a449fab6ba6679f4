package iaik.server.modules.resultcodes;

/**
 * A valid result from the SVA process
 * 
 *
 */
public interface ResultCodeValid extends ResultCode{
	
}

package iaik.server.modules.resultcodes;

/**
 * An indeterminate result from the SVA process
 * 
 *
 */
public interface ResultCodeIndeterminate extends ResultCode{
	
}

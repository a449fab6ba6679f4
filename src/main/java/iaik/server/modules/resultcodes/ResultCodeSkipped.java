package iaik.server.modules.resultcodes;

/**
 * A skipped result from the SVA process
 */
public interface ResultCodeSkipped extends ResultCode{
	
}

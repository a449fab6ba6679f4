package iaik.server.modules.resultcodes;

/**
 * Error in SVA process
 */
public interface ResultCodeError extends ResultCode{

}

// Stand-in for the logging library's log: hands its entries on to java.util.logging.
package iaik.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

  private final Logger logger_;

  public Log(String name) {
    logger_ = Logger.getLogger(name);
  }

  public void error(TransactionId transactionId, Object message, Throwable t) {
    logger_.log(Level.SEVERE, "[" + transactionId + "] " + message, t);
  }
}

// Stand-in for the logging library's transaction id: the id that log entries are tagged with.
package iaik.logging;

public class TransactionId {

  private final String id_;

  public TransactionId(String id) {
    id_ = id;
  }

  public String toString() {
    return id_;
  }
}

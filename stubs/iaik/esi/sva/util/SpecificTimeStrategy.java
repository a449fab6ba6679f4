// Stand-in for the signature validation library's time strategy: validate at a given time.
package iaik.esi.sva.util;

import java.util.Date;

public class SpecificTimeStrategy {

  private final Date time_;

  public SpecificTimeStrategy(Date time) {
    time_ = time;
  }

  public Date getTime() {
    return time_;
  }
}

// Stand-in for the server tools' collection helpers.
package iaik.servertools;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class CollectionUtils {

  private CollectionUtils() {
  }

  /** returns a new map from each value of the given map to its key */
  public static Map invert(Map map) {
    Map inverted = new Hashtable(map.size());
    for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry) iter.next();
      inverted.put(entry.getValue(), entry.getKey());
    }
    return inverted;
  }
}

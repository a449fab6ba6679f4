// Stand-in for the PKI library's result of a path construction.
package iaik.pki.pathconstruction;

public class ConstructionResult {

  private final int chainsCount_;

  public ConstructionResult(int chainsCount) {
    chainsCount_ = chainsCount;
  }

  public int getChainsCount() {
    return chainsCount_;
  }
}

// Stand-in for the signature validation library's configuration: it is configured once it is
// installed in the ValidationFactory.
package iaik.esi.sva;

public class LibraryConfiguration {

  private boolean configured_;

  public boolean isConfigured() {
    return configured_;
  }

  /** marks the configuration as installed */
  public void setConfigured() {
    configured_ = true;
  }
}

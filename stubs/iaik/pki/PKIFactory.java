// Stand-in for the PKI library's factory: hands out a PKI module for a profile.
package iaik.pki;

public final class PKIFactory {

  private static final PKIFactory INSTANCE = new PKIFactory();

  private PKIFactory() {
  }

  public static PKIFactory getInstance() {
    return INSTANCE;
  }

  public PKIModule getPKIModule(PKIProfile profile) throws PKIException {
    if (profile == null) {
      throw new PKIException("No PKI profile given", null);
    }
    return new PKIModule(profile);
  }
}

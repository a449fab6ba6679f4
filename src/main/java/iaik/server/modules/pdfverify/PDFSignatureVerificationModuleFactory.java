/*
 * Keeps one shared configuration and asks it for modules. Callers may call configure first to
 * supply their own; otherwise getInstance installs the default on first use.
 */
package iaik.server.modules.pdfverify;

public final class PDFSignatureVerificationModuleFactory
{

  private static boolean configured_ = false;

  private static FactoryConfiguration config_;

  private PDFSignatureVerificationModuleFactory()
  {
    // don't instantiate me
  }

  public static synchronized void configure(FactoryConfiguration config)
  {
    // Passing null picks the default configuration instead of leaving the factory unconfigured.
    if (config == null)
    {
      config_ = new DefaultConfiguration();
    } else
    {
      config_ = config;
    }
    configured_ = true;
  }

  public static synchronized PDFSignatureVerificationModule getInstance()
  {
    if (!configured_)
    {
      configure(null);
    }

    return config_.getModule();
  }

}

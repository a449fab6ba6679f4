package iaik.server.modules.pdfverify;

/**
 * The default configuration: a new module on each call.
 */
class DefaultConfiguration implements FactoryConfiguration {

  @Override
  public PDFSignatureVerificationModule getModule() {
    return new PDFSignatureVerificationModuleImplementation();
  }
}

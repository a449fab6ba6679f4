package iaik.server.modules.pdfverify;

/**
 * Creates the modules that PDFSignatureVerificationModuleFactory hands out.
 */
public interface FactoryConfiguration {

  PDFSignatureVerificationModule getModule();
}

/*
 * Receives the outcome of a SOAP request run by SoapExecutor.
 */
package app.soap;

public interface SoapCallback {
    void onResult(SoapResult result);
}

/*
 * Callback invoked when a setup flow finishes, passing no result.
 */
package app.setup;

public interface SetupCallback {

    void onSetupComplete();

}

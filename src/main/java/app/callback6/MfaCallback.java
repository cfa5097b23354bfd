/*
 * Declares a single no-argument close notification that implementers supply.
 */
package app.callback6;

public interface MfaCallback {
    void onClose();
}

/*
 * Callback for the two outcomes of a wiring check.
 */
package wiring;

public interface WiringCallback {
    void onValid();
    void onInvalid();
}

/*
 * Declares a single no-argument callback for a finished operation.
 */
package inapp.messaging;

public interface FinishCallback {
    void onFinish();
}

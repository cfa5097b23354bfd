/*
 * Declares a callback that receives a single boolean result.
 */
package inapp.messaging;

public interface BooleanCallback {
    void onResult(boolean result);
}

/*
 * Declares a single no-argument dismissal callback.
 */
package inapp.messaging;

public interface DismissListener {
    void onDismiss();
}

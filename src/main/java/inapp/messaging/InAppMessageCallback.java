/*
 * Declares callbacks for a message being shown, dismissed or acted on.
 */
package inapp.messaging;

public interface InAppMessageCallback {
    void onDismissed(String messageId);

    void onAction(String messageId, String action, String target);

    void onShown(String messageId);
}

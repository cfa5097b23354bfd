/*
 * Declares a callback that receives the action string of a message.
 */
package inapp.messaging;

public interface MessageActionListener {
    void onAction(String action);
}

/*
 * Receiver for notice and update strings relayed by MessageDispatcher.
 */
package app.messaging;

public interface MessageListener {
    void onNotice(String str);
    void onUpdate(String str);
}

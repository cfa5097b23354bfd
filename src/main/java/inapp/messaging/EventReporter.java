/*
 * Declares reporting of an event by message id, type and data.
 */
package inapp.messaging;

public interface EventReporter {
    void reportEvent(String messageId, String eventType, String eventData);
}

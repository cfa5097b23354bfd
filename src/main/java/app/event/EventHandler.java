/*
 * Callback contract with one method that receives an Event2.
 */
package app.event;

public interface EventHandler {
    void onEvent(final Event2 event);
}

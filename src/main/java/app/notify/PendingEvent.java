/*
 * An empty abstract class; subclasses get no fields or methods from it.
 */
package app.notify;

public abstract  class PendingEvent {
}

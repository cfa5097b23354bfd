package app.event;

/**
 * Marker for the events an EventHandler receives.
 */
public interface Event2 {
}

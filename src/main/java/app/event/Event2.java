package app.event;

/**
 * An event handed to the {@link EventHandler}s of an {@link EventSink}.
 */
public interface Event2 {
}

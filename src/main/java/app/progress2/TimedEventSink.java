/*
 * Receiver for events, each given as a tag with a long timestamp.
 */
package app.progress2;

public interface TimedEventSink {
    void recordEvent(String tag, long timestamp);
}

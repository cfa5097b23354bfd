/*
 * Writes one log line from its priority, tag and message.
 */
package logging;

public interface LogWriter {
    void write(int priority, String tag, String message);
}

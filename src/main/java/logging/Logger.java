/*
 * Log destination that receives lines and reports whether a given priority and tag should be
 * logged.
 */
package logging;

public interface Logger {
    void write(int priority, String tag, String message);

    boolean isLoggable(int priority, String tag);
}

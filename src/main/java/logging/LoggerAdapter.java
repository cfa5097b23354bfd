/*
 * Logger that sends every line to a FormattedLogWriter built with default settings, and reports
 * every priority and tag as loggable.
 */
package logging;

public class LoggerAdapter implements Logger {
    private final LogWriter writer = FormattedLogWriter.newBuilder().build();

    public void write(int level, String tag, String message) {
        this.writer.write(level, tag, message);
    }

    public boolean isLoggable(int level, String tag) {
        return true;
    }
}

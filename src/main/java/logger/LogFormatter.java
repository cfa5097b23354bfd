package logger;

/** Formats a log line and hands it to its writer. */
public interface LogFormatter {

    void log(int priority, String tag, String message);
}

package logger;

/** A destination of log lines that decides which priorities and tags it takes. */
public interface LogChannel {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}

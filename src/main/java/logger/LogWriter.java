package logger;

/** Writes a formatted log line somewhere (a file, a buffer). */
public interface LogWriter {

    void log(int priority, String tag, String message);
}

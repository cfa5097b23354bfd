/*
 * Logging front end with one method per level, a throwable variant with formatting arguments,
 * tagged sub-loggers from tag(), and plant() to register Logger destinations.
 */
package logging;

public interface TaggedLogger {
    void logMessage(String message);

    void logObject(Object object);

    void logThrowable(Throwable throwable, String message, Object... args);

    void logInfo(String message, Object... args);

    void logWarning(String message, Object... args);

    TaggedLogger tag(String tag);

    void logVerbose(String message, Object... args);

    void plant(Logger logger);

    void logTrace(String message, Object... args);

    void logDebug(String message, Object... args);
}

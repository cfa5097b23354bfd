/*
 * Static entry point that forwards every call to one shared DefaultLogTree. Loggers planted here
 * therefore go to the same delegate that all later calls through this class use.
 */
package logging;

public abstract class LogFacade {
    private static TaggedLogger delegate = new DefaultLogTree();

    public static void plant(Logger logger) {
        // Null loggers are rejected before they reach the delegate.
        delegate.plant((Logger) LogUtils.checkNotNull(logger));
    }

    public static void logObject(Object object) {
        delegate.logObject(object);
    }

    public static void log(String message, Object... args) {
        // A plain log call is sent as a throwable log with a null throwable.
        delegate.logThrowable((Throwable) null, message, args);
    }

    public static void logThrowable(Throwable t, String message, Object... args) {
        delegate.logThrowable(t, message, args);
    }

    public static void logWarning(String message, Object... args) {
        delegate.logWarning(message, args);
    }

    public static void logMessage(String message) {
        delegate.logMessage(message);
    }

    public static TaggedLogger tag(String tag) {
        return delegate.tag(tag);
    }

    public static void logDebug(String message, Object... args) {
        delegate.logDebug(message, args);
    }

    public static void logInfo(String message, Object... args) {
        delegate.logInfo(message, args);
    }

    public static void logVerbose(String message, Object... args) {
        delegate.logVerbose(message, args);
    }
}

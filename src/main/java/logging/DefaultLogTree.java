/*
 * Fans each log call out to every planted Logger whose isLoggable accepts its priority and tag.
 * Each logging method maps to a priority and goes through write, which builds the text once. tag
 * returns a tree sharing the same logger list, so loggers planted on any tree receive calls made
 * through all of them.
 */
package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The TaggedLogger behind LogFacade: formats each call and writes it to every planted Logger that takes its priority and tag. */
class DefaultLogTree implements TaggedLogger {
    private final List<Logger> loggers;
    private final String tag;

    DefaultLogTree() {
        // The copy-on-write list lets plant run while other threads iterate it in write.
        this(new CopyOnWriteArrayList<>(), null);
    }

    private DefaultLogTree(List<Logger> loggers, String tag) {
        this.loggers = loggers;
        this.tag = tag;
    }

    private void write(int priority, Throwable throwable, String message, Object... args) {
        // Formatting happens only when args are given, so a "%" with no args passes unchanged.
        // logInfo("x=%d", 5) writes "x=5", and a null message becomes "".
        String text = message == null ? "" : (args != null && args.length > 0 ? String.format(message, args) : message);
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        for (Logger logger : loggers) {
            if (logger.isLoggable(priority, tag)) {
                logger.write(priority, tag, text);
            }
        }
    }

    public void logMessage(String message) {
        write(Log.DEBUG, null, message);
    }

    public void logObject(Object object) {
        write(Log.DEBUG, null, String.valueOf(object));
    }

    public void logThrowable(Throwable throwable, String message, Object... args) {
        write(Log.ERROR, throwable, message, args);
    }

    public void logInfo(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    public void logWarning(String message, Object... args) {
        write(Log.WARN, null, message, args);
    }

    public TaggedLogger tag(String tag) {
        return new DefaultLogTree(loggers, tag);
    }

    public void logVerbose(String message, Object... args) {
        write(Log.VERBOSE, null, message, args);
    }

    public void plant(Logger logger) {
        loggers.add(logger);
    }

    public void logTrace(String message, Object... args) {
        // Trace and verbose both log at VERBOSE.
        write(Log.VERBOSE, null, message, args);
    }

    public void logDebug(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }
}

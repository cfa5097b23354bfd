/*
 * Chooses the active Logger2 and exposes named logging shortcuts over it. The choice lives in
 * static fields. getLogger builds the logger lazily from asyncMode, which defaults to false and so
 * gives DirectLogger, and setAsyncMode switches it at once. The instance methods only pick which
 * Logger2 call to make, and three of them log only while verbose is on.
 */
package com.jaltatia.libtputility.log.logger;

public class LoggerProvider {
    private static Logger2 logger;
    private static boolean asyncMode;
    private static volatile boolean verbose;
    private static final LoggerProvider INSTANCE = new LoggerProvider();

    public static LoggerProvider getInstance() {
        return INSTANCE;
    }

    public static void setVerbose(boolean verbose) {
        LoggerProvider.verbose = verbose;
    }

    /**
     * This lazy path serves callers that never called setAsyncMode.
     */
    public static Logger2 getLogger() {
        if (logger == null)
            logger = setAsyncMode(asyncMode);
        return logger;
    }
    
    /**
     * Records the flag and replaces the logger immediately, so later calls from any shortcut use
     * the new implementation. Both choices are singletons, so switching back reuses the same
     * objects.
     */
    public static Logger2 setAsyncMode(boolean asyncMode) {
        LoggerProvider.asyncMode = asyncMode;
        if (asyncMode)
            logger = BgThreadLogger.getInstance();
        else
            logger = DirectLogger.getInstance();
        return logger;
    }

    /**
     * The event name becomes the tag, and params are logged as an object.
     */
    public void event(String eventName, Object params) {
        getLogger().logTaggedObject(eventName, params);
    }

    public void custom(String category, String message) {
        getLogger().logTagged(category, message);
    }

    public void keyed(String tag, String message) {
        getLogger().logTaggedInfo(tag, message);
    }

    public void verboseTagged(String tag, String message) {
        if (verbose)
            getLogger().logTaggedPlain(tag, message);
    }

    public void info(String message) {
        getLogger().logDefault(message);
    }

    public void warning(String message) {
        getLogger().logWarning(message);
    }

    public void warningTagged(String tag, String message) {
        getLogger().logTaggedWarning(tag, message);
    }

    public void dump(String message) {
        if (verbose)
            getLogger().logWithTimestamp(message);
    }

    public void notice(String message) {
        getLogger().logDebug(message);
    }

    /**
     * Although the names differ, fine and keyed both end in LogFacade's tagged logInfo.
     */
    public void fine(String tag, String message) {
        getLogger().logTaggedNotice(tag, message);
    }

    public void debugTagged(String tag, String message) {
        getLogger().logTaggedDebug(tag, message);
    }

    public void error(String message) {
        getLogger().logError(message);
    }

    public void errorWithThrowable(String tag, Throwable throwable, String format, Object... args) {
        getLogger().logTaggedThrowable(tag, throwable, format, args);
    }

    /**
     * Same call as error.
     */
    public void severe(String message) {
        getLogger().logError(message);
    }

    public void alert(String tag, String message) {
        getLogger().logTaggedError(tag, message);
    }

    public void trace(Object message) {
        if (verbose)
            getLogger().logObject(message);
    }

    public void exception(Throwable throwable, String format, Object... args) {
        getLogger().logThrowable(throwable, format, args);
    }
}

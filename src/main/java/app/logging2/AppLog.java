package app.logging2;

import android.content.Context;

import com.jaltatia.libtputility.log.logger.LoggerProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cloudlog.CloudLogger;
import logging.LogFacade;
import logging.Logger;
import logging.LoggerAdapter;
import app.logging.tiny.TinyLoggerRegistry;

/**
 * Static facade over LoggerProvider. init chooses which sinks are registered with
 * LogFacade, and the log methods forward to LoggerProvider.getLogger() whether or not
 * init has run.
 */
public abstract class AppLog {

    /**
     * Volatile and written last in init, so a thread that reads true also sees the flags, extras
     * and callback stored before it.
     */
    private static volatile boolean initialized;
    private static boolean cloudLogEnabled;
    private static boolean analyticsEnabled;
    private static boolean localLogEnabled;
    private static boolean verboseEnabled;
    private static Logger callback;
    private static final Map extras = new HashMap();
    /**
     * Values are stored as strings. Callers parse them themselves, for example "2048000" for the
     * tiny log block buffer size.
     */
    private static final ConcurrentHashMap defaultConfig = new ConcurrentHashMap();

    static {
        defaultConfig.put("tiny_log_block_buffer_size", "2048000");
    }

    /**
     * Returns null for any key that was never put into defaultConfig.
     */
    public static String getConfig(String key) {
        return (String)defaultConfig.get(key);
    }

    /**
     * Stores every setting before any sink is registered, so the settings are in place when
     * registration happens. Each call registers its sinks again and does not remove sinks from
     * earlier calls.
     */
    public static void init(Context context, String baseUrl, boolean localLogEnabled, boolean cloudLogEnabled, boolean analyticsEnabled, Map myExtras, boolean isVerboseEnabled, Logger logCallback) {
        AppLog.localLogEnabled = localLogEnabled;
        AppLog.cloudLogEnabled = cloudLogEnabled;
        AppLog.analyticsEnabled = analyticsEnabled;
        verboseEnabled = isVerboseEnabled;
        // Clearing first makes extras hold only the latest map, not a merge with earlier calls. A
        // null myExtras makes putAll throw after the flags have already been overwritten.
        extras.clear();
        extras.putAll(myExtras);
        callback = logCallback;

        // Each sink is registered only when its flag is set. With all three flags false, no sink
        // is added and only the verbose setting and the initialized flag change.
        if(localLogEnabled)
            LogFacade.plant(new LoggerAdapter());
        if(cloudLogEnabled)
            LogFacade.plant(CloudLogger.create(context, baseUrl, 0L));
        if(analyticsEnabled)
            LogFacade.plant(TinyLoggerRegistry.getInstance(context, myExtras, logCallback));
        // Applied after registration, so it also covers any sinks registered above.
        LoggerProvider.setAsyncMode(verboseEnabled);
        initialized = true;
    }

    /**
     * Passes a fresh empty map, which keeps the putAll in init from receiving null.
     */
    public static void initWithoutExtras(Context context, String baseUrl, boolean localLogEnabled, boolean cloudLogEnabled, boolean analyticsEnabled, boolean isVerboseEnabled, Logger logCallback) {
        init(context, baseUrl, localLogEnabled, cloudLogEnabled, analyticsEnabled, new HashMap(), isVerboseEnabled, logCallback);
    }

    public static void logEvent(String eventName, Object params) {
        LoggerProvider.getLogger().logTaggedObject(eventName, params);
    }

    public static void logCustom(String category, String message) {
        LoggerProvider.getLogger().logTagged(category, message);
    }

    public static void logKeyed(String tagName, String message) {
        LoggerProvider.getLogger().logTaggedInfo(tagName, message);
    }

    public static void logVerboseTagged(String tagName, String message) {
        LoggerProvider.getLogger().logTaggedError(tagName, message);
    }

    public static void logInfo(String message) {
        LoggerProvider.getLogger().logDefault(message);
    }

    public static void logWarning(String message) {
        LoggerProvider.getLogger().logWarning(message);
    }

    public static void logWarningTagged(String tagName, String message) {
        LoggerProvider.getLogger().logTaggedWarning(tagName, message);
    }

    public static void logDump(String message) {
        LoggerProvider.getLogger().logWithTimestamp(message);
    }

    public static void logNotice(String message) {
        LoggerProvider.getLogger().logDefault(message);
    }

    public static void logFine(String tagName, String message) {
        LoggerProvider.getLogger().logTaggedDebug(tagName, message);
    }

    public static void logDebugTagged(String tagName, String message) {
        LoggerProvider.getLogger().logTaggedDebug(tagName, message);
    }

    public static void logError(String message) {
        LoggerProvider.getLogger().logError(message);
    }

    /**
     * The format and args pass through unchanged, and LoggerProvider formats them.
     */
    public static void logErrorWithThrowable(String message, Throwable throwable, String format, Object... args) {
        LoggerProvider.getLogger().logTaggedThrowable(message, throwable, format, args);
    }

    public static void logSevere(String message) {
        LoggerProvider.getLogger().logError(message);
    }

    public static void logAlert(String tagName, String message) {
        LoggerProvider.getLogger().logTaggedWarning(tagName, message);
    }

    public static void logTrace(Object message) {
        LoggerProvider.getLogger().logObject(message);
    }

    public static void logException(Throwable throwable, String format, Object... args) {
        LoggerProvider.getLogger().logThrowable(throwable, format, args);
    }
}

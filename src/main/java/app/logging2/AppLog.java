/*
 * Static facade that configures logging once through init and then forwards each log call to the
 * shared LoggerProvider instance. init stores the flags, extras and callback in static fields,
 * registers one ConnectionListener entry for each enabled sink (ActionCallback for local,
 * CloudLogger for cloud, TinyLoggerRegistry for analytics), applies the verbose flag to
 * LoggerProvider and then marks the class initialized. The log methods keep no state of their own:
 * each one fetches LoggerProvider.getInstance() on every call and passes its arguments through
 * unchanged.
 */
package app.logging2;

import android.content.Context;

import com.jaltatia.libtputility.log.logger.LoggerProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cloudlog.CloudLogger;
import logcore.ActionCallback;
import logcore.ActivityZoneOverviewPresenterApi;
import logcore.ConnectionListener;
import app.logging.tiny.TinyLoggerRegistry;

public abstract class AppLog {

    /**
     * Volatile and written last in init, so a thread that reads true also sees the flags, extras
     * and callback that init wrote before it.
     */
    private static volatile boolean initialized;
    private static boolean cloudLogEnabled;
    private static boolean analyticsEnabled;
    private static boolean localLogEnabled;
    private static boolean verboseEnabled;
    private static ActivityZoneOverviewPresenterApi callback;
    /**
     * Holds a copy of the caller's extras, replaced on each init; the TinyLoggerRegistry sink
     * receives the caller's own map, not this copy.
     */
    private static final Map extras = new HashMap();
    /**
     * Thread-safe table read by getConfig; the static block fills it once, and the shown code adds
     * no other keys.
     */
    private static final ConcurrentHashMap defaultConfig = new ConcurrentHashMap();

    static {
        defaultConfig.put("tiny_log_block_buffer_size", "2048000");
    }

    /**
     * Returns null for any key other than tiny_log_block_buffer_size; a null key throws
     * NullPointerException because ConcurrentHashMap rejects null keys.
     */
    public static String getConfig(String key) {
        return (String)defaultConfig.get(key);
    }

    public static void init(Context context, String baseUrl, boolean localLogEnabled, boolean cloudLogEnabled, boolean analyticsEnabled, Map myExtras, boolean isVerboseEnabled, ActivityZoneOverviewPresenterApi logCallback) {
        AppLog.localLogEnabled = localLogEnabled;
        AppLog.cloudLogEnabled = cloudLogEnabled;
        AppLog.analyticsEnabled = analyticsEnabled;
        verboseEnabled = isVerboseEnabled;
        // Clearing before putAll keeps keys from an earlier init out of the new set; a null
        // myExtras throws here, before any sink is registered.
        extras.clear();
        extras.putAll(myExtras);
        callback = logCallback;

        // The parameters shadow the static fields, so these checks use the values just passed in;
        // init has no unregister step, so a second call registers new sinks alongside any from the
        // first.
        if(localLogEnabled)
            ConnectionListener.register(new ActionCallback());
        if(cloudLogEnabled)
            ConnectionListener.register(CloudLogger.create(context, baseUrl, 0L));
        if(analyticsEnabled)
            ConnectionListener.register(TinyLoggerRegistry.getInstance(context, myExtras, logCallback));
        LoggerProvider.setVerbose(verboseEnabled);
        initialized = true;
    }

    public static void initWithoutExtras(Context context, String baseUrl, boolean localLogEnabled, boolean cloudLogEnabled, boolean analyticsEnabled, boolean isVerboseEnabled, ActivityZoneOverviewPresenterApi logCallback) {
        // Passes a new empty map, so extras ends up empty and the analytics sink, if enabled,
        // receives an empty map.
        init(context, baseUrl, localLogEnabled, cloudLogEnabled, analyticsEnabled, new HashMap(), isVerboseEnabled, logCallback);
    }

    public static void logEvent(String eventName, Object params) {
        LoggerProvider.getInstance().event(eventName, params);
    }

    public static void logCustom(String category, String message) {
        LoggerProvider.getInstance().custom(category, message);
    }

    public static void logKeyed(String tagName, String message) {
        LoggerProvider.getInstance().keyed(tagName, message);
    }

    public static void logVerboseTagged(String tagName, String message) {
        LoggerProvider.getInstance().verboseTagged(tagName, message);
    }

    public static void logInfo(String message) {
        LoggerProvider.getInstance().info(message);
    }

    public static void logWarning(String message) {
        LoggerProvider.getInstance().warning(message);
    }

    public static void logWarningTagged(String tagName, String message) {
        LoggerProvider.getInstance().warningTagged(tagName, message);
    }

    public static void logDump(String message) {
        LoggerProvider.getInstance().dump(message);
    }

    public static void logNotice(String message) {
        LoggerProvider.getInstance().notice(message);
    }

    public static void logFine(String tagName, String message) {
        LoggerProvider.getInstance().fine(tagName, message);
    }

    public static void logDebugTagged(String tagName, String message) {
        LoggerProvider.getInstance().debugTagged(tagName, message);
    }

    public static void logError(String message) {
        LoggerProvider.getInstance().error(message);
    }

    public static void logErrorWithThrowable(String message, Throwable throwable, String format, Object... args) {
        LoggerProvider.getInstance().errorWithThrowable(message, throwable, format, args);
    }

    public static void logSevere(String message) {
        LoggerProvider.getInstance().severe(message);
    }

    public static void logAlert(String tagName, String message) {
        LoggerProvider.getInstance().alert(tagName, message);
    }

    public static void logTrace(Object message) {
        LoggerProvider.getInstance().trace(message);
    }

    public static void logException(Throwable throwable, String format, Object... args) {
        LoggerProvider.getInstance().exception(throwable, format, args);
    }
}

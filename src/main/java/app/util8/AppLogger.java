/*
 * Static facade that forwards each call to LogFacade, going through LogFacade.tag(tag) whenever a
 * tag is given. The enabled flag is written by setEnabled but read by no method here, so it does
 * not filter any output. logError and logAssert both go through logThrowable with a null
 * throwable.
 */
package app.util8;

import org.json.JSONException;
import org.json.JSONObject;

import logging.LogFacade;

public abstract class AppLogger {
    private static boolean enabled;

    public static void logDebug(String msg){
        LogFacade.logDebug(msg);
    }

    public static void logDebugObject(String tag, Object msg){
        LogFacade.tag(tag).logObject(msg);
    }

    public static void logDebugWithTag(String tag, String msg){
        LogFacade.tag(tag).logDebug(msg);
    }

    public static void logInfo(String msg){
        LogFacade.logInfo(msg);
    }

    public static void logVerbose(String tag, String msg){
        LogFacade.tag(tag).logVerbose(msg);
    }

    public static void logExceptionWithTag(String tag, Throwable t, String message, Object... args){
        LogFacade.tag(tag).logThrowable(t, message, args);
    }

    public static void logException(Throwable t, String message, Object... args){
        LogFacade.logThrowable(t, message, args);
    }
    public static void logWarning(String msg){
        LogFacade.logWarning(msg);
    }

    public static void logError(String tag, String msg){
        LogFacade.tag(tag).logThrowable(null, msg);
    }

    public static void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }

    public static void logAssert(String tag, String msg){
        LogFacade.tag(tag).logThrowable(null, msg);
    }

    /**
     * Builds a JSON object keyed by frame index as a string, for example {"0":"…","1":"…"}, and
     * sends the whole trace as a single message through logAssert.
     */
    public static void logStackTrace(String tag){
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        JSONObject o = new JSONObject();
        for (int i = 0; i < elements.length; i++) {
            try {
                o.put("" + i, "" + elements[i].toString());
            } catch (JSONException e) {
                logInfo(e.toString());
            }
        }
        logAssert(tag, o.toString());
    }

    public static void logJson(String tag, String msg) {
        LogFacade.tag(tag).logMessage(msg);
    }
}

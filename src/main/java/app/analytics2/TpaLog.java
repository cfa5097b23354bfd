/*
 * Routes analytics log lines to AppLog under the tag TPA, dropping all of them while enabled is
 * false; logWarn uses the verbose channel and logEvent the keyed one.
 */
package app.analytics2;

import app.logging2.AppLog;
import app.report.AnalyticsResponse;

public class TpaLog {

    public static boolean enabled = true;

    public static void logDebug(String msg) {
        if (enabled) {
            AppLog.logDebugTagged("TPA", msg);
        }
    }

    public static void logWarn(String msg) {
        if (enabled) {
            AppLog.logVerboseTagged("TPA", msg);
        }
    }

    public static void logVerbose(String msg) {
        if (enabled) {
            AppLog.logKeyed("TPA", msg);
        }
    }

    public static void logEvent(AnalyticsResponse event) {
        logVerbose(event.getEventName() + " : " + event.getEventContent());
    }
}

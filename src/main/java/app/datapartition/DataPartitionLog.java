/*
 * Prefixes a tag to data-partition log lines. logEnabled is read once from isLogEnabled() at class
 * load, and that returns false, so none are written.
 */
package app.datapartition;

import app.logging2.AppLog;

public class DataPartitionLog {
    private static boolean logEnabled = isLogEnabled();

    public static void logPartition(String tag, String log) {
        if (logEnabled) {
            AppLog.logDebugTagged("DataPartition", tag + "--" + log);
        }
    }

    public static boolean isLogEnabled() {
        return false;
    }
}

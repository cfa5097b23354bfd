/*
 * Each increment method bumps its own static counter and logs the new total at verbose level. The
 * log label carries an s prefix that differs from the field name, e.g. a third
 * incrementLatestNextEventCount call logs "sLatestNextEvent=3".
 */
package app.support;

import app.logging2.AppLog;

/**
 * Counters whose new totals are logged under the TATLog tag
 */
public class TatLogCounter {
    /**
     * The counters start at 0 and are never reset here, so they count for the life of the process;
     * past Integer.MAX_VALUE they wrap to negative.
     */
    private static int familyCount;
    private static int latestNextEventCount;
    private static int orderCount;
    private static int postPushInfoCount;
    private static int thingDeviceListCount;

    public static void incrementFamilyCount() {
        familyCount++;
        AppLog.logVerboseTagged("TATLog", "sFamilyCount=" + familyCount);
    }

    public static void incrementLatestNextEventCount() {
        latestNextEventCount++;
        AppLog.logVerboseTagged("TATLog", "sLatestNextEvent=" + latestNextEventCount);
    }

    public static void incrementOrderCount() {
        orderCount++;
        AppLog.logVerboseTagged("TATLog", "sOrderCount=" + orderCount);
    }

    public static void incrementPostPushInfoCount() {
        postPushInfoCount++;
        AppLog.logVerboseTagged("TATLog", "sPostPushInfo=" + postPushInfoCount);
    }

    public static void incrementThingDeviceListCount() {
        thingDeviceListCount++;
        AppLog.logVerboseTagged("TATLog", "sThingDeviceListCount=" + thingDeviceListCount);
    }
}

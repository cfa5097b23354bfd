/*
 * Debug logging gate: isEnabled always returns false, so log writes nothing. When enabled, the tag
 * gets the class name as a prefix.
 */
package com.midetec.iotdomain;

import app.logging2.AppLog;

public class KasaCloudDomainLogUtils {

    public static boolean isEnabled() {
        return false;
    }

    public static void log(String tag, String message) {
        if (isEnabled()) {
            AppLog.logDebugTagged("KasaCloudDomainLogUtils " + tag, message);
        }
    }
}

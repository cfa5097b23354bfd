package com.midetec.iotdomain;

import app.logging2.AppLog;

public class KasaCloudDomainLogUtils {

    /**
     * Hard-wired to false, so log never writes anything.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void log(String str, String str2) {
        if (isEnabled()) {
            AppLog.logDebugTagged("KasaCloudDomainLogUtils " + str, str2);
        }
    }
}

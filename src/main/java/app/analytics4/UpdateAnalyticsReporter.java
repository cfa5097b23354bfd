package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Logs the firmware update screen being opened, an update being started and its result for a device. */
public class UpdateAnalyticsReporter {

    public static void reportPageOpened() {
        Analytics.logEvent("firmware_update", "open");
    }

    public static void reportUpdateStarted() {
        Analytics.logEvent("firmware_update", "start");
    }

    public static void reportUpdateResult(String deviceIdMd5, boolean success) {
        Analytics.logEvent("firmware_update", "result",
                new EventValuePair("device_id", deviceIdMd5), new EventValuePair("success", success));
    }
}

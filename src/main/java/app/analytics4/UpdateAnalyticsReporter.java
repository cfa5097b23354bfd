package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;
import com.jaltatia.iot.model.firmware.IotSeriesBean;

/** Logs the firmware update screen being opened, an update being started and its result for a device. */
public class UpdateAnalyticsReporter {

    public static void reportPageOpened() {
        Analytics.logEvent("firmware_update", "open");
    }

    public static void reportUpdateStarted() {
        Analytics.logEvent("firmware_update", "start");
    }

    /** Where the firmware update screen was opened from (may be null). */
    public static void trackEntrySource(String entry) {
        Analytics.logEvent("firmware_update", "entry", new EventValuePair("entry", entry));
    }

    /** The result of a model's batch update: how many of its devices succeeded. */
    public static void reportUpdateResult(IotSeriesBean series) {
        Analytics.logEvent("firmware_update", "series_result",
                new EventValuePair("model", series.getModel()), new EventValuePair("version", series.getNewVersion()),
                new EventValuePair("success_count", series.getSuccessCount()),
                new EventValuePair("device_count", series.getIoTDeviceStateList().size()));
    }

    public static void reportUpdateResult(String deviceIdMd5, boolean success) {
        Analytics.logEvent("firmware_update", "result",
                new EventValuePair("device_id", deviceIdMd5), new EventValuePair("success", success));
    }
}

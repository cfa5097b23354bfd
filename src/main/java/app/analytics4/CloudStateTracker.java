package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Battery events of battery cameras; each action is named after its method.
 */
public class CloudStateTracker {

    /**
     * The level the home card shows, and whether the camera is charging.
     */
    public static void trackBattery(String deviceIdMd5, int batteryLevel, boolean charging) {
        Analytics.logDeviceEvent("camera_battery", "battery", deviceIdMd5,
                new EventValuePair("battery_level", batteryLevel), new EventValuePair("charging", charging));
    }

    public static void reportBatteryUseDays(String deviceId, int days) {
        Analytics.logDeviceEvent("camera_battery", "battery_use_days", deviceId,
                new EventValuePair("days", days));
    }
}

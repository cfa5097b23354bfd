package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Static-only events of a device's quick setup (connecting, firmware check, result and timings);
 * every event goes to the "quick_setup" category, named after its method. Events of one device
 * carry its type, model and id md5.
 */
public abstract class QuickSetupTracker {

    private static final String CATEGORY = "quick_setup";

    public static void trackConnectDevice(String deviceType, String model, String deviceIdMd5) {
        Analytics.logEvent(CATEGORY, "connect_device", deviceParams(deviceType, model, deviceIdMd5));
    }

    public static void trackConnectSuccess() {
        Analytics.logEvent(CATEGORY, "connect_success");
    }

    public static void trackConnectFail() {
        Analytics.logEvent(CATEGORY, "connect_fail");
    }

    /** The seconds taken to connect to the device's access point. */
    public static void trackConnectDuration(String deviceType, String model, String deviceIdMd5, int durationSeconds) {
        Analytics.logEvent(CATEGORY, "connect_duration", deviceParams(deviceType, model, deviceIdMd5,
                new EventValuePair("duration", durationSeconds)));
    }

    /** The firmware version offered after setup, and whether the device needs the upgrade. */
    public static void trackFirmwareUpdate(String deviceType, String model, String deviceIdMd5, String newVersion, boolean needUpgrade) {
        Analytics.logEvent(CATEGORY, "firmware_update", deviceParams(deviceType, model, deviceIdMd5,
                new EventValuePair("new_version", newVersion), new EventValuePair("need_upgrade", needUpgrade)));
    }

    /** The seconds the whole setup took, from its start to the complete page. */
    public static void trackCompleteTime(String deviceType, String model, String deviceIdMd5, int durationSeconds) {
        Analytics.logEvent(CATEGORY, "complete_time", deviceParams(deviceType, model, deviceIdMd5,
                new EventValuePair("duration", durationSeconds)));
    }

    public static void trackSetupSucceeded(String deviceType, String model, String deviceIdMd5) {
        Analytics.logEvent(CATEGORY, "setup_succeeded", deviceParams(deviceType, model, deviceIdMd5));
    }

    public static void trackSetupFailed(String deviceType, String model, String deviceIdMd5) {
        Analytics.logEvent(CATEGORY, "setup_failed", deviceParams(deviceType, model, deviceIdMd5));
    }

    /** The location given to the device during setup, picked from the list or typed (custom). */
    public static void trackLocationSelect(String deviceType, String model, String deviceIdMd5, String location, boolean custom) {
        Analytics.logEvent(CATEGORY, "location_select", deviceParams(deviceType, model, deviceIdMd5,
                new EventValuePair("location", location), new EventValuePair("custom", custom)));
    }

    /** A sub-device of this model was found by the hub of this type. */
    public static void trackDeviceFound(String hubDeviceType, String subDeviceModel) {
        Analytics.logEvent(CATEGORY, "device_found", new EventValuePair("device_type", hubDeviceType),
                new EventValuePair("model", subDeviceModel));
    }

    private static EventValuePair[] deviceParams(String deviceType, String model, String deviceIdMd5, EventValuePair... extra) {
        EventValuePair[] params = new EventValuePair[3 + extra.length];
        params[0] = new EventValuePair("device_type", deviceType);
        params[1] = new EventValuePair("model", model);
        params[2] = new EventValuePair("device_id", deviceIdMd5);
        System.arraycopy(extra, 0, params, 3, extra.length);
        return params;
    }
}

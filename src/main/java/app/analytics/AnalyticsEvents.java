package app.analytics;

import app.analytics3.Analytics;

/**
 * Analytics events of the home page's device list; each action is named after its method, as the
 * home events beside it are.
 */
public class AnalyticsEvents {

    public static void logEditClassify() {
        Analytics.logEvent("home", "edit_classify");
    }

    /**
     * The device goes by its hashed id, as the list passes it.
     */
    public static void logDeviceControl(String hashedDeviceId) {
        Analytics.logDeviceEvent("home", "device_control", hashedDeviceId);
    }

    public static void logDeviceUnreachable(String hashedDeviceId) {
        Analytics.logDeviceEvent("home", "device_unreachable", hashedDeviceId);
    }
}

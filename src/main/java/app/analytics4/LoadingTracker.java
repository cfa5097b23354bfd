package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Logs how long a device took to answer an on/off command, and whether it succeeded.
 */
public class LoadingTracker {

    public static void recordSwitchResult(String deviceIdMd5, long durationMs, boolean success) {
        EventValuePair deviceIdParam = new EventValuePair("device_id", deviceIdMd5);
        EventValuePair durationParam = new EventValuePair("duration_ms", durationMs);
        EventValuePair resultParam = new EventValuePair("result", success ? "success" : "fail");
        Analytics.logEvent("device_control", "switch_on_off", deviceIdParam, durationParam, resultParam);
    }

    /** How long a device of the home list stayed loading, and whether it came out online. */
    public static void trackLoadingDuration(String deviceIdMd5, long durationMs, boolean online) {
        Analytics.logDeviceEvent("device_loading", "loading_duration", deviceIdMd5,
                new EventValuePair("duration_ms", durationMs), new EventValuePair("online", online));
    }

    /** A device of the home list changed state without passing through loading. */
    public static void trackStateChange(String deviceIdMd5, boolean online) {
        Analytics.logDeviceEvent("device_loading", "state_change", deviceIdMd5, new EventValuePair("online", online));
    }
}

package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Events of the power strip's detail screen; each action is named after its method. */
public class PowerStripAnalytics {

    public static void trackSwitchChanged(String deviceIdMd5, boolean isOn) {
        Analytics.logDeviceEvent("power_strip_detail", "switch_changed", deviceIdMd5,
                new EventValuePair("device_status", Analytics.switchStatus(isOn)));
    }

    public static void trackShareClicked() {
        Analytics.logEvent("power_strip_detail", "share_clicked");
    }
}

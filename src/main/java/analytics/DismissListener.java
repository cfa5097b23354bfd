package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Logs the camera preference switches (the live tag and the speed tag shown over the preview) and
 * an account added to the device sharing blacklist.
 */
public class DismissListener {

    public static void onLiveTagSwitchChanged(boolean isChecked) {
        Analytics.logEvent("camera_preference", "live_tag",
                new EventValuePair("status", Analytics.switchStatus(isChecked)));
    }

    public static void onSpeedTagSwitchChanged(boolean isChecked) {
        Analytics.logEvent("camera_preference", "speed_tag",
                new EventValuePair("status", Analytics.switchStatus(isChecked)));
    }

    public static void onBlacklistUserAdded() {
        Analytics.logEvent("device_share", "blacklist_user_added");
    }
}

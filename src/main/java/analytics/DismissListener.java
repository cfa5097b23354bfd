package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Logs the camera preference switches (the live tag and the speed tag shown over the preview), an
 * account added to the device sharing blacklist, and the me page's rows as they are opened (each
 * event's action named after its method, under the me page's category).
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

    public static void trackSettings() {
        Analytics.logEvent("me", "trackSettings");
    }

    public static void trackAbout() {
        Analytics.logEvent("me", "trackAbout");
    }

    public static void trackNotification() {
        Analytics.logEvent("me", "trackNotification");
    }

    public static void trackDiscoverKasa() {
        Analytics.logEvent("me", "trackDiscoverKasa");
    }

    public static void trackWidgetGuide() {
        Analytics.logEvent("me", "trackWidgetGuide");
    }

    public static void trackHelp() {
        Analytics.logEvent("me", "trackHelp");
    }

    public static void trackLanmeTro() {
        Analytics.logEvent("me", "trackLanmeTro");
    }
}

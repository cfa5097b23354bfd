package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Logs the changes made on a device's settings screens (name, avatar, location) and its schedule switches. */
public class AnalyticsEvents {

    public static void logNameChanged(String deviceIdMd5, String name) {
        logSetting("name", deviceIdMd5, name);
    }

    public static void logAvatarChanged(String deviceIdMd5, String avatar) {
        logSetting("avatar", deviceIdMd5, avatar);
    }

    public static void logLocationChanged(String deviceIdMd5, String location) {
        logSetting("location", deviceIdMd5, location);
    }

    /** The name and avatar row of a device's settings screen was tapped. */
    public static void trackNameAvatarClick() {
        Analytics.logEvent("device_setting", "name_avatar_click");
    }

    public static void logScheduleSwitch(String deviceId, boolean on) {
        Analytics.logEvent("schedule", "switch", new EventValuePair("device_id", deviceId),
                new EventValuePair("value", Analytics.switchStatus(on)));
    }

    /** A camera's alarm was switched; local is true when the setting is kept in the app's database. */
    public static void trackAlarmSwitch(String deviceId, boolean on, boolean local) {
        Analytics.logEvent("camera_alarm", "switch", new EventValuePair("device_id", deviceId),
                new EventValuePair("value", Analytics.switchStatus(on)),
                new EventValuePair("local", local));
    }

    private static void logSetting(String setting, String deviceIdMd5, String value) {
        Analytics.logEvent("device_setting", setting,
                new EventValuePair("device_id", deviceIdMd5), new EventValuePair("value", value));
    }
}

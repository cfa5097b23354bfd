package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Events of a camera's settings screens; each action is named after its method. */
public class CameraSettingHelper {

    public static void setDiagnoseEnabled(String deviceIdMd5, boolean enable) {
        Analytics.logDeviceEvent("camera_settings", "diagnose_enabled", deviceIdMd5,
                new EventValuePair("enable", enable));
    }

    /** The firmware upgrade finished, so its notice is gone. */
    public static void clearUpgradeNotice(String deviceIdMd5) {
        Analytics.logDeviceEvent("camera_settings", "upgrade_notice_cleared", deviceIdMd5);
    }

    /** The user closed the firmware upgrade notice. */
    public static void markUpgradeNoticeDismissed(String deviceIdMd5) {
        Analytics.logDeviceEvent("camera_settings", "upgrade_notice_dismissed", deviceIdMd5);
    }

    public static void onRecordAudioChanged(String deviceIdMd5, boolean enable) {
        Analytics.logDeviceEvent("camera_settings", "record_audio_changed", deviceIdMd5,
                new EventValuePair("enable", enable));
    }

    public static void onUpnpChanged(String deviceIdMd5, boolean enable) {
        Analytics.logDeviceEvent("camera_settings", "upnp_changed", deviceIdMd5,
                new EventValuePair("enable", enable));
    }

    public static void trackChargingPrivacyMode(String deviceIdMd5, boolean enable) {
        Analytics.logDeviceEvent("camera_settings", "charging_privacy_mode", deviceIdMd5,
                new EventValuePair("enable", enable));
    }

    /** The user tapped save on the time zone list. */
    public static void trackTimezoneSave(String deviceIdMd5) {
        Analytics.logDeviceEvent("camera_settings", "timezone_save", deviceIdMd5);
    }

    public static void reportTimeOsd(String deviceIdMd5, boolean enable) {
        Analytics.logDeviceEvent("camera_settings", "osd_time", deviceIdMd5,
                new EventValuePair("enable", enable));
    }

    public static void reportTextOsd(String deviceIdMd5, boolean enable) {
        Analytics.logDeviceEvent("camera_settings", "osd_text", deviceIdMd5,
                new EventValuePair("enable", enable));
    }

    public static void reportLogoOsd(String deviceIdMd5, boolean enable) {
        Analytics.logDeviceEvent("camera_settings", "osd_logo", deviceIdMd5,
                new EventValuePair("enable", enable));
    }

    /**
     * The clip settings a battery camera saved: the retrigger time, the record buffer and the clip
     * length, in seconds.
     */
    public static void saveSettings(String deviceIdMd5, int timeWindow, int padTimes, int clipsLimit) {
        Analytics.logDeviceEvent("camera_settings", "clips_settings_save", deviceIdMd5,
                new EventValuePair("time_window", timeWindow), new EventValuePair("pad_times", padTimes),
                new EventValuePair("clips_limit", clipsLimit));
    }

    /**
     * A detection's switch or sensitivity was changed: the detection's component name, whether it
     * is on and the sensitivity level the page shows.
     */
    public static void reportDetectionSetting(String deviceIdMd5, String detection, boolean enable, int level) {
        Analytics.logDeviceEvent("camera_settings", "detection_setting", deviceIdMd5,
                new EventValuePair("detection", detection), new EventValuePair("enable", enable),
                new EventValuePair("level", level));
    }
}

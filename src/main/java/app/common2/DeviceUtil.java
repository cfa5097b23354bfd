package app.common2;

import com.jaltatia.libcloud.utils.SP;

/** Per-device marks and values the camera screens keep in the app's preferences, keyed by device id. */
public class DeviceUtil {

    public static boolean isMotionMarked(String deviceId) {
        return SP.getInstance().getBoolean("sp_motion_detection_enabled_" + deviceId, false);
    }

    public static void setMotionMarked(String deviceId, boolean marked) {
        SP.getInstance().putBoolean("sp_motion_detection_enabled_" + deviceId, marked);
    }

    public static boolean hasFlag(String deviceId) {
        return SP.getInstance().getBoolean("sp_baby_crying_detection_enabled_" + deviceId, false);
    }

    public static void setFlag(String deviceId, boolean flag) {
        SP.getInstance().putBoolean("sp_baby_crying_detection_enabled_" + deviceId, flag);
    }

    public static boolean isMaskFlagSet(String deviceId) {
        return SP.getInstance().getBoolean("sp_privacy_mask_enabled_" + deviceId, false);
    }

    public static void setMaskFlag(String deviceId, boolean flag) {
        SP.getInstance().putBoolean("sp_privacy_mask_enabled_" + deviceId, flag);
    }

    /** The doorbell's call screen on a press; on until the user turns it off. */
    public static boolean isDoorbellEnabled(String deviceId) {
        return SP.getInstance().getBoolean("sp_doorbell_call_enabled_" + deviceId, true);
    }

    public static void setDoorbellEnabled(String deviceId, boolean enabled) {
        SP.getInstance().putBoolean("sp_doorbell_call_enabled_" + deviceId, enabled);
    }

    public static String getSnapshotPath(String deviceId) {
        return SP.getInstance().getString("sp_snapshot_path_" + deviceId, "");
    }

    public static void setSnapshotPath(String deviceId, String path) {
        SP.getInstance().putString("sp_snapshot_path_" + deviceId, path);
    }

    public static boolean isWeeklyReportRead(String deviceId, String reportId) {
        return SP.getInstance().getBoolean("sp_weekly_report_read_" + deviceId + "_" + reportId, false);
    }

    public static void markWeeklyReportRead(String deviceId, String reportId) {
        SP.getInstance().putBoolean("sp_weekly_report_read_" + deviceId + "_" + reportId, true);
    }

    /**
     * Whether the device's function guide is still to be shown: it is until setFunctionGuidePending
     * says otherwise.
     */
    public static boolean isFunctionGuidePending(String deviceId) {
        return SP.getInstance().getBoolean("sp_function_guide_pending_" + deviceId, true);
    }

    /**
     * Sets whether the guide is still to be shown; the guide's screen passes false once it has
     * shown it.
     */
    public static void setFunctionGuidePending(String deviceId, boolean pending) {
        SP.getInstance().putBoolean("sp_function_guide_pending_" + deviceId, pending);
    }

    /** The alarm hint is shown once per device; after that the hint stays off. */
    public static boolean isAlarmHintShown(String deviceId) {
        return SP.getInstance().getBoolean("sp_alarm_hint_shown_" + deviceId, false);
    }

    public static void setAlarmHintShown(String deviceId, boolean shown) {
        SP.getInstance().putBoolean("sp_alarm_hint_shown_" + deviceId, shown);
    }

    /** When the device's live view was last opened, in ms; -1 when none was recorded. */
    public static long getLastViewTime(String deviceId) {
        return SP.getInstance().getLong("sp_last_view_time_" + deviceId, -1L);
    }

    public static boolean isBabyCryHintShown(String deviceId) {
        return SP.getInstance().getBoolean("sp_baby_cry_hint_shown_" + deviceId, false);
    }

    public static boolean isTargetTrackHintShown(String deviceId) {
        return SP.getInstance().getBoolean("sp_target_track_hint_shown_" + deviceId, false);
    }

    public static boolean isBlockZoneHintShown(String deviceId) {
        return SP.getInstance().getBoolean("sp_block_zone_hint_shown_" + deviceId, false);
    }

    /** Whether the white lamp's first-use dialog is still to be shown when the lamp is turned on. */
    public static void setWhiteLampFirstOpen(String deviceId, boolean firstOpen) {
        SP.getInstance().putBoolean("sp_white_lamp_first_open_" + deviceId, firstOpen);
    }

    /** Whether the white lamp's first-use dialog is still to be shown when the lamp is turned off. */
    public static void setWhiteLampFirstClose(String deviceId, boolean firstClose) {
        SP.getInstance().putBoolean("sp_white_lamp_first_close_" + deviceId, firstClose);
    }
}

package analytics;

/**
 * Reports the view of the group detail screen, as the bulb detail screen reports its own, and the
 * camera's motion detection settings (the action says what changed and whether it went to the
 * camera or to a home/away mode's stored setting).
 */
public final class AnalyticsReporter {

    private AnalyticsReporter() {
    }

    public static void report() {
        AnalyticsTracker.getInstance().trackPageView("group_detail");
    }

    public static void trackSensitivity(String deviceId, String level, boolean stored) {
        trackMotionDetection("sensitivity_" + level, stored);
    }

    public static void trackSwitch(String deviceId, boolean enabled, boolean stored) {
        trackMotionDetection(enabled ? "switch_on" : "switch_off", stored);
    }

    public static void trackItems(String deviceId, int count, boolean stored) {
        trackMotionDetection("regions_" + count, stored);
    }

    public static void trackDetectionEnabled(String deviceId, boolean enabled, boolean stored) {
        trackAreaIntrusion(enabled ? "switch_on" : "switch_off", stored);
    }

    public static void trackAreas(String deviceId, int count, boolean stored) {
        trackAreaIntrusion("regions_" + count, stored);
    }

    private static void trackAreaIntrusion(String action, boolean stored) {
        AnalyticsTracker.getInstance().trackEvent("area_intrusion", stored ? action + "_mode" : action);
    }

    private static void trackMotionDetection(String action, boolean stored) {
        AnalyticsTracker.getInstance().trackEvent("motion_detection", stored ? action + "_mode" : action);
    }
}

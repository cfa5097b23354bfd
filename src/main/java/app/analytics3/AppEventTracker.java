package app.analytics3;

public class AppEventTracker {
    public static void trackAppStartup() {
        Analytics.logEvent("app_data", "app_startup");
    }

    /**
     * Duration is end minus start in whatever unit the caller passes; swapping the arguments
     * yields a negative value.
     */
    public static void trackForegroundTime(long endTime, long startTime) {
        Analytics.logEvent("app_data", "foreground_time", new EventValuePair("duration", endTime - startTime));
    }

    /**
     * The switch state is logged through Analytics.switchStatus rather than as a raw boolean.
     */
    public static void trackPrivacySwitch(boolean isOn) {
        Analytics.logEvent("app_data", "privacy_switch", new EventValuePair("status", Analytics.switchStatus(isOn)));
    }
}

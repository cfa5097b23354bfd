package com.jaltatia.hellotp.tpanalytics;

/**
 * Screen tracking entry point of the onboarding and account screens, built as an AnalyticsEvent for AnalyticsTracker.
 */
public class AnalyticsTracker2 {

    /**
     * Sends the screen view at once when sendNow is set, else logs it.
     */
    public static void trackScreen(String screenName, boolean sendNow) {
        AnalyticsEvent event = AnalyticsEvent.builder()
                .setName("screen_view")
                .putString("screen_name", screenName)
                .build();
        if (sendNow) {
            AnalyticsTracker.sendEvent(event);
        } else {
            AnalyticsTracker.logEvent(event);
        }
    }
}

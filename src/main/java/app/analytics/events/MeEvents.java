/*
 * Static helpers that log taps and settings changes from the 'me' page to Analytics, mostly under
 * the "me" category. Switch events attach a "status" value pair that Analytics.switchStatus
 * derives from the switch state.
 */
package app.analytics.events;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Analytics events of the 'me' page and its app data switches.
 */
public class MeEvents {

    public static void onAmazonAlexaClick() {
        Analytics.logEvent("me", "amazon_alexa_click");
    }

    public static void onChangeTimeZoneSuccess() {
        Analytics.logEvent("me", "change_time_zone_success");
    }

    /**
     * Crash report and privacy switches log under "app_data" rather than "me", so they are
     * reported in a separate category from the marketing switch.
     */
    public static void logCrashReportSwitch(boolean isChecked) {
        Analytics.logEvent("app_data", "crash_report_switch", new EventValuePair("status", Analytics.switchStatus(isChecked)));
    }

    public static void logFeedbackSend() {
        Analytics.logEvent("me", "feedback_send");
    }

    public static void onGoogleAssistantClick() {
        Analytics.logEvent("me", "google_assistant_click");
    }

    public static void logEnterIftttService() {
        Analytics.logEvent("me", "enter_ifttt_service");
    }

    /**
     * Unlike the two "app_data" switches, this switch event is filed under "me".
     */
    public static void logMarketCommunicationsSwitch(boolean isChecked) {
        Analytics.logEvent("me", "market_communications_switch", new EventValuePair("status", Analytics.switchStatus(isChecked)));
    }

    public static void logPrivacySwitch(boolean isChecked) {
        Analytics.logEvent("app_data", "privacy_switch",new EventValuePair("status", Analytics.switchStatus(isChecked)));
    }

    public static void onSamsungSmartthingsClick() {
        Analytics.logEvent("me", "samsung_smartthings_click");
    }
}

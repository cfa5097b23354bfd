package app.analytics4;

import android.util.Pair;

import com.jaltatia.libtdp.bean.TDPCameraDevice;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Static helpers that log the camera's smart detection prompts and function guide clicks as device events,
 * each under the device id they apply to.
 */
public class EventTracker2 {

    public static void trackEnablePrompt(String deviceId) {
        Analytics.logDeviceEvent("camera_detection", "camera_detection_enable_prompt", deviceId);
    }

    public static void trackBlockedPrompt(String deviceId) {
        Analytics.logDeviceEvent("camera_detection", "camera_detection_blocked_prompt", deviceId);
    }

    public static void trackLearnMoreClick(String deviceId) {
        Analytics.logDeviceEvent("camera_function_introduce", "camera_function_introduce_learn_more", deviceId);
    }

    /** The camera's detection needs a subscription that was cancelled. */
    public static void trackSubscriptionCancelled(String deviceId) {
        Analytics.logDeviceEvent("camera_detection", "camera_detection_subscription_cancelled", deviceId);
    }

    /** The camera's detection needs a subscription that is active. */
    public static void trackSubscriptionActive(String deviceId) {
        Analytics.logDeviceEvent("camera_detection", "camera_detection_subscription_active", deviceId);
    }

    /** The person detection switch was clicked; turnedOff tells whether it reads off now. */
    public static void trackDetectionSwitch(String deviceId, boolean turnedOff) {
        Analytics.logDeviceEvent("camera_detection", "trackDetectionSwitch", deviceId, new EventValuePair("turned_off", turnedOff));
    }

    /** The baby cry detection switch was clicked, with the sensitivity it had (high, medium or low). */
    public static void trackDetectionSwitch(String deviceId, boolean turnedOff, String sensitivity) {
        Analytics.logDeviceEvent("camera_detection", "trackDetectionSwitch", deviceId, new EventValuePair("turned_off", turnedOff),
                new EventValuePair("sensitivity", sensitivity));
    }

    /** The camera's message push was turned on without the subscription it needs. */
    public static void reportNoSubscription(String deviceId) {
        Analytics.logDeviceEvent("camera_msg_push", "camera_msg_push_no_subscription", deviceId);
    }

    /** The camera's message push was refused for the subscription's payment state. */
    public static void reportPayStateError(String deviceId) {
        Analytics.logDeviceEvent("camera_msg_push", "camera_msg_push_pay_state_error", deviceId);
    }

    public static void logSubscribed(String deviceId) {
        Analytics.logDeviceEvent("camera_target_track", "camera_target_track_subscribed", deviceId);
    }

    public static void logUnsubscribed(String deviceId) {
        Analytics.logDeviceEvent("camera_target_track", "camera_target_track_unsubscribed", deviceId);
    }

    /** A camera plan notification (the weekly report's) was switched on or off. */
    public static void trackNotificationEnabled(boolean enabled) {
        Analytics.logEventWithLabel("tapo_care_notification", "tapo_care_notification_enable", Analytics.switchStatus(enabled));
    }

    /** The privacy policy page of the weekly report or a coming feature was shown. */
    public static void trackPrivacyPolicyShown() {
        Analytics.logEvent("privacy_policy", "privacy_policy_shown");
    }

    /** The weekly report page was opened. */
    public static void trackWeeklyReportView() {
        Analytics.logEvent("weekly_report", "weekly_report_view");
    }

    /** The weekly report page was closed after the given number of seconds. */
    public static void trackWeeklyReportDuration(long seconds) {
        Analytics.logEvent("weekly_report", "weekly_report_duration", new EventValuePair("duration", seconds));
    }

    /*
     * The camera onboarding's camera plan introduction page: each event is named after its method and
     * logged under the camera's id. The page's plan state (its product and orders) comes along with
     * each call; the events carry the device alone.
     */

    public static void trackPageShown(TDPCameraDevice device, Pair analyticsParams) {
        Analytics.logDeviceEvent("tapo_care_introduce", "page_shown", device.getDeviceId());
    }

    /** The page was left after the given number of seconds. */
    public static void trackPageStay(TDPCameraDevice device, Pair analyticsParams, long seconds) {
        Analytics.logDeviceEvent("tapo_care_introduce", "page_stay", device.getDeviceId(),
                new EventValuePair("duration", seconds));
    }

    public static void trackExitClick(TDPCameraDevice device, Pair analyticsParams) {
        Analytics.logDeviceEvent("tapo_care_introduce", "exit_click", device.getDeviceId());
    }

    public static void trackStartTrialClick(TDPCameraDevice device, Pair analyticsParams) {
        Analytics.logDeviceEvent("tapo_care_introduce", "start_trial_click", device.getDeviceId());
    }

    /** The trial screen, opened once the trial has started, has returned. */
    public static void trackFreeTrialResult(TDPCameraDevice device, Pair analyticsParams) {
        Analytics.logDeviceEvent("tapo_care_introduce", "free_trial_result", device.getDeviceId());
    }

    public static void trackAddPlanClick(TDPCameraDevice device, Pair analyticsParams) {
        Analytics.logDeviceEvent("tapo_care_introduce", "add_plan_click", device.getDeviceId());
    }

    public static void trackSubscribePlanClick(TDPCameraDevice device, Pair analyticsParams) {
        Analytics.logDeviceEvent("tapo_care_introduce", "subscribe_plan_click", device.getDeviceId());
    }
}

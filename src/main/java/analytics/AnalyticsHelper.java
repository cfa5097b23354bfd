package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics3.Analytics;
import app.analytics3.AnalyticsSink;

/**
 * The helper class that encapsulates access to the Analytics APIs.
 */
public class AnalyticsHelper implements AnalyticsSink {

	private FirebaseAnalytics analytics;

	private static AnalyticsHelper instance = null;

	private AnalyticsHelper(Context context) {
		analytics = FirebaseAnalytics.getInstance(context);
	}

	/**
	 * The first context creates the instance; contexts passed on later calls are ignored.
	 */
	public static AnalyticsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsHelper(context);
		}
		return instance;
	}

	/**
	 * The usage screen being opened.
	 */
	public static void trackScreenView() {
		Analytics.logEvent("usage", "open");
	}

	/**
	 * The camera's message push schedule as set (minutes of the day and the week days' bits); stored says it went
	 * to a home/away mode's setting rather than to the camera.
	 */
	public static void reportPushSchedule(String deviceId, boolean enabled, int startTime, int endTime, int weekDays, boolean stored) {
		String action = enabled ? "push_schedule_" + startTime + "_" + endTime + "_" + weekDays : "push_schedule_off";
		Analytics.logDeviceEvent("camera_msg_push", stored ? action + "_mode" : action, deviceId);
	}

	/** The camera's message push switch as set; stored as above. */
	public static void reportMsgPushSwitch(String deviceId, boolean enabled, boolean stored) {
		String action = enabled ? "msg_push_on" : "msg_push_off";
		Analytics.logDeviceEvent("camera_msg_push", stored ? action + "_mode" : action, deviceId);
	}

	/** The camera's smart push switch as set; stored as above. */
	public static void reportSmartPushSwitch(String deviceId, boolean enabled, boolean stored) {
		String action = enabled ? "smart_push_on" : "smart_push_off";
		Analytics.logDeviceEvent("camera_msg_push", stored ? action + "_mode" : action, deviceId);
	}

	/** FAQ & feedback opened from a device's detail page, logged as the page's other events are. */
	public static void trackFaqFeedback() {
		Analytics.logEvent("device_detail", "faq_feedback");
	}

}

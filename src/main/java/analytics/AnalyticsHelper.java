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

	/** FAQ & feedback opened from a device's detail page, logged as the page's other events are. */
	public static void trackFaqFeedback() {
		Analytics.logEvent("device_detail", "faq_feedback");
	}

}

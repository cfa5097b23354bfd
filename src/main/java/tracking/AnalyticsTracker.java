package tracking;

import android.view.View;

import app.analytics3.Analytics;

/**
 * Logs a page's in-app banner slot: the page attaching its banner container and asking for its
 * banner, each event's action named after its method and the page id as its label. The in-app
 * banner views themselves are not in the app, so the container stays as the page lays it out.
 */
public class AnalyticsTracker {

    private static final String CATEGORY = "in_app_banner";

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void attachBanner(String pageId, View container) {
        Analytics.logEventWithLabel(CATEGORY, "attachBanner", pageId);
    }

    public void loadBanner(String pageId) {
        Analytics.logEventWithLabel(CATEGORY, "loadBanner", pageId);
    }
}

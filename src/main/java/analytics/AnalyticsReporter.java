package analytics;

/** Reports the view of the group detail screen, as the bulb detail screen reports its own. */
public final class AnalyticsReporter {

    private AnalyticsReporter() {
    }

    public static void report() {
        AnalyticsTracker.getInstance().trackPageView("group_detail");
    }
}

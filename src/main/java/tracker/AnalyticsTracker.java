package tracker;

import java.util.ArrayList;
import java.util.List;

import inapp.messaging.MessageFilter;

/**
 * Holds the in-app message filters that the notification settings set: each filter is asked
 * before an in-app message shows. Logout clears them.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final List<MessageFilter> filters = new ArrayList<>();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addFilter(MessageFilter filter) {
        filters.add(filter);
    }

    public synchronized void clearFilters() {
        filters.clear();
    }
}

package analytics;

import app.analytics3.Analytics;

/**
 * The group-created event that the create-group screens send once the cloud has made the group;
 * the action is named after the method, as the events beside it are.
 */
public final class CameraImageHelper {

    private CameraImageHelper() {
    }

    public static void onGroupCreated() {
        Analytics.logEvent("group", "group_created");
    }
}

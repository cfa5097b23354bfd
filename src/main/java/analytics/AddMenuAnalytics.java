package analytics;

import app.analytics3.Analytics;

/** Logs the home's add menu choices: a new device or a new group. */
public class AddMenuAnalytics {

    public static void trackAddDeviceClicked() {
        Analytics.logEvent("add_menu", "add_device_clicked");
    }

    public static void trackAddGroupClicked() {
        Analytics.logEvent("add_menu", "add_group_clicked");
    }
}

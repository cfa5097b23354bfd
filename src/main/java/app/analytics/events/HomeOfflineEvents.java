/*
 * Static helpers that log home page events about offline devices and groups to Analytics under the
 * "home" category.
 */
package app.analytics.events;

import app.analytics3.Analytics;

/**
 * Analytics events of offline devices and groups on the home page.
 */
public class HomeOfflineEvents {

    /**
     * Device events attach the product type as the event label, while the group events below send
     * no label.
     */
    public static void logDeviceOfflineDetailsClick(String productType) {
        Analytics.logEventWithLabel("home", "device_offline_details_click", productType);
    }

    public static void logDeviceOfflineRemoveClick(String productType) {
        Analytics.logEventWithLabel("home", "device_offline_remove_click", productType);
    }

    public static void logGroupOfflineClick() {
        Analytics.logEvent("home", "group_offline_click");
    }

    public static void logGroupOfflineTroubleshootingClick() {
        Analytics.logEvent("home", "group_offline_troubleshooting_click");
    }

}

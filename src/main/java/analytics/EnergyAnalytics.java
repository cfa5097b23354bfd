package analytics;

import app.analytics3.Analytics;

/** Events of the energy usage screens: which period tab the user picks; actions named after their methods. */
public class EnergyAnalytics {

    public static void trackDayTab(String deviceIdMd5) {
        Analytics.logDeviceEvent("energy_monitoring", "day_tab", deviceIdMd5);
    }

    public static void trackWeekTab(String deviceIdMd5) {
        Analytics.logDeviceEvent("energy_monitoring", "week_tab", deviceIdMd5);
    }

    public static void trackMonthTab(String deviceIdMd5) {
        Analytics.logDeviceEvent("energy_monitoring", "month_tab", deviceIdMd5);
    }

    public static void trackYearTab(String deviceIdMd5) {
        Analytics.logDeviceEvent("energy_monitoring", "year_tab", deviceIdMd5);
    }
}

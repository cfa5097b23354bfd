package com.jaltatia.libbaseui.base.utils;

import environment.ServerEnvironment;

/**
 * Where the cloud video plans are offered.
 */
public class PlanUtils {

    /**
     * The cloud video service the billing screen is opened for.
     */
    public static String getBillingSource() {
        return ServerEnvironment.getTapoCareBaseUrl();
    }

    /**
     * The weekly report page of the paid cloud service (its path names the page: the server's is
     * nowhere in the code); the caller adds the report's date as a query parameter.
     */
    public static String getWeeklyReportUrl() {
        return ServerEnvironment.getTapoCareBaseUrl() + "/weeklyReport?";
    }
}

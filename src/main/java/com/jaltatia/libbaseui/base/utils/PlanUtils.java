package com.jaltatia.libbaseui.base.utils;

import com.jaltatia.libtpnetwork.enumerate.PrivacyType;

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

    /**
     * The policy page of the paid cloud service that the user agrees to for the given feature (its
     * path names the page, as the weekly report's does); the feature goes as its privacy code.
     */
    public static String getPolicyUrl(PrivacyType privacyType) {
        return ServerEnvironment.getTapoCareBaseUrl() + "/privacyPolicy?privacyCode=" + privacyType.getPrivacyCode();
    }
}

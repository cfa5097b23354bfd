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
}

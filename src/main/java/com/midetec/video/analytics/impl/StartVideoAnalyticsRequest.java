package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Request;

/**
 * Request for startVideoAnalytics; carries no fields of its own.
 */
public class StartVideoAnalyticsRequest extends Request {
    @Override
    public String getMethod() {
        return "startVideoAnalytics";
    }
}

package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Request;

/**
 * Request for retrieveVideoAnalyticsState; carries no fields of its own.
 */
public class RetrieveVideoAnalyticsStateRequest extends Request {
    @Override
    public String getMethod() {
        return "retrieveVideoAnalyticsState";
    }
}

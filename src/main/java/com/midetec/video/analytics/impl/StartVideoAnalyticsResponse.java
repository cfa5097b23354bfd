/*
 * Response paired with startVideoAnalytics carrying one stream URL string, null until setStreamUrl
 * is called.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;

public class StartVideoAnalyticsResponse extends Response {

    private String streamUrl;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}

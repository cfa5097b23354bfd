/*
 * Response paired with retrieveVideoAnalyticsState that carries a single VideoAnalyticsState, null
 * until setVideoAnalyticsState is called.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;
import com.midetec.video.analytics.model.VideoAnalyticsState;

public class RetrieveVideoAnalyticsStateResponse extends Response {

    private VideoAnalyticsState videoAnalyticsState;

    public VideoAnalyticsState getVideoAnalyticsState() {
        return videoAnalyticsState;
    }

    public void setVideoAnalyticsState(VideoAnalyticsState videoAnalyticsState) {
        this.videoAnalyticsState = videoAnalyticsState;
    }
}

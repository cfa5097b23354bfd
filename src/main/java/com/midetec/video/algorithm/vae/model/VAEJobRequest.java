/*
 * Job description sent with a vaeProcessVideoAnalytics request. It extends the shared JobRequest
 * with a stream type, a stream URL and the nested analytics options.
 */
package com.midetec.video.algorithm.vae.model;

import com.midetec.video.algorithm.common.JobRequest;

public class VAEJobRequest extends JobRequest {
    private String streamType;
    /**
     * Independent of the streamUrl field in VideoAnalyticsOptions; nothing here copies one into
     * the other.
     */
    private String streamUrl;
    private VideoAnalyticsOptions analyticsOptions;

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public VideoAnalyticsOptions getAnalyticsOptions() {
        return analyticsOptions;
    }

    public void setAnalyticsOptions(VideoAnalyticsOptions analyticsOptions) {
        this.analyticsOptions = analyticsOptions;
    }


    public static final class VAEJobRequestBuilder {
        private VAEJobRequestBuilder() {
        }
    }
}

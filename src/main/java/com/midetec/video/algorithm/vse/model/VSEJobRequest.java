/*
 * Job request for a video summary run, adding summary options to the shared JobRequest.
 */
package com.midetec.video.algorithm.vse.model;

import com.midetec.video.algorithm.common.JobRequest;

public class VSEJobRequest extends JobRequest {
    /**
     * Null until setAnalyticsOptions runs; the engine in MockVideoSummaryEngine never reads it.
     */
    private VideoSummaryOptions analyticsOptions;

    public VideoSummaryOptions getAnalyticsOptions() {
        return analyticsOptions;
    }

    public void setAnalyticsOptions(VideoSummaryOptions analyticsOptions) {
        this.analyticsOptions = analyticsOptions;
    }


    public static final class VSEJobRequestBuilder {

        private VSEJobRequestBuilder() {
        }

    }
}

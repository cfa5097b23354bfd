/*
 * Request for a video analytics run, carrying one VSEJobRequest with the summary options.
 */
package com.midetec.video.algorithm.vse.impl;

import com.midetec.iot.common.Request;
import com.midetec.video.algorithm.vse.model.VSEJobRequest;

public class VseProcessVideoAnalyticsRequest extends Request {
    private VSEJobRequest jobRequest;

    public VSEJobRequest getJobRequest() {
        return jobRequest;
    }

    public void setJobRequest(VSEJobRequest jobRequest) {
        this.jobRequest = jobRequest;
    }

    @Override
    public String getMethod() {
        // Must equal VSE_PROCESS_VIDEO_ANALYTICS in the factory so the engine's switch routes it.
        return "vseProcessVideoAnalytics";
    }
}

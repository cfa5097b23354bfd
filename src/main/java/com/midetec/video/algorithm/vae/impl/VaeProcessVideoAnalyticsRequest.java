/*
 * Request payload for vaeProcessVideoAnalytics, carrying the job description in jobRequest.
 * getMethod supplies the name the engine dispatches on.
 */
package com.midetec.video.algorithm.vae.impl;

import com.midetec.iot.common.Request;
import com.midetec.video.algorithm.vae.model.VAEJobRequest;

public class VaeProcessVideoAnalyticsRequest extends Request {
    private VAEJobRequest jobRequest;

    public VAEJobRequest getJobRequest() {
        return jobRequest;
    }

    public void setJobRequest(VAEJobRequest jobRequest) {
        this.jobRequest = jobRequest;
    }

    @Override
    public String getMethod() {
        return "vaeProcessVideoAnalytics";
    }
}

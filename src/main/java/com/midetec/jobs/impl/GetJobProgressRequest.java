package com.midetec.jobs.impl;

import com.midetec.iot.common.Request;

/**
 * The request of the jobs method getJobProgress.
 */
public class GetJobProgressRequest extends Request {

    @Override
    public String getMethod() {
        return "getJobProgress";
    }
}

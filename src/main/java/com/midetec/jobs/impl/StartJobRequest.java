package com.midetec.jobs.impl;

import com.midetec.iot.common.Request;

/**
 * The request of the jobs method startJob.
 */
public class StartJobRequest extends Request {

    @Override
    public String getMethod() {
        return "startJob";
    }
}

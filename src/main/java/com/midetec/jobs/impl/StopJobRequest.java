package com.midetec.jobs.impl;

import com.midetec.iot.common.Request;

/**
 * The request of the jobs method stopJob.
 */
public class StopJobRequest extends Request {

    @Override
    public String getMethod() {
        return "stopJob";
    }
}

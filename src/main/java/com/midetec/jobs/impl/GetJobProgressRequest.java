package com.midetec.jobs.impl;

import com.midetec.iot.common.Request;

/**
 * Asks a job how far it has got.
 */
public class GetJobProgressRequest extends Request {
    @Override
    public String getMethod() {
        return "getJobProgress";
    }
}

package com.midetec.jobs.impl;

import com.midetec.iot.common.Request;

/**
 * Asks a job to start.
 */
public class StartJobRequest extends Request {
    @Override
    public String getMethod() {
        return "startJob";
    }
}

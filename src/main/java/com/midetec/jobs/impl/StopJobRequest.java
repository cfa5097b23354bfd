package com.midetec.jobs.impl;

import com.midetec.iot.common.Request;

/**
 * Asks a running job to stop.
 */
public class StopJobRequest extends Request {
    @Override
    public String getMethod() {
        return "stopJob";
    }
}

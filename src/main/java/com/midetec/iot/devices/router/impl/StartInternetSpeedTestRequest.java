package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Request used for starting the router side internet test.
 */
public class StartInternetSpeedTestRequest extends Request {

    /**
     * Dispatch key for this request; it has no parameters, and the default constructor is enough.
     */
    @Override
    public String getMethod() {
        return "startInternetSpeedTest";
    }
}

package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "stopStream"; carries no fields of its own.
 */
public class StopStreamRequest extends Request {
    @Override
    public String getMethod() {
        return "stopStream";
    }
}

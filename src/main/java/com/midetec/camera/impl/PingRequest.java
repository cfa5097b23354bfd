/*
 * Request without parameters whose method name sits in the public METHOD constant that getMethod
 * returns.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class PingRequest extends Request {
    public static final String METHOD = "ping";

    public PingRequest() {
    }

    @Override
    public String getMethod() {
        return METHOD;
    }
}

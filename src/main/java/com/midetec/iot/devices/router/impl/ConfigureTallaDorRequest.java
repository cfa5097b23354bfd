package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Request with no parameters; only the method name "configureTallaDor" identifies the call.
 */
public class ConfigureTallaDorRequest extends Request {

    public String getMethod() {
        return "configureTallaDor";
    }
}

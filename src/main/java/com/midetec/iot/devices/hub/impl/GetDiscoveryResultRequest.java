/*
 * Parameterless request whose getMethod returns the getDiscoveryResult operation name.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class GetDiscoveryResultRequest extends Request {
    @Override
    public String getMethod() {
        return "getDiscoveryResult";
    }
}

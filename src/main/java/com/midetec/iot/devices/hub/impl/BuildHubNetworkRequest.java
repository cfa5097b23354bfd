/*
 * Parameterless request whose getMethod returns the buildHubNetwork operation name.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class BuildHubNetworkRequest extends Request {
    @Override
    public String getMethod() {
        return "buildHubNetwork";
    }
}

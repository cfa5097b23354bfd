/*
 * Parameterless request whose getMethod returns the restartHubNetwork operation name.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class RestartHubNetworkRequest extends Request {
    @Override
    public String getMethod() {
        return "restartHubNetwork";
    }
}

/*
 * Parameterless request whose getMethod returns the getHubNetworkStatus operation name.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class GetHubNetworkStatusRequest extends Request {
    @Override
    public String getMethod() {
        return "getHubNetworkStatus";
    }
}

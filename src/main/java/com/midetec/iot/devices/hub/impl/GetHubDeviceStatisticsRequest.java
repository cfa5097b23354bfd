/*
 * Parameterless request whose getMethod returns the getHubDeviceStatistics operation name.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class GetHubDeviceStatisticsRequest extends Request {
    @Override
    public String getMethod() {
        return "getHubDeviceStatistics";
    }
}

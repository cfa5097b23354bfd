/*
 * Request message whose method name selects the stop-discovery operation.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Request;

public class StopDiscoveryRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "stopDiscovery";
    }
}

/*
 * Request message whose method name selects the start-discovery operation.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Request;

public class StartDiscoveryRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "startDiscovery";
    }
}

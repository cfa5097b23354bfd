/*
 * Request message whose method name selects the clear-device-cache operation.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Request;

public class ClearDeviceCacheRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "clearDeviceCache";
    }
}

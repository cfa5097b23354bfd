/*
 * Request with no parameters whose method name is resetUplinkWiFi.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class ResetUplinkWiFiRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "resetUplinkWiFi";
    }
}

/*
 * Request with no parameters whose method name is resetDownlinkWiFi.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class ResetDownlinkWiFiRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "resetDownlinkWiFi";
    }
}

/*
 * Request with no parameters whose method name is setDownlinkWiFiWEP.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class SetDownlinkWiFiWEPRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "setDownlinkWiFiWEP";
    }
}

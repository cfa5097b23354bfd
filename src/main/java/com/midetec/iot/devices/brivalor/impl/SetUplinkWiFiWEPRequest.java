/*
 * Request with no parameters whose method name is setUplinkWiFiWEP.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class SetUplinkWiFiWEPRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "setUplinkWiFiWEP";
    }

}

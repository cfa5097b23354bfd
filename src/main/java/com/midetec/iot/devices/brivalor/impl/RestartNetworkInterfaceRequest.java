/*
 * Request with no parameters whose method name is restartNetworkInterface.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class RestartNetworkInterfaceRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "restartNetworkInterface";
    }
}

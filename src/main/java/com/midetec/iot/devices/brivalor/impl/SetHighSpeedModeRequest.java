/*
 * Request with no parameters whose method name is setHighSpeedMode.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class SetHighSpeedModeRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "setHighSpeedMode";
    }
}

/*
 * Request whose method name is setRegion and which carries no fields.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class SetRegionRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "setRegion";
    }
}

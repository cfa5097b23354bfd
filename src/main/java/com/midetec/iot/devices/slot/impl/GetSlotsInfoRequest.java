/*
 * Request adding no fields; getMethod returns the key registered for it.
 */
package com.midetec.iot.devices.slot.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.slot.Slots;

public class GetSlotsInfoRequest extends Request
{
    @Override
    public String getMethod()
    {
        return Slots.getSlotsInfo;
    }
}

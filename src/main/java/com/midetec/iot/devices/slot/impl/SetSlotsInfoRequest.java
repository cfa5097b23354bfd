/*
 * Request carrying the SlotInfo list to write; getMethod returns the key SlotsRequestFactory
 * registers it under, and the setter keeps the caller's list reference rather than a copy.
 */
package com.midetec.iot.devices.slot.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.slot.Slots;

import java.util.List;

public class SetSlotsInfoRequest extends Request
{
    private List<SlotInfo> slotInfoList;

    @Override
    public String getMethod()
    {
        return Slots.setSlotsInfo;
    }

    public List<SlotInfo> getSlotInfoList()
    {
        return slotInfoList;
    }

    public void setSlotInfoList(final List<SlotInfo> slotInfoList)
    {
        this.slotInfoList = slotInfoList;
    }
}

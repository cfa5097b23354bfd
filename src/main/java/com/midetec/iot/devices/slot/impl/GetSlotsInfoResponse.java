/*
 * Response holding the SlotInfo list for getSlotsInfo; the setter stores the given reference, and
 * the list is null until set.
 */
package com.midetec.iot.devices.slot.impl;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetSlotsInfoResponse extends Response
{
    private List<SlotInfo> slotInfoList;

    public List<SlotInfo> getSlotInfoList()
    {
        return slotInfoList;
    }

    public void setSlotInfoList(final List<SlotInfo> slotInfoList)
    {
        this.slotInfoList = slotInfoList;
    }
}

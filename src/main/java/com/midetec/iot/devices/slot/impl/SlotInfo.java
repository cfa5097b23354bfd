/*
 * Mutable value pairing a device id with a hardware slot index, compared and hashed on both
 * fields, either of which may be null.
 */
package com.midetec.iot.devices.slot.impl;

public class SlotInfo
{
    private String deviceId;
    private Integer hwSlotIndex;

    public SlotInfo(String deviceId, Integer hwSlotIndex)
    {
        this.deviceId = deviceId;
        this.hwSlotIndex = hwSlotIndex;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        SlotInfo slotInfo = (SlotInfo) o;

        // Two null ids count as equal, while a null id never equals a non-null one; the index is
        // then compared the same way.
        if (deviceId != null ? !deviceId.equals(slotInfo.deviceId) : slotInfo.deviceId != null)
        {
            return false;
        }
        return hwSlotIndex != null ? hwSlotIndex.equals(slotInfo.hwSlotIndex) : slotInfo.hwSlotIndex == null;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public Integer getHwSlotIndex()
    {
        return hwSlotIndex;
    }

    @Override
    public int hashCode()
    {
        // A null field contributes 0 and the index is folded in as 31*result plus its hash, e.g.
        // id hash 5 and index 2 give 157. Equal objects hash equally because both methods read the
        // same two fields, but calling a setter while the object is a key in a hash-based
        // collection leaves it under its old hash.
        int result = deviceId != null ? deviceId.hashCode() : 0;
        result = 31 * result + (hwSlotIndex != null ? hwSlotIndex.hashCode() : 0);
        return result;
    }

    public void setDeviceId(final String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setHwSlotIndex(final Integer hwSlotIndex)
    {
        this.hwSlotIndex = hwSlotIndex;
    }
}

/*
 * Mutable holder that pairs a UpnpDesc with a UpnpStatus and a long timestamp through plain
 * getters and setters. The two enum fields start as null and the timestamp starts at zero.
 */
package com.midetec.iot.devices.common;

public class UpnpCommStatus
{
    private UpnpDesc desc;

    private UpnpStatus status;

    private long timestamp;

    public UpnpDesc getDesc()
    {
        return desc;
    }

    public UpnpStatus getStatus()
    {
        return status;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setDesc(UpnpDesc desc)
    {
        this.desc = desc;
    }

    public void setStatus(UpnpStatus status)
    {
        this.status = status;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}

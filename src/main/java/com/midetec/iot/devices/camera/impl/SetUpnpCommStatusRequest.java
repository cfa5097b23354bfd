/*
 * Request for setUpnpCommStatus bundling a UPnP description, a status and a timestamp, all through
 * plain accessors.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpStatus;

public class SetUpnpCommStatusRequest extends Request {
    private UpnpDesc desc;
    private UpnpStatus status;
    /**
     * Primitive long, so it reads 0 until setTimestamp is called; the other two fields stay null
     * until set.
     */
    private long timestamp;

    public UpnpDesc getDesc() {
        return desc;
    }

    @Override
    public String getMethod() {
        return "setUpnpCommStatus";
    }

    public UpnpStatus getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDesc(UpnpDesc desc) {
        this.desc = desc;
    }

    public void setStatus(UpnpStatus status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

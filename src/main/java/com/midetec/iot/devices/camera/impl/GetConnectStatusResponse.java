/*
 * Response holding a single WIFIConnectStatus, null until setStatus is called; the accessors do no
 * checking or conversion.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.WIFIConnectStatus;

public class GetConnectStatusResponse extends Response {
    private WIFIConnectStatus status;

    public WIFIConnectStatus getStatus() {
        return status;
    }

    public void setStatus(WIFIConnectStatus status) {
        this.status = status;
    }
}

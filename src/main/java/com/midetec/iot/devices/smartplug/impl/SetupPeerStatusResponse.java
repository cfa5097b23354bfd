/*
 * Response holding one PeerOnboardStatus value, which is null until setStatus is called.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

public class SetupPeerStatusResponse extends Response {
    private PeerOnboardStatus status;

    public PeerOnboardStatus getStatus() {
        return status;
    }

    public void setStatus(PeerOnboardStatus status) {
        this.status = status;
    }
}

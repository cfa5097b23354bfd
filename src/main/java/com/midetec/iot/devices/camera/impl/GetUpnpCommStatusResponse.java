/*
 * Holds the UpnpCommStatus list from a getUpnpCommStatus reply; the list is stored and returned by
 * reference, with no copying or null checks.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.UpnpCommStatus;

import java.util.List;

public class GetUpnpCommStatusResponse extends Response {
    private List<UpnpCommStatus> commStatusList;

    public List<UpnpCommStatus> getCommStatusList() {
        return this.commStatusList;
    }

    public void setCommStatusList(List<UpnpCommStatus> commStatusList) {
        this.commStatusList = commStatusList;
    }
}

/*
 * Holds the UpnpEntry list from a getUpnpStatus reply, stored and handed back as the same
 * reference with no checks.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.UpnpEntry;

import java.util.List;

public class GetUpnpStatusResponse extends Response {
    private List<UpnpEntry> entryList;

    public List<UpnpEntry> getEntryList() {
        return this.entryList;
    }

    public void setEntryList(List<UpnpEntry> entryList) {
        this.entryList = entryList;
    }
}

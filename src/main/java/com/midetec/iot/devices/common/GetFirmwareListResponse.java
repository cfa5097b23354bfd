/*
 * Response holding the list of Firmware entries; the setter stores the list reference as passed,
 * and the field is null until set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetFirmwareListResponse extends Response {
    private List<Firmware> fwList;

    public List<Firmware> getFwList() {
        return fwList;
    }

    public void setFwList(List<Firmware> fwList) {
        this.fwList = fwList;
    }
}

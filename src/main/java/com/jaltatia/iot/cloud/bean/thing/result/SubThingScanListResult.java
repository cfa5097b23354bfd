package com.jaltatia.iot.cloud.bean.thing.result;

import com.jaltatia.iot.cloud.bean.thing.common.SubThingSetupInfo;

import java.util.List;

/** State of a hub's sub thing scan: the scan status ("scanning" while it runs) and the sub things found so far. */
public class SubThingScanListResult {
    private String scanStatus;
    private List<SubThingSetupInfo> childDeviceList;

    public String getScanStatus() {
        return scanStatus;
    }

    public List<SubThingSetupInfo> getChildDeviceList() {
        return childDeviceList;
    }
}

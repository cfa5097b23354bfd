package com.jaltatia.libtpnetwork.IoTNetwork.bean.group;

import java.util.List;

/**
 * The outcome of sending one setting to the devices of a group: the ids of the devices that did
 * not take it, and the number of the request it answers.
 */
public class GroupSyncResult {

    private final List<String> failedDeviceList;
    private final int requestReq;

    public GroupSyncResult(List<String> failedDeviceList, int requestReq) {
        this.failedDeviceList = failedDeviceList;
        this.requestReq = requestReq;
    }

    public List<String> getFailedDeviceList() {
        return failedDeviceList;
    }

    public int getRequestReq() {
        return requestReq;
    }
}

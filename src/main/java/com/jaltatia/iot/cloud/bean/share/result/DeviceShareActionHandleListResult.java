package com.jaltatia.iot.cloud.bean.share.result;

import java.util.List;

/**
 * The share actions the server handled and the ones that failed.
 */
public class DeviceShareActionHandleListResult {

    private List<DeviceShareActionHandleResult> handleList;
    private List<DeviceShareActionHandleResult> failList;

    public List<DeviceShareActionHandleResult> getHandleList() {
        return handleList;
    }

    public List<DeviceShareActionHandleResult> getFailList() {
        return failList;
    }
}

package com.jaltatia.iot.cloud.bean.cloudvideo.common;

import java.util.List;

/**
 * A subscription downgrade already carried out: the new device count, when devices were removed
 * and which.
 */
public class DowngradeHandled {
    private String subscriptionId;
    private int newDeviceNum;
    private long deviceRemovalTime;
    private List<RemovedDevice> removedDeviceList;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public int getNewDeviceNum() {
        return newDeviceNum;
    }

    public long getDeviceRemovalTime() {
        return deviceRemovalTime;
    }

    public List<RemovedDevice> getRemovedDeviceList() {
        return removedDeviceList;
    }
}

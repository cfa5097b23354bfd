package com.jaltatia.libiotcloud.bean;

import com.jaltatia.iot.cloud.bean.share.device.DeviceOwnerInfoResult;

import java.io.Serializable;

/**
 * The owner of a shared device, as kept in the device's manager info.
 */
public class TCDeviceOwnerInfoBean implements Serializable {
    private final String cloudUserName;

    public TCDeviceOwnerInfoBean(DeviceOwnerInfoResult ownerInfo) {
        this.cloudUserName = ownerInfo.getCloudUserName();
    }

    public String getCloudUserName() {
        return cloudUserName;
    }
}

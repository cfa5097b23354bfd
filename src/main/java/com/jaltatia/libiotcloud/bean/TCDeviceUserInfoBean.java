package com.jaltatia.libiotcloud.bean;

import com.jaltatia.iot.cloud.bean.share.device.DeviceUserInfoResult;

import java.io.Serializable;

/**
 * A user a device is shared with, as kept in the device's manager info.
 */
public class TCDeviceUserInfoBean implements Serializable {
    private final String cloudUserName;

    public TCDeviceUserInfoBean(DeviceUserInfoResult userInfo) {
        this.cloudUserName = userInfo.getCloudUserName();
    }

    public String getCloudUserName() {
        return cloudUserName;
    }
}

package com.jaltatia.iot.cloud.bean.share.device;

import java.util.List;

/**
 * The users a device is shared with, as the share service returns them.
 */
public class DeviceUserListResult {
    private List<DeviceUserInfoResult> userList;

    public List<DeviceUserInfoResult> getUserList() {
        return this.userList;
    }
}

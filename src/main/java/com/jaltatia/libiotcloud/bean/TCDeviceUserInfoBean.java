/*
 * Holds one shared user's cloud name, nickname, avatar and role, copied from a cloud
 * DeviceUserInfoResult, with only the cloud name settable afterwards.
 */
package com.jaltatia.libiotcloud.bean;

import com.jaltatia.iot.cloud.bean.share.device.DeviceUserInfoResult;
import com.jaltatia.libcloud.enumerate.EnumUserRole;

import java.io.Serializable;

/**
 * A user a device is shared with, as kept in the device's manager info.
 */
public class TCDeviceUserInfoBean implements Serializable {
    private String cloudUserName;
    private String nickname;
    private String avatarUrl;
    private EnumUserRole role;

    /**
     * Leaves every field null, and setCloudUserName is the only way to fill one later.
     */
    public TCDeviceUserInfoBean() {
    }

    /**
     * Reads each getter once at construction, so a null result throws NullPointerException.
     */
    public TCDeviceUserInfoBean(DeviceUserInfoResult userInfo) {
        this.cloudUserName = userInfo.getCloudUserName();
        this.nickname = userInfo.getNickname();
        this.avatarUrl = userInfo.getAvatarUrl();
        this.role = userInfo.getRole();
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public EnumUserRole getRole() {
        return role;
    }
}

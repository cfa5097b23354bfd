/*
 * Only cloudUserName can be set here. Nickname, avatarUrl and role can only be read, and they stay
 * null unless something outside this class's methods fills them.
 */
package com.jaltatia.iot.cloud.bean.share.device;

import com.jaltatia.libcloud.enumerate.EnumUserRole;

/**
 * A user a device is shared with, as the share service returns it.
 */
public class DeviceUserInfoResult {
    private String cloudUserName;
    private String nickname;
    private String avatarUrl;
    /**
     * Null when no role has been filled in.
     */
    private EnumUserRole role;

    public String getCloudUserName() {
        return this.cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public EnumUserRole getRole() {
        return this.role;
    }
}

package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params;

import java.io.Serializable;

/**
 * What quick setup sets on a new device: its nickname, avatar and location; it is handed between
 * the setup screens in their bundles.
 */
public class QuickSetupDeviceInfoBean implements Serializable {
    private String nickname;
    private String avatar;
    private String location;

    public QuickSetupDeviceInfoBean() {
    }

    public QuickSetupDeviceInfoBean(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}

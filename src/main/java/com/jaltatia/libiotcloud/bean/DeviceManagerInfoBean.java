package com.jaltatia.libiotcloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Who manages a shared device: its owner and the users it is shared with.
 */
public class DeviceManagerInfoBean implements Serializable {
    private TCDeviceOwnerInfoBean ownerInfo;
    private List<TCDeviceUserInfoBean> userInfo;

    public TCDeviceOwnerInfoBean getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(TCDeviceOwnerInfoBean ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public List<TCDeviceUserInfoBean> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<TCDeviceUserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }
}

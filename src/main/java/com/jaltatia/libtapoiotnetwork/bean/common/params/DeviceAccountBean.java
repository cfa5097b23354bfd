package com.jaltatia.libtapoiotnetwork.bean.common.params;

/** The account a device is synced to: user name and password (or shared token). */
public class DeviceAccountBean {
    private String username;
    private String password;

    public DeviceAccountBean(String username, String password) {
        this.username = username;
        this.password = password;
    }
}

package com.jaltatia.hellotp.model;

import java.io.Serializable;

/**
 * One entry of a range extender's access control (blocked or allowed) list: client name, MAC address and display color.
 */
public class AccessCtlInfo implements Serializable {

    private String name;
    private String macAddr;
    private String idColor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getIdColor() {
        return idColor;
    }

    public void setIdColor(String idColor) {
        this.idColor = idColor;
    }
}

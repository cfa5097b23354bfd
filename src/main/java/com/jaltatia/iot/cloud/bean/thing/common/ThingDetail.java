/*
 * Read-only view of a thing's hardware and network details. It has only getters, and no
 * constructor or setter writes the fields. They are filled from outside the class, so a fresh
 * instance has every field null.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

/**
 * The hardware and network details of one thing, as the thing detail request returns them.
 */
public class ThingDetail {
    private String deviceType;
    private String model;
    private String category;
    /**
     * ssid, mac and ip are kept as plain strings and are never parsed or checked here.
     */
    private String ssid;
    private String mac;
    private String ip;
    private String oemId;
    private String hwId;
    private String hwVer;
    private String fwId;
    private String fwVer;
    private String originalThingName;
    /**
     * Boxed Integers, so slotNumber and position stay null when absent instead of reading 0.
     */
    private Integer slotNumber;
    private Integer position;

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getModel() {
        return this.model;
    }

    public String getCategory() {
        return this.category;
    }

    public String getSsid() {
        return this.ssid;
    }

    public String getMac() {
        return this.mac;
    }

    public String getIp() {
        return this.ip;
    }

    public String getOemId() {
        return this.oemId;
    }

    public String getHwId() {
        return this.hwId;
    }

    public String getHwVer() {
        return this.hwVer;
    }

    public String getFwId() {
        return this.fwId;
    }

    public String getFwVer() {
        return this.fwVer;
    }

    public String getOriginalThingName() {
        return this.originalThingName;
    }

    public Integer getSlotNumber() {
        return this.slotNumber;
    }

    public Integer getPosition() {
        return this.position;
    }
}

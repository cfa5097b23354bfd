/*
 * Read-only view of one device as the cloud describes it. Its private fields have getters but no
 * setters or constructor arguments, so their values can only be filled by reflection. The class is
 * package-private to the internal package.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Device entry of the cloud device list and device info replies.
 */
class $Device {
    private String alias;
    private String appServerUrl;
    private String deviceHwVer;
    private String deviceId;
    /**
     * The hardware, firmware and identity strings are kept as given, with no parsing or
     * formatting.
     */
    private String deviceMac;
    private String deviceModel;
    private String deviceName;
    private String deviceType;
    private String fwId;
    private String fwVer;
    private String hwId;
    private String oemId;
    /**
     * role, sameRegion and status are boxed, so each stays null when absent; unboxing one that is
     * null throws NullPointerException.
     */
    private Integer role;
    private Boolean sameRegion;
    private Integer status;

    public String getAlias() {
        return alias;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public String getDeviceHwVer() {
        return deviceHwVer;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFwId() {
        return fwId;
    }

    public String getFwVer() {
        return fwVer;
    }

    public String getHwId() {
        return hwId;
    }

    public String getOemId() {
        return oemId;
    }

    public Integer getRole() {
        return role;
    }

    public Boolean getSameRegion() {
        return sameRegion;
    }

    public Integer getStatus() {
        return status;
    }
}

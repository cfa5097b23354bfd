/*
 * Describes one device as flat fields: identity strings, hardware and firmware identifiers, two
 * server URLs, a region flag, numeric role and status, and a map of extension records. Every
 * accessor reads or writes one field directly, with no derived values or checks.
 */
package com.jaltatia.cloud.bean.device.result;

import java.util.Map;

public class DeviceInfoResult {

    private String alias;
    /**
     * appServerUrl and appServerUrlV2 are separate fields; setting one does not touch the other,
     * and nothing here falls back from one to the other.
     */
    private String appServerUrl;
    private String appServerUrlV2;
    private String deviceHwVer;
    private String deviceId;
    private String deviceMac;
    private String deviceModel;
    private String deviceName;
    private String deviceType;
    /**
     * Values are DeviceInfoExtensionData records keyed by string; the field stays null until set,
     * because no map is created here.
     */
    private Map<String, DeviceInfoExtensionData> extensionData;
    private String fwId;
    private String fwVer;
    private String hwId;
    /**
     * Primitive boolean read by isSameRegion() and written by setSameRegion(), false when never
     * set.
     */
    private boolean isSameRegion;
    private String oemId;
    /**
     * role and status are bare ints with no range check, both 0 until set.
     */
    private int role;
    private int status;

    public String getAlias() {
        return alias;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public String getAppServerUrlV2() {
        return appServerUrlV2;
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

    /**
     * Returns the stored map itself, not a copy, so changes made through the returned map show up
     * in this object.
     */
    public Map<String, DeviceInfoExtensionData> getExtensionData() {
        return extensionData;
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

    public int getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSameRegion() {
        return isSameRegion;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public void setAppServerUrlV2(String appServerUrlV2) {
        this.appServerUrlV2 = appServerUrlV2;
    }

    public void setDeviceHwVer(String deviceHwVer) {
        this.deviceHwVer = deviceHwVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map are visible here too.
     */
    public void setExtensionData(Map<String, DeviceInfoExtensionData> extensionData) {
        this.extensionData = extensionData;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSameRegion(boolean isSameRegion) {
        this.isSameRegion = isSameRegion;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

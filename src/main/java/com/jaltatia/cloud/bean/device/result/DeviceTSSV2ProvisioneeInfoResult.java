/*
 * Holds what is known about one TSSV2 provisionee device: identity strings, a public key, a crypto
 * block, a list of networks and a replacement version. Most fields map straight to JSON, but
 * deviceCrypto goes through TSSDeviceCryptoAdapter, which expects it as a string containing JSON
 * and parses that string into a TSSDeviceCryptoResult.
 */
package com.jaltatia.cloud.bean.device.result;

import com.jaltatia.cloud.bean.device.TSSDeviceCryptoAdapter;

import java.util.List;

import com.google.gson.annotations.JsonAdapter;

public class DeviceTSSV2ProvisioneeInfoResult {

    private String appType;
    private String deviceCountryCode;
    /**
     * On write the adapter serializes the object back into a JSON string, so this field
     * round-trips as a string rather than as a nested JSON object.
     */
    @JsonAdapter(TSSDeviceCryptoAdapter.class)
    private TSSDeviceCryptoResult deviceCrypto;
    private String deviceHwVer;
    private String deviceId;
    private String deviceMac;
    private String deviceModel;
    /**
     * Kept as a string exactly as received; nothing here decodes it.
     */
    private String devicePublicKey;
    private String deviceType;
    private String groupId;
    /**
     * Elements are DeviceTSSV2DiscoveredNetwork, a different type from
     * DeviceTSSV2AvailableNetwork; the list is null until set and the getter returns it uncopied.
     */
    private List<DeviceTSSV2DiscoveredNetwork> networks;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    private int replacementVersion;
    private String shellColor;

    public String getAppType() {
        return appType;
    }

    public String getDeviceCountryCode() {
        return deviceCountryCode;
    }

    public TSSDeviceCryptoResult getDeviceCrypto() {
        return deviceCrypto;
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

    public String getDevicePublicKey() {
        return devicePublicKey;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<DeviceTSSV2DiscoveredNetwork> getNetworks() {
        return networks;
    }

    public int getReplacementVersion() {
        return replacementVersion;
    }

    public String getShellColor() {
        return shellColor;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDeviceCountryCode(String deviceCountryCode) {
        this.deviceCountryCode = deviceCountryCode;
    }

    public void setDeviceCrypto(TSSDeviceCryptoResult deviceCrypto) {
        this.deviceCrypto = deviceCrypto;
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

    public void setDevicePublicKey(String devicePublicKey) {
        this.devicePublicKey = devicePublicKey;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setNetworks(List<DeviceTSSV2DiscoveredNetwork> networks) {
        this.networks = networks;
    }

    public void setReplacementVersion(int replacementVersion) {
        this.replacementVersion = replacementVersion;
    }

    public void setShellColor(String shellColor) {
        this.shellColor = shellColor;
    }
}

/*
 * Built empty and filled through its setters, this camera record writes the protected fields it
 * inherits from TDPIoTDevice directly, because that class has getters but only one setter. It
 * keeps camera-only details in fields of its own. Its hardware version is held here rather than in
 * the parent's private field.
 */
package com.jaltatia.libtdp.bean;

import com.jaltatia.libtdp.bean.common.TDPTpapInfo;

import java.io.Serializable;

/**
 * A camera or doorbell found by TDP discovery: the plain reply fields plus those decrypted from
 * its encrypt_info.
 */
public class TDPCameraDevice extends TDPIoTDevice implements Serializable {
    private String deviceName;
    private String firmwareVer;
    private String hardwareVer;
    private boolean resetWiFi;
    private String connectSsid;
    private String connectType;
    private String deviceId;
    private String lastAlarmTime;
    private String lastAlarmType;
    private String sdStatus;

    public TDPCameraDevice() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public void setHardwareVer(String hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    /**
     * Overridden because the no-argument constructor leaves the parent's private hardwareVersion
     * null; this returns the value set through setHardwareVer instead.
     */
    @Override
    public String getHardwareVersion() {
        return hardwareVer;
    }

    /**
     * These setters assign the protected fields declared in TDPIoTDevice, so the parent's getters,
     * such as getIp and getMac, return what is set here.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isResetWiFi() {
        return resetWiFi;
    }

    public void setResetWiFi(boolean resetWiFi) {
        this.resetWiFi = resetWiFi;
    }

    /**
     * Sets the parent's isSupportIoTCloud, which is read back through isSupportIoTCloud().
     */
    public void setSupportIoTCloud(boolean supportIoTCloud) {
        this.isSupportIoTCloud = supportIoTCloud;
    }

    public void setTpap(TDPTpapInfo tpap) {
        this.tpap = tpap;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Stored exactly as given: unlike the TDPIoTDevice constructor, which lowercases the MD5, this
     * setter keeps the case of its argument.
     */
    public void setDeviceIdMd5(String deviceIdMd5) {
        this.deviceIdMd5 = deviceIdMd5;
    }

    public void setConnectSsid(String connectSsid) {
        this.connectSsid = connectSsid;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastAlarmTime(String lastAlarmTime) {
        this.lastAlarmTime = lastAlarmTime;
    }

    public void setLastAlarmType(String lastAlarmType) {
        this.lastAlarmType = lastAlarmType;
    }

    public void setSdStatus(String sdStatus) {
        this.sdStatus = sdStatus;
    }
}

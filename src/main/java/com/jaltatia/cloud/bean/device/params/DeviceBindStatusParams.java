/*
 * Pairs a device MAC with an encrypted device ID as plain fields; the two-argument constructor
 * fills both at once, while the empty one leaves them null for the setters. Values are stored
 * unchanged and unchecked.
 */
package com.jaltatia.cloud.bean.device.params;

public class DeviceBindStatusParams {

    private String deviceMac;
    private String encryptedDeviceId;

    public DeviceBindStatusParams() {
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getEncryptedDeviceId() {
        return encryptedDeviceId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setEncryptedDeviceId(String encryptedDeviceId) {
        this.encryptedDeviceId = encryptedDeviceId;
    }

    public DeviceBindStatusParams(String deviceMac, String encryptedDeviceId) {
        this.deviceMac = deviceMac;
        this.encryptedDeviceId = encryptedDeviceId;
    }
}

/*
 * Mutable bean of five independent string fields: device id, digest, group id, pin and uid. Every
 * field starts null, and the accessors only read or assign, so any required-field or format checks
 * must happen wherever the bean is built or consumed.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

public class BackupCompleteParams {
    private String deviceId;
    private String digest;
    private String groupId;
    private String pin;
    private String uid;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDigest() {
        return digest;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPin() {
        return pin;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

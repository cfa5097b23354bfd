/*
 * Request bean describing one device through string identity and display fields, plus a nested
 * CloudUploadParams block. The fields are independent, start null, and the accessors only read or
 * assign them. BackupUploadResult carries a CloudUploadResult under the same field name,
 * uploadInfo.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

import com.jaltatia.nbu.bean.CloudUploadParams;

public class BackupUploadParams {
    private String deviceColor;
    private String deviceId;
    private String deviceModel;
    private String groupId;
    private String groupName;
    private String mac;
    /**
     * Nested block stored by reference; its contents are defined by CloudUploadParams, not by this
     * class.
     */
    private CloudUploadParams uploadInfo;

    public String getDeviceColor() {
        return deviceColor;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMac() {
        return mac;
    }

    public CloudUploadParams getUploadInfo() {
        return uploadInfo;
    }

    public void setDeviceColor(String deviceColor) {
        this.deviceColor = deviceColor;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUploadInfo(CloudUploadParams uploadInfo) {
        this.uploadInfo = uploadInfo;
    }
}

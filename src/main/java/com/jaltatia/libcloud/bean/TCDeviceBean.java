/*
 * Wraps one cloud device record and forwards its fields. It chooses between the record's two app
 * server URLs and turns its numeric role and status into enums.
 */
package com.jaltatia.libcloud.bean;

import android.text.TextUtils;

import com.jaltatia.cloud.bean.device.result.DeviceInfoResult;
import com.jaltatia.libcloud.enumerate.EnumDeviceStatus;
import com.jaltatia.libcloud.enumerate.EnumUserRole;

import java.io.Serializable;

/**
 * A device bound to the cloud account, wrapping the cloud's device record with typed role and status.
 */
public class TCDeviceBean implements Serializable {
    /**
     * Serializing the bean writes this record too, so serialization fails with
     * NotSerializableException unless the record is serializable.
     */
    private final DeviceInfoResult deviceInfo;

    public TCDeviceBean(DeviceInfoResult deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfoResult getDeviceInfo() {
        return deviceInfo;
    }

    public String getAlias() {
        return deviceInfo.getAlias();
    }

    public String getAppServerUrlRenewal() {
        // Prefers the V2 URL; a null or empty V2 URL falls back to getAppServerUrl().
        return !TextUtils.isEmpty(deviceInfo.getAppServerUrlV2()) ? deviceInfo.getAppServerUrlV2() : deviceInfo.getAppServerUrl();
    }

    public String getDeviceHwVer() {
        return deviceInfo.getDeviceHwVer();
    }

    public String getDeviceId() {
        return deviceInfo.getDeviceId();
    }

    public String getDeviceMac() {
        return deviceInfo.getDeviceMac();
    }

    public String getDeviceModel() {
        return deviceInfo.getDeviceModel();
    }

    public String getDeviceName() {
        return deviceInfo.getDeviceName();
    }

    public String getDeviceType() {
        return deviceInfo.getDeviceType();
    }

    public String getFwVer() {
        return deviceInfo.getFwVer();
    }

    public EnumUserRole getRole() {
        // Only the number equal to ROLE_USER's value maps to ROLE_USER; every other role number,
        // unknown ones included, becomes ROLE_OWNER.
        return deviceInfo.getRole() == EnumUserRole.ROLE_USER.getValue() ? EnumUserRole.ROLE_USER : EnumUserRole.ROLE_OWNER;
    }

    public EnumDeviceStatus getStatus() {
        // Status 1 is online; any other number is offline.
        return deviceInfo.getStatus() == 1 ? EnumDeviceStatus.STATUS_ONLINE : EnumDeviceStatus.STATUS_OFFLINE;
    }
}

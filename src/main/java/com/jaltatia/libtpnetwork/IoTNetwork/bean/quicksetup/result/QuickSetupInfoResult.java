/*
 * Holds the device_id and inherit_status fields of a quick-setup info response. It implements
 * Serializable, so the whole object can be written with Java serialization.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuickSetupInfoResult implements Serializable {
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("inherit_status")
    private boolean inheritStatus;

    public QuickSetupInfoResult() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isInheritStatus() {
        return inheritStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInheritStatus(boolean inheritStatus) {
        this.inheritStatus = inheritStatus;
    }

    /**
     * Sets only the device id; inheritStatus keeps its default of false.
     */
    public QuickSetupInfoResult(String deviceId) {
        this.deviceId = deviceId;
    }
}

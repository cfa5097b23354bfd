/*
 * Carries two strings read from JSON under snake_case keys; it implements Serializable so it can
 * be written out with Java serialization.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Extra info of a component list reply: the device's type and model.
 */
public class QuickSetupComponentExtraInfoBean implements Serializable {
    /**
     * Either field is null when the reply lacks its key; nothing here checks or defaults them.
     */
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("device_model")
    private String deviceModel;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}

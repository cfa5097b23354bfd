/*
 * Abstract base for device JSON results that adds model, type and factory-default fields, mapped
 * by their Gson names, to BaseTDPDevice. Subclasses inherit these fields, so any subclass
 * serializes and deserializes them alongside its own.
 */
package com.jaltatia.libtdp.bean.common;

import app.support.GsonUtils;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.tdp.bean.BaseTDPDevice;

public abstract class BaseTDPJsonResult extends BaseTDPDevice {

    /**
     * Delegates to GsonUtils.toJson2, so logging an instance shows that JSON output rather than
     * the Object default.
     */
    @Override
    public String toString() {
        return GsonUtils.toJson2(this);
    }

    @SerializedName("device_model")
    private String deviceModel;

    @SerializedName("device_type")
    private String deviceType;

    /**
     * Primitive, so it reads false when the key is absent.
     */
    @SerializedName("factory_default")
    private boolean factoryDefault;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean isFactoryDefault() {
        return factoryDefault;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFactoryDefault(boolean factoryDefault) {
        this.factoryDefault = factoryDefault;
    }
}

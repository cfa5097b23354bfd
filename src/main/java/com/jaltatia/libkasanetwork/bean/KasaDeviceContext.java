/*
 * Holds the context of one ALKasaDevice under an account and answers its thing model id from that
 * device. It can be built either from a device id, which goes to the base constructor, or directly
 * from a device object.
 */
package com.jaltatia.libkasanetwork.bean;

import androidx.annotation.Nullable;

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;

import java.io.Serializable;

import cloud.TCAccountContext;

/**
 * The DeviceContext of {@link ALKasaDevice}
 */
public class KasaDeviceContext extends TPBaseDeviceContext<ALKasaDevice> implements Serializable {

    @Nullable
    private ThingModel thingModel;

    public KasaDeviceContext(String deviceId, TCAccountContext tcAccountContext) {
        super(deviceId, tcAccountContext);
    }

    @Override
    @Nullable
    public ThingModel getThingModel() {
        return thingModel;
    }

    @Nullable
    @Override
    public String getThingModelId() {
        return iotDevice != null ? iotDevice.getThingModelId() : null;
    }

    /**
     * Sets the inherited fields directly instead of calling the id-based super constructor. With a
     * null device only the account context is kept, so getThingModelId then returns null.
     */
    public KasaDeviceContext(TCAccountContext tcAccountContext, ALKasaDevice iotDevice) {
        this.tcAccountContext = tcAccountContext;
        if (iotDevice != null) {
            this.deviceIdMD5 = iotDevice.getDeviceIdMD5();
            this.iotDevice = iotDevice;
        }
    }
}

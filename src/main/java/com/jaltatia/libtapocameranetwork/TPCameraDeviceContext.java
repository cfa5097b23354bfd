/*
 * Camera device context wrapping an ALCameraDevice, held in iotDevice, together with an account
 * context. The thing getters read from the wrapped device and return null when none is set. The
 * thing model is kept separately and only changes through its setter.
 */
package com.jaltatia.libtapocameranetwork;

import androidx.annotation.Nullable;

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;

import java.io.Serializable;

import cloud.CloudContext;

import app.util2.TextUtils2;

public class TPCameraDeviceContext extends TPBaseDeviceContext<ALCameraDevice> implements Serializable {
    /**
     * Not derived from the device; null until setThingModel is called.
     */
    private ThingModel thingModel;

    /**
     * Fills the inherited fields directly instead of passing an id up. A null device leaves
     * deviceIdMD5 and iotDevice unset.
     */
    public TPCameraDeviceContext(CloudContext accountContext, ALCameraDevice device) {
        this.tcAccountContext = accountContext;
        if (device != null) {
            deviceIdMD5 = device.getDeviceIdMD5();
            this.iotDevice = device;
        }
    }
    /**
     * Sets no device, so every device-backed getter returns null until iotDevice is set elsewhere.
     */
    public TPCameraDeviceContext(String id, CloudContext accountContext)
    {
        super(id, accountContext);
    }
    private String getThingGatewayUrl() {
        return iotDevice != null ? iotDevice.getThingGatewayUrl() : null;
    }

    @Override
    public String getThingGatewayUrlV2() {
        String gatewayUrlV2 = iotDevice != null ? iotDevice.getThingGatewayUrlV2(): null;
        return TextUtils2.isEmpty(gatewayUrlV2) ? getThingGatewayUrl(): gatewayUrlV2;
    }

    @Nullable
    @Override
    public ThingModel getThingModel() {
        return thingModel;
    }

    public void setThingModel(ThingModel thingModel) {
        this.thingModel = thingModel;
    }

    @Nullable
    @Override
    public String getThingModelId() {
        return iotDevice != null ? iotDevice.getThingModelId() : null;
    }

    @Override
    public String getThingName() {
        return iotDevice != null ? iotDevice.getThingName() : null;
    }

    @Override
    public String getThingUrl() {
        return iotDevice != null ? iotDevice.getThingUrl() : null;
    }
}

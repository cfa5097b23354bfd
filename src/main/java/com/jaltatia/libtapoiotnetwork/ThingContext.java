/*
 * Holds one device's account context, its id and, when it is a newer-generation device, the device
 * itself. The thing model is kept here, while the thing setting and the data-from-thing flag are
 * read from and written to that device.
 */
package com.jaltatia.libtapoiotnetwork;

import androidx.annotation.Nullable;

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;

import java.io.Serializable;

import cloud.CloudContext;

/**
 * Context of one newer-generation device: the account it belongs to, the device and its thing model.
 */
public class ThingContext extends TPBaseDeviceContext<ALIoTDevice> implements Serializable {
    private ThingModel thingModel;

    public ThingContext(String deviceIdMD5, CloudContext cloudContext) {
        super(deviceIdMD5, cloudContext);
    }

    /**
     * deviceIdMD5 is taken from any non-null device, but the device is kept only when it is an
     * ALIoTDevice, so a base device leaves the id set and every device-backed getter returning
     * null or false.
     */
    public ThingContext(CloudContext cloudContext, BaseALIoTDevice iotDevice) {
        this.tcAccountContext = cloudContext;
        if (iotDevice != null) {
            deviceIdMD5 = iotDevice.getDeviceIdMD5();
        }
        if (iotDevice instanceof ALIoTDevice) {
            this.iotDevice = (ALIoTDevice) iotDevice;
        }
    }

    @Nullable
    @Override
    public ThingModel getThingModel() {
        return thingModel;
    }

    public void setThingModel(ThingModel thingModel) {
        this.thingModel = thingModel;
    }

    @Override
    public String getThingModelId() {
        return iotDevice != null ? iotDevice.getThingModelId() : null;
    }

    public ThingSetting getThingSetting() {
        return iotDevice != null ? iotDevice.getThingSetting() : null;
    }

    /**
     * With no device kept the setting is dropped, and getThingSetting keeps returning null.
     */
    public void setThingSetting(ThingSetting thingSetting) {
        if (iotDevice != null) {
            iotDevice.setThingSetting(thingSetting);
        }
    }

    public boolean isDataFromThing() {
        return iotDevice != null && iotDevice.isDataFromThing();
    }

    public void setDataFromThing(boolean dataFromThing) {
        if (iotDevice != null) {
            iotDevice.setDataFromThing(dataFromThing);
        }
    }
}

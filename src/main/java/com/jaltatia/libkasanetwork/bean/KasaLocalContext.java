/*
 * Captures a snapshot of an ALKasaDevice as device info: its local context (serialized under the
 * key "local"), its cloud thing device and its current device state.
 */
package com.jaltatia.libkasanetwork.bean;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libbasenetwork.base.AbstractIoTDeviceInfo;
import com.midetec.iot.context.DeviceContextImpl;

public class KasaLocalContext extends AbstractIoTDeviceInfo {

    @SerializedName("local")
    private DeviceContextImpl localDevice;

    public KasaLocalContext(){}

    public DeviceContextImpl getLocalDevice() {
        return localDevice;
    }

    /**
     * With a null device nothing is copied, which leaves the same empty state as the no-argument
     * constructor.
     */
    public KasaLocalContext (ALKasaDevice aliDevice){
        if(aliDevice != null){
            this.localDevice = aliDevice.getLocalIoTDevice();
            this.thingDevice = aliDevice.getThingDevice();
            this.saveDeviceState(aliDevice.getDeviceState());
        }
    }

    /**
     * The device counts as local only when the snapshot holds no thing device, for example when
     * the source device had none.
     */
    @Override
    protected boolean isLocalOnly() {
        return thingDevice == null;
    }
}

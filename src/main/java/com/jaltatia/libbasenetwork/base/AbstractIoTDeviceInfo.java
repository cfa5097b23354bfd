/*
 * Keeps a device's cloud record, thing record and connection state, which starts as OFFLINE.
 * saveDeviceState forces OFFLINE while both records are null, but setDeviceState writes any value
 * as given. Gson reads and writes the cloud record under the key "cloud".
 */
package com.jaltatia.libbasenetwork.base;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.cloud.bean.device.result.DeviceInfoResult;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libiotcloud.bean.ThingDevice;

public abstract class AbstractIoTDeviceInfo {
    @SerializedName(value = "cloud")
    protected DeviceInfoResult cloudIoTDevice;
    protected ThingDevice thingDevice;
    protected EnumIoTDeviceState deviceState = EnumIoTDeviceState.OFFLINE;

    /**
     * A device counts as local-only exactly when neither a cloud record nor a thing record is
     * attached.
     */
    protected boolean isLocalOnly() {
        return (cloudIoTDevice == null && thingDevice == null);
    }

    public DeviceInfoResult getCloudIoTDevice() {
        return cloudIoTDevice;
    }

    public EnumIoTDeviceState getDeviceState() {
        return deviceState;
    }

    public ThingDevice getThingDevice() {
        return thingDevice;
    }

    /**
     * Set the records before calling this: a state saved while both are null is stored as OFFLINE
     * and is not re-evaluated when a record is added later.
     */
    protected void saveDeviceState(EnumIoTDeviceState deviceState) {
        //local only 一直为离线状态
        if (isLocalOnly()) {
            this.deviceState = EnumIoTDeviceState.OFFLINE;
        } else {
            this.deviceState = deviceState;
        }
    }

    public void setCloudIoTDevice(DeviceInfoResult cloudIoTDevice) {
        this.cloudIoTDevice = cloudIoTDevice;
    }

    /**
     * Unlike saveDeviceState, this skips the local-only check, so a local-only device can be given
     * a non-OFFLINE state here.
     */
    public void setDeviceState(EnumIoTDeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public void setThingDevice(ThingDevice thingDevice) {
        this.thingDevice = thingDevice;
    }

}

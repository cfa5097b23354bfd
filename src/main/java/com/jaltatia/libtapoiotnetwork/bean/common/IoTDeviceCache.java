/*
 * Builds a snapshot of a device from an ALIoTDevice, keeping its cloud info, thing record, local
 * record, a JSON tree of the local record and its state. Model and type are each resolved by
 * trying the cloud source, then the thing source, then the local one, and falling back to an empty
 * string. The classification methods run the resolved type, and sometimes the model, through
 * EnumDeviceType.fromType and the DeviceTypeMatchersKt helpers. The no-argument constructor leaves
 * every field null, so each getter then falls through to the empty string.
 */
package com.jaltatia.libtapoiotnetwork.bean.common;

import android.text.TextUtils;

import app.support.GsonUtils;

import app.device.types.DeviceTypeMatchersKt;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.jaltatia.cloud.bean.device.result.DeviceInfoResult;
import com.jaltatia.libbasenetwork.base.AbstractIoTDeviceInfo;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

public class IoTDeviceCache extends AbstractIoTDeviceInfo {
    /**
     * Gson reads and writes this field under the JSON key "local" instead of its field name.
     */
    @SerializedName("local")
    private LocalIoTBaseDevice localIoTDevice;
    /**
     * Set only by the copying constructor; setLocalIoTDevice later does not refresh it, so the two
     * can drift apart.
     */
    private JsonElement deviceInfoJson;

    /**
     * cloudIoTDevice and thingDevice are inherited fields, and each is assigned only when its
     * source is present, so otherwise it keeps its prior value.
     */
    public IoTDeviceCache(ALIoTDevice aliotDevice) {
        if (aliotDevice.getCloudIoTDevice() != null) {
            // Stores the inner device info, not the wrapper object the getter returns.
            cloudIoTDevice = aliotDevice.getCloudIoTDevice().getDeviceInfo();
        }
        if (aliotDevice.getThingDevice() != null) {
            thingDevice = aliotDevice.getThingDevice();
        }
        localIoTDevice = aliotDevice.getLocalIoTDevice();
        deviceInfoJson = GsonUtils.toJsonTree(aliotDevice.getLocalIoTDevice());
        saveDeviceState(aliotDevice.getDeviceState());
    }

    public JsonElement getDeviceInfoJson() {
        return deviceInfoJson;
    }

    public IoTDeviceCache() {
    }

    /**
     * The first non-empty model wins: with a cloud model of "" and a thing model of "X", the
     * result is "X".
     */
    public String getDeviceModel() {
        if (cloudIoTDevice != null && !TextUtils.isEmpty(cloudIoTDevice.getDeviceModel())) {
            return cloudIoTDevice.getDeviceModel();
        }
        if (thingDevice !=null && !TextUtils.isEmpty(thingDevice.getModel())){
            return thingDevice.getModel();
        }
        if (localIoTDevice != null && !TextUtils.isEmpty(localIoTDevice.getModel())) {
            return localIoTDevice.getModel();
        }
        return "";
    }

    /**
     * Uses the same cloud, thing, local priority as getDeviceModel, but reads getType from the
     * local record.
     */
    public String getDeviceType() {
        if (cloudIoTDevice != null && !TextUtils.isEmpty(cloudIoTDevice.getDeviceType())) {
            return cloudIoTDevice.getDeviceType();
        }
        if (thingDevice !=null && !TextUtils.isEmpty(thingDevice.getDeviceType())){
            return thingDevice.getDeviceType();
        }
        if (localIoTDevice != null && !TextUtils.isEmpty(localIoTDevice.getType())) {
            return localIoTDevice.getType();
        }
        return "";
    }

    public LocalIoTBaseDevice getLocalIoTDevice() {
        return localIoTDevice;
    }

    public boolean isCamera() {
        return EnumDeviceType.TAPO_CAMERA == EnumDeviceType.fromType(getDeviceType())
                || EnumDeviceType.TAPO_DOORBELL == EnumDeviceType.fromType(getDeviceType());
    }

    public boolean isDorviDor() {
        return DeviceTypeMatchersKt.isHubWithModelType(getDeviceType(), getDeviceModel());
    }

    /**
     * True for cameras, doorbells, or any device the hub model-type matcher accepts.
     */
    public boolean isCameraObject() {
        return (isCamera() || isDorviDor() || isDoorbell()) ;
    }

    /**
     * A device also counts as a doorbell when its type and model pair passes
     * isCameraWithModelType, even if fromType does not map it to TAPO_DOORBELL.
     */
    public boolean isDoorbell() {
        return EnumDeviceType.TAPO_DOORBELL == EnumDeviceType.fromType(getDeviceType())
                || DeviceTypeMatchersKt.isCameraWithModelType(getDeviceType(), getDeviceModel());
    }

    public boolean isRobot() {
        return EnumDeviceType.ROBOVAC == EnumDeviceType.fromType(getDeviceType());
    }

    public void setLocalIoTDevice(LocalIoTBaseDevice localIoTDevice) {
        this.localIoTDevice = localIoTDevice;
    }
}

/*
 * Caches a robot device as one object: the base class's cloudIoTDevice, thingDevice and device
 * state come from an ALRobotDevice, and its RobotBaseDeviceInfo is stored under the JSON key
 * "local".
 */
package com.jaltatia.libtpnetwork.brivalio.bean;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libbasenetwork.base.AbstractIoTDeviceInfo;

public class RobotDeviceCache extends AbstractIoTDeviceInfo {

    @SerializedName("local")
    private RobotBaseDeviceInfo baseDeviceInfo;

    public RobotDeviceCache() {
    }

    public RobotBaseDeviceInfo getRobotBaseDeviceInfo() {
        return baseDeviceInfo;
    }

    /**
     * When the source has no cloud or thing device, the matching inherited field is left unset.
     */
    public RobotDeviceCache(ALRobotDevice alRobotDevice) {
        if (alRobotDevice.getCloudIoTDevice() != null) {
            cloudIoTDevice = alRobotDevice.getCloudIoTDevice().getDeviceInfo();
        }
        if (alRobotDevice.getThingDevice() != null) {
            thingDevice = alRobotDevice.getThingDevice();
        }
        baseDeviceInfo = alRobotDevice.getRobotBaseDeviceInfo();
        saveDeviceState(alRobotDevice.getDeviceState());
    }
}

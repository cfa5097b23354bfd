/*
 * Wraps a robot device for the network layer and exposes its current state, its components and its
 * thing data. Most reads go through the held ALRobotDevice and return null or false when no robot
 * device is held. Only the thing model is stored in this context itself. The thing setting and the
 * data-from-thing flag live on the device, so their setters do nothing while no robot device is
 * attached.
 */
package com.jaltatia.libtpnetwork.brivalio;

import androidx.annotation.Nullable;

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent;
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState;

import java.io.Serializable;

import cloud.CloudContext;

/**
 * 机器人设备上下文，提供机器人当前状态、组件以及THING数据的访问接口。
 *
 * @see RobotComponent
 * @see com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
 */

public class TPRobotDeviceContext extends TPBaseDeviceContext<ALRobotDevice> implements Serializable {

    /* 设备的THING模型 */
    private ThingModel thingModel;

    public TPRobotDeviceContext(String deviceIdMd5,CloudContext cloudContext) {
        super(deviceIdMd5, cloudContext);
    }

    /**
     * The device id is copied from any non-null device, but the device itself is kept only if it
     * is an ALRobotDevice. Any other subtype leaves iotDevice unset, so deviceIdMD5 is filled
     * while the robot getters return null.
     */
    public TPRobotDeviceContext(CloudContext cloudContext, BaseALIoTDevice iotDevice) {
        this.tcAccountContext = cloudContext;
        if(iotDevice!=null){
            deviceIdMD5 = iotDevice.getDeviceIdMD5();
        }
        if(iotDevice instanceof ALRobotDevice){
            this.iotDevice = (ALRobotDevice) iotDevice;
        }
    }

    @Nullable
    public RobotState getCurRobotState() {
        // Both the device and its base info must be present; if either is missing the result is
        // null.
        if (iotDevice != null && iotDevice.getRobotBaseDeviceInfo() != null) {
            return iotDevice.getRobotBaseDeviceInfo().getCurRobotState();
        }
        return null;
    }

    @Nullable
    public RobotComponent getRobotComponent() {
        if (iotDevice != null) {
            // The component object is handed back as the device returns it, with no copy made
            // here.
            return iotDevice.getDeviceComponet();
        }
        return null;
    }

    @Nullable
    @Override
    public ThingModel getThingModel() {
        return thingModel;
    }

    @Override
    public String getThingModelId() {
        return iotDevice != null ? iotDevice.getThingModelId() : null;
    }

    public ThingSetting getThingSetting() {
        return iotDevice != null ? iotDevice.getThingSetting() : null;
    }

    public boolean isDataFromThing() {
        // Returns false, not an error, when no device is held.
        return iotDevice != null && iotDevice.isDataFromThing();
    }

    public void setDataFromThing(boolean dataFromThing) {
        if (iotDevice != null) {
            iotDevice.setDataFromThing(dataFromThing);
        }
    }

    /**
     * The model is held on this context, so unlike the thing setting it is kept even when no
     * device is attached.
     */
    public void setThingModel(ThingModel thingModel) {
        this.thingModel = thingModel;
    }

    public void setThingSetting(ThingSetting thingSetting) {
        if (iotDevice != null) {
            iotDevice.setThingSetting(thingSetting);
        }
    }
}

package com.jaltatia.libtapoiotapi.repository.child;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.result.SubDeviceRunningInfoResult;

import io.reactivex.Completable;

/**
 * Repository of a newer-generation switch that is a hub child device.
 */
public class SwitchRepository extends AbstractSubThingRepository {

    public SwitchRepository(ThingContext context) {
        super(context, IoTSubDevice.class, SubDeviceRunningInfoResult.class);
    }

    /** Switches the child on or off, as a bulb's setDeviceOn does. */
    public Completable setDeviceOn(boolean deviceOn) {
        DeviceInfoParams params = new DeviceInfoParams();
        params.setDeviceOn(deviceOn);
        return setDeviceShadow(params);
    }

    /** Low when the switch flags it in its device info, as a sensor's own flag does. */
    public boolean isLowBattery() {
        LocalIoTBaseDevice device = mThingContext.getIoTDevice() != null ? mThingContext.getIoTDevice().getLocalIoTDevice() : null;
        return device instanceof IoTSubDevice && ((IoTSubDevice) device).isAtLowBattery();
    }
}

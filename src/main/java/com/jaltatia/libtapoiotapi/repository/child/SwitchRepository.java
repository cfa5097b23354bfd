package com.jaltatia.libtapoiotapi.repository.child;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.result.SubDeviceRunningInfoResult;

/**
 * Repository of a Tapo switch that is a hub child device.
 */
public class SwitchRepository extends AbstractSubThingRepository {

    public SwitchRepository(ThingContext context) {
        super(context, IoTSubDevice.class, SubDeviceRunningInfoResult.class);
    }
}

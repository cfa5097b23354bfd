package com.jaltatia.libtapoiotapi.repository.child;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.result.SubDeviceRunningInfoResult;

/**
 * Repository of a thermostatic radiator valve, a hub child device.
 */
public class TRVRepository extends AbstractSubThingRepository {

    public TRVRepository(ThingContext context) {
        super(context, IoTSubDevice.class, SubDeviceRunningInfoResult.class);
    }
}

package com.jaltatia.libtapoiotapi.repository.parent;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;

/** Repository of a Tapo plug: its device info and running info, from the device or the cloud thing. */
public class PlugRepository extends AbstractThingRepository<IoTPlugDevice> {

    public PlugRepository(ThingContext context) {
        super(context, IoTPlugDevice.class, DeviceRunningInfoResult.class);
    }
}

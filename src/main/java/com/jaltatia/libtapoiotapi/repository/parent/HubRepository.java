package com.jaltatia.libtapoiotapi.repository.parent;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.hub.IoTHubDevice;

/** Repository of a Tapo hub: its device info and running info, from the device or the cloud thing. */
public class HubRepository extends AbstractThingRepository<IoTHubDevice> {

    public HubRepository(ThingContext context) {
        super(context, IoTHubDevice.class, DeviceRunningInfoResult.class);
    }
}

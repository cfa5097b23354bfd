/*
 * Same name and model ids as AddDevicesViewModel$20, with "Device_image" set to the
 * graphic_cs_100_disable drawable instead.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$21 extends HashMap<String, Integer> {
    AddDevicesViewModel$21() {
        put("Device_name", StringIds.open_close_sensor);
        put("Device_image", DrawableIds.graphic_cs_100_disable);
        put("Device_model", StringIds.device_cs100);
    }
}

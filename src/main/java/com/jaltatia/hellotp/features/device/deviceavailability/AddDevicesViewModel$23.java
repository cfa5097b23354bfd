/*
 * Same name and model ids as AddDevicesViewModel$22; only "Device_image" differs, pointing at the
 * graphic_ms_100_disable drawable.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$23 extends HashMap<String, Integer> {
    AddDevicesViewModel$23() {
        put("Device_name", StringIds.motion_sensor);
        put("Device_image", DrawableIds.graphic_ms_100_disable);
        put("Device_model", StringIds.device_ms100);
    }
}

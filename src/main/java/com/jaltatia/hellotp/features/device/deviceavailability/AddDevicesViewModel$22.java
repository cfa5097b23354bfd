/*
 * Maps the three keys to resource ids; AddDevicesViewModel$23 repeats the name and model ids with
 * another drawable.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$22 extends HashMap<String, Integer> {
    AddDevicesViewModel$22() {
        put("Device_name", StringIds.motion_sensor);
        put("Device_image", DrawableIds.graphic_ms_100);
        put("Device_model", StringIds.device_ms100);
    }
}

/*
 * Maps the three keys to resource ids; AddDevicesViewModel$21 holds the same name and model ids
 * with a different drawable.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$20 extends HashMap<String, Integer> {
    AddDevicesViewModel$20() {
        put("Device_name", StringIds.open_close_sensor);
        put("Device_image", DrawableIds.graphic_cs_100);
        put("Device_model", StringIds.device_cs100);
    }
}

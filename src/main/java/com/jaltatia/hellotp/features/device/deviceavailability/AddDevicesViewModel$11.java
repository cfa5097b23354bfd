/*
 * Maps "Device_name", "Device_model" and "Device_image" to resource ids; the name string matches
 * AddDevicesViewModel$10, while model and drawable differ.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$11 extends HashMap<String, Integer> {
    AddDevicesViewModel$11() {
        put("Device_name", StringIds.smart_bulb);
        put("Device_model", StringIds.device_LB200);
        put("Device_image", DrawableIds.graphic_select_lb_200_series);
    }
}

/*
 * Holds three resource ids keyed "Device_name", "Device_model" and "Device_image"; its name string
 * and drawable match AddDevicesViewModel$9.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$10 extends HashMap<String, Integer> {
    AddDevicesViewModel$10() {
        put("Device_name", StringIds.smart_bulb);
        put("Device_model", StringIds.device_LB100);
        put("Device_image", DrawableIds.graphic_select_l_b);
    }
}

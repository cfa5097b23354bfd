/*
 * A HashMap of three resource ids, boxed as Integer, filled in the constructor under
 * "Device_name", "Device_model" and "Device_image".
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$24 extends HashMap<String, Integer> {
    AddDevicesViewModel$24() {
        put("Device_name", StringIds.smart_power_strip);
        put("Device_model", StringIds.device_HS300);
        put("Device_image", DrawableIds.graphics_hs_300);
    }
}

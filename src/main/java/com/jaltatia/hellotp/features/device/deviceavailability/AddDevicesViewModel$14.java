/*
 * Holds only two entries, "Device_name" and "Device_image", so a get of "Device_model" on it
 * returns null.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$14 extends HashMap<String, Integer> {
    AddDevicesViewModel$14() {
        put("Device_name", StringIds.smart_router);
        put("Device_image", DrawableIds.icon_sr20_add_device);
    }
}

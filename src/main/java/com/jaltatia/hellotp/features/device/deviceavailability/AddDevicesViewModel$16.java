/*
 * Stores string ids under "Device_name" and "Device_model" and a drawable id under "Device_image",
 * all put during construction.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$16 extends HashMap<String, Integer> {
    AddDevicesViewModel$16() {
        put("Device_name", StringIds.wifi_extender);
        put("Device_model", StringIds.device_extender_list);
        put("Device_image", DrawableIds.graphic_select_re_270_120);
    }
}

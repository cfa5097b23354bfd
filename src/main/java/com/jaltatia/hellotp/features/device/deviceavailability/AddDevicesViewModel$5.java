/*
 * Holds name, image and model resource ids; putting a key again later replaces its value, as with
 * any HashMap.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$5 extends HashMap<String, Integer> {
    AddDevicesViewModel$5() {
        put("Device_name", StringIds.smart_switch);
        put("Device_image", DrawableIds.graphic_select_s_w);
        put("Device_model", StringIds.text_hs200);
    }
}

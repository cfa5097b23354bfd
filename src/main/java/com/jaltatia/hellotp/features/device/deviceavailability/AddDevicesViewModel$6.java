/*
 * Three resource ids by key; the "Device_image" drawable is also used by AddDevicesViewModel$7,
 * which has different name and model strings.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$6 extends HashMap<String, Integer> {
    AddDevicesViewModel$6() {
        put("Device_name", StringIds.three_way_switch);
        put("Device_image", DrawableIds.graphic_select_sw_210_series);
        put("Device_model", StringIds.text_hs210);
    }
}

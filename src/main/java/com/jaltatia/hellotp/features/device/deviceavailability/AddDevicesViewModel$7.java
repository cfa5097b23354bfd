/*
 * Reuses the graphic_select_sw_210_series drawable of AddDevicesViewModel$6 under "Device_image",
 * with its own name and model string ids.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$7 extends HashMap<String, Integer> {
    AddDevicesViewModel$7() {
        put("Device_name", StringIds.three_way_dimmer);
        put("Device_image", DrawableIds.graphic_select_sw_210_series);
        put("Device_model", StringIds.text_ks230);
    }
}

/*
 * The constructor fills the three keys with two string ids and one drawable id; the map holds
 * nothing else until changed.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$4 extends HashMap<String, Integer> {
    AddDevicesViewModel$4() {
        put("Device_name", StringIds.range_extender);
        put("Device_model", StringIds.device_re350k);
        put("Device_image", DrawableIds.graphic_select_r_e);
    }
}

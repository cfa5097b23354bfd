/*
 * Maps "Device_name", "Device_image" and "Device_model" to resource ids, with the model value here
 * being StringIds.text_ks220m.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$3 extends HashMap<String, Integer> {
    AddDevicesViewModel$3() {
        put("Device_name", StringIds.motion_actived_dimmer);
        put("Device_image", DrawableIds.graphic_select_sd_ks220);
        put("Device_model", StringIds.text_ks220m);
    }
}

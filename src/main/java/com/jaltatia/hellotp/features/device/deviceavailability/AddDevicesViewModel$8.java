/*
 * Fills the name, image and model keys with resource ids when constructed, so a fresh instance
 * holds exactly three entries.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$8 extends HashMap<String, Integer> {
    AddDevicesViewModel$8() {
        put("Device_name", StringIds.smart_switch_ks200);
        put("Device_image", DrawableIds.ic_ks200);
        put("Device_model", StringIds.text_ks200);
    }
}

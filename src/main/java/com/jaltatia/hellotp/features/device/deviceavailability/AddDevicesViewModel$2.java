/*
 * Three resource ids under the name, image and model keys; here "Device_model" holds
 * StringIds.smart_dimmer_sub_title rather than a device_ string id.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$2 extends HashMap<String, Integer> {
    AddDevicesViewModel$2() {
        put("Device_name", StringIds.smart_dimmer);
        put("Device_image", DrawableIds.graphic_select_sd_hs220);
        put("Device_model", StringIds.smart_dimmer_sub_title);
    }
}

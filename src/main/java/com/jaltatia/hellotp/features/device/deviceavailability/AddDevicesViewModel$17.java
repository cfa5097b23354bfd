/*
 * Fills the name, image and model keys with resource ids at construction; HashMap iteration order
 * does not follow the order of the puts.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$17 extends HashMap<String, Integer> {
    AddDevicesViewModel$17() {
        put("Device_name", StringIds.kasa_camera_smart_spot);
        put("Device_image", DrawableIds.graphic_select_kc100);
        put("Device_model", StringIds.device_kc100);
    }
}

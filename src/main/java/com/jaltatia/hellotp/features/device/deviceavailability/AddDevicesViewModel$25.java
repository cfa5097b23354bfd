/*
 * Puts a name string id, an image drawable id and a model string id into this map when it is
 * constructed.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$25 extends HashMap<String, Integer> {
    AddDevicesViewModel$25() {
        put("Device_name", StringIds.smart_outlet);
        put("Device_image", DrawableIds.graphics_kp200);
        put("Device_model", StringIds.device_kp200);
    }
}

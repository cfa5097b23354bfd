/*
 * Shares its "Device_image" drawable with AddDevicesViewModel$26 but stores its own name and model
 * string ids under the other two keys.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$27 extends HashMap<String, Integer> {
    AddDevicesViewModel$27() {
        put("Device_name", StringIds.smart_plug_outdoor_smart_plug_two_outlet);
        put("Device_image", DrawableIds.graphics_kp400);
        put("Device_model", StringIds.device_kp400);
    }
}

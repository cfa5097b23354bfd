/*
 * Three keyed resource ids; the drawable under "Device_image" is the same one
 * AddDevicesViewModel$27 uses, while name and model differ.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$26 extends HashMap<String, Integer> {
    AddDevicesViewModel$26() {
        put("Device_name", StringIds.smart_plug_outdoor_smart_plug);
        put("Device_image", DrawableIds.graphics_kp400);
        put("Device_model", StringIds.device_KP405);
    }
}

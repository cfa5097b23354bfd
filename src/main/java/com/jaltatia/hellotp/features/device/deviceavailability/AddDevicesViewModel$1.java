/*
 * A HashMap filled at construction with string resource ids under "Device_name" and "Device_model"
 * and a drawable id under "Device_image".
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$1 extends HashMap<String, Integer> {
    AddDevicesViewModel$1() {
        put("Device_name", StringIds.smart_plug);
        put("Device_model", StringIds.device_HS100_HS110);
        put("Device_image", DrawableIds.graphic_select_sp);
    }
}

/*
 * Three resource ids under fixed keys; its name string and drawable are also used by
 * AddDevicesViewModel$10.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$9 extends HashMap<String, Integer> {
    AddDevicesViewModel$9() {
        put("Device_name", StringIds.smart_bulb);
        put("Device_model", StringIds.device_LB_KL_100);
        put("Device_image", DrawableIds.graphic_select_l_b);
    }
}

/*
 * Fills this map with a name string id, an image drawable id and a model string id under the three
 * fixed keys.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$28 extends HashMap<String, Integer> {
    AddDevicesViewModel$28() {
        put("Device_name", StringIds.kc310_camera_battery);
        put("Device_image", DrawableIds.ic_select_kc_300);
        put("Device_model", StringIds.device_KC300);
    }
}

/*
 * The constructor stores the name and model string ids and the image drawable id, keyed by the
 * literal strings "Device_name", "Device_image" and "Device_model".
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$19 extends HashMap<String, Integer> {
    AddDevicesViewModel$19() {
        put("Device_name", StringIds.kasa_camera);
        put("Device_image", DrawableIds.graphic_select_camera);
        put("Device_model", StringIds.device_kc120);
    }
}

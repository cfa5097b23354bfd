/*
 * A fixed set of three resource ids under "Device_name", "Device_model" and "Device_image", each
 * stored as a boxed Integer.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$18 extends HashMap<String, Integer> {
    AddDevicesViewModel$18() {
        put("Device_name", StringIds.kasa_camera_outdoor);
        put("Device_model", StringIds.device_KC200);
        put("Device_image", DrawableIds.icon_select_outdoor_camera);
    }
}

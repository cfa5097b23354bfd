/*
 * Same name id as AddDevicesViewModel$14, but "Device_model" holds StringIds.add_device_installed
 * and the image is the icon_sr20_add_disable drawable.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$15 extends HashMap<String, Integer> {
    AddDevicesViewModel$15() {
        put("Device_name", StringIds.smart_router);
        put("Device_image", DrawableIds.icon_sr20_add_disable);
        put("Device_model", StringIds.add_device_installed);
    }
}

/*
 * Pre-filled three-entry map of resource ids for name, model and image, built in the constructor
 * and mutable afterwards like any HashMap.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$12 extends HashMap<String, Integer> {
    AddDevicesViewModel$12() {
        put("Device_name", StringIds.smart_plug);
        put("Device_model", StringIds.device_mini);
        put("Device_image", DrawableIds.graphic_select_sp_mini);
    }
}

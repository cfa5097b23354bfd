/*
 * The constructor puts one string id each under "Device_name" and "Device_model" and one drawable
 * id under "Device_image" into this HashMap.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.HashMap;

class AddDevicesViewModel$13 extends HashMap<String, Integer> {
    AddDevicesViewModel$13() {
        put("Device_name", StringIds.smart_plug_mini_two_outlet);
        put("Device_model", StringIds.device_hs107);
        put("Device_image", DrawableIds.graphic_sp_two_outlet);
    }
}

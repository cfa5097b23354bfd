/*
 * Maps device type strings to DeviceCategory values in a static table that is filled once, when
 * the class is initialised.
 */
package com.midetec.factory.device;

import com.midetec.iot.devices.common.DeviceCategory;

import java.util.HashMap;

public class DeviceTypeCategory {

    private static HashMap<String, DeviceCategory> categories;

    static {
        initCategories();
    }

    private static void initCategories() {
        categories = new HashMap<>();
        categories.put("IOT.SMARTPLUGSWITCH", DeviceCategory.DEVICE_SMART_PLUG);
        categories.put("IOT.SMARTBULB", DeviceCategory.DEVICE_LIGHT_BULB);
        categories.put("IOT.ROUTER", DeviceCategory.DEVICE_SMART_ROUTER);
        // Two type strings share one category: both IOT.BRIVALOR and IOT.BRIVALOR.SMARTPLUG map to
        // DEVICE_RANGE_EXTENDER.
        categories.put("IOT.BRIVALOR", DeviceCategory.DEVICE_RANGE_EXTENDER);
        categories.put("IOT.BRIVALOR.SMARTPLUG", DeviceCategory.DEVICE_RANGE_EXTENDER);
        categories.put("IOT.IPCAMERA", DeviceCategory.DEVICE_CAMERA);
    }

}

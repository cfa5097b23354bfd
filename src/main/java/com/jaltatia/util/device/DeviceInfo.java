package com.jaltatia.util.device;

import android.os.Build;

public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 7"; the model alone when it already starts with
     * the manufacturer's name.
     */
    public static String getName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model != null && manufacturer != null
                && !model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return manufacturer + " " + model;
        }
        return model;
    }
}

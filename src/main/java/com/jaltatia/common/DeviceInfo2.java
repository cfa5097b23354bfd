package com.jaltatia.common;

import android.os.Build;

import com.jaltatia.util.device.DeviceInfo;

/** This phone as the app names it to the cloud: maker, model, display name and OS. */
public class DeviceInfo2 {
    public static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    public String getOemName() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return DeviceInfo.getModel();
    }

    public String getDeviceName() {
        return DeviceInfo.getName();
    }

    public String getOsDisplayName() {
        return "Android " + Build.VERSION.RELEASE;
    }
}

package com.jaltatia.iot.view.smart.utils;

import android.text.TextUtils;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

/**
 * Category checks for smart actions set on a device category rather than on one device; categories
 * are compared after SmartUtils.normalizeCategoryValue, so sub-device kinds count as their parent
 * category.
 */
public class LormeLorHelper {

    /** Whether the action text of this category reads its on/off state: true for a known category. */
    public static boolean getCategoryType(String category) {
        return !TextUtils.isEmpty(SmartUtils.normalizeCategoryValue(category));
    }

    /** Whether the device is of the category (an unknown category matches no device). */
    public static boolean isDeviceMatchCategory(String category, BaseALIoTDevice device) {
        if (device == null) {
            return false;
        }
        String normalized = SmartUtils.normalizeCategoryValue(category);
        return !TextUtils.isEmpty(normalized) && normalized.equals(SmartUtils.normalizeCategoryValue(device.getCategory()));
    }
}

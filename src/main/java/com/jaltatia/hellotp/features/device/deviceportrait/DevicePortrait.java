/*
 * Holds a device's chosen portrait, which is either a built-in portrait name or a custom portrait
 * string. isCustomOnly tells the two cases apart, and PortraitBitmapBuilder uses it to convert to
 * and from grid items.
 */
package com.jaltatia.hellotp.features.device.deviceportrait;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DevicePortrait {

    private String portraitName;
    private String customPortrait;

    public static DevicePortrait ofPortraitName(String name) {
        DevicePortrait item = new DevicePortrait();
        item.setPortraitName(name);
        return item;
    }

    /**
     * Keeps the input order and makes one entry per name, duplicates included. A null list throws
     * NullPointerException at names.size().
     */
    public static List<DevicePortrait> ofPortraitNames(List<String> names) {
        List<DevicePortrait> result = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            DevicePortrait item = ofPortraitName(names.get(i));
            result.add(item);
        }
        return result;
    }

    public String getCustomPortrait() {
        return customPortrait;
    }

    public String getPortraitName() {
        return portraitName;
    }

    /**
     * This is true only when the name is null or empty and the custom value is not. When both are
     * set it is false, so the portrait name wins.
     */
    public boolean isCustomOnly() {
        return TextUtils.isEmpty(portraitName) && !TextUtils.isEmpty(customPortrait);
    }

    public void setCustomPortrait(String customPortrait) {
        this.customPortrait = customPortrait;
    }

    public void setPortraitName(String portraitName) {
        this.portraitName = portraitName;
    }
}

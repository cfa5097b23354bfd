package com.jaltatia.hellotp.features.groups;

import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.Arrays;
import java.util.List;

/**
 * The device types a group can hold: the plugs, switches and bulbs that the group controls
 * (power, brightness, colour, white light) act on.
 */
public final class GroupUtils {

    private GroupUtils() {
    }

    public static List<String> getSupportedDeviceTypes() {
        return Arrays.asList(EnumDeviceType.KASA_PLUG.getDeviceType(), EnumDeviceType.KASA_BULB.getDeviceType());
    }

    /** The types the device picker lists when it is given none. */
    public static List<String> getDefaultDeviceTypes() {
        return getSupportedDeviceTypes();
    }
}

package com.jaltatia.hellotp.features.groups;

import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.midetec.devicegroups.model.GroupItem;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.devicegroup.DeviceGroupFilter;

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

    /** The devices among those given that the group's items name; null for a group without items. */
    public static List<DeviceContext> getGroupDevices(List<DeviceContext> devices, List<GroupItem> items) {
        List<DeviceContextImpl> groupDevices = DeviceGroupFilter.filterDevicesByGroupItems(
                DeviceGroupFilter.toDeviceContextImpls(devices), items);
        return groupDevices == null ? null : new ArrayList<DeviceContext>(groupDevices);
    }
}

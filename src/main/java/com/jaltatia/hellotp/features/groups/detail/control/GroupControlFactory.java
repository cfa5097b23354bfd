package com.jaltatia.hellotp.features.groups.detail.control;

import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The control pages a group's devices share. Every device the groups take (plugs, switches,
 * bulbs) turns on and off, so the power page is always there.
 */
public class GroupControlFactory {

    private final List<DeviceContext> devices;

    public GroupControlFactory(List<DeviceContext> devices) {
        this.devices = devices;
    }

    public List<GroupControlItem> createItems() {
        List<GroupControlItem> items = new ArrayList<>();
        items.add(GroupControlItem.POWER);
        return items;
    }
}

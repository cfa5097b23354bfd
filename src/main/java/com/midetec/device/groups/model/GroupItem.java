/*
 * Describes one member of a device group: an id, whether the entry is a device, a group or a
 * logical entry, and a DeviceFilter.
 */
package com.midetec.device.groups.model;

public class GroupItem {

    private GroupItemType type;
    private String id;
    private DeviceFilter deviceFilter;

    /**
     * The private constructor keeps Builder creation inside GroupItem.
     */
    public static final class Builder {

        private Builder() {
        }

    }

    public DeviceFilter getDeviceFilter() {
        return deviceFilter;
    }

    public String getId() {
        return id;
    }

    public GroupItemType getType() {
        return type;
    }

    public void setDeviceFilter(DeviceFilter deviceFilter) {
        this.deviceFilter = deviceFilter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(GroupItemType type) {
        this.type = type;
    }

}

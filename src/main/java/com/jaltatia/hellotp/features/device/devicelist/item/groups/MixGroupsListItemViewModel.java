/*
 * Wraps a GroupBean so a group can appear in the device list as an IotDevice. It always reports
 * online, has no base device, and takes its id and name from the bean.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.groups;

import app.device3.IotDevice;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;

public class MixGroupsListItemViewModel implements IotDevice {

    private GroupBean group;

    /**
     * Kept apart from the bean; getId, equals and hashCode never read it, so only getGroupId
     * exposes it.
     */
    private String groupId;

    MixGroupsListItemViewModel(GroupBean group, String groupId) {
        this.group = group;
        this.groupId = groupId;
    }

    public static MixGroupsListItemViewModel create(final GroupBean group, final String groupId) {
        return new MixGroupsListItemViewModel(group, groupId);
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public BaseALIoTDevice getBaseDevice() {
        return null;
    }

    public GroupBean getGroup() {
        return group;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MixGroupsListItemViewModel that = (MixGroupsListItemViewModel) o;

        // Equality and hash depend only on the bean, so two wrappers holding equal beans but
        // different groupId strings compare equal.
        return group != null ? group.equals(that.group) : that.group == null;
    }

    @Override
    public int hashCode() {
        return group != null ? group.hashCode() : 0;
    }

    @Override
    public String getId() {
        // Read from the bean rather than the groupId field, so the two can differ.
        return group.getGroupId();
    }

    @Override
    public String getName() {
        return group.getName();
    }
}

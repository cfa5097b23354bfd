package com.jaltatia.libtpnetwork.IoTNetwork.bean.group;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libtpnetwork.enumerate.EnumGroupState;

import java.util.Map;

import app.util2.Codec;

/**
 * A group as the home list shows it: the group service's GroupInfo and the state worked out from
 * its member devices (loading until set).
 */
public class GroupBean {

    private final GroupInfo groupInfo;
    private EnumGroupState groupState = EnumGroupState.LOADING;

    public GroupBean(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public String getGroupId() {
        return groupInfo == null ? null : groupInfo.getId();
    }

    public String getGroupIdMd5() {
        String groupId = getGroupId();
        return groupId == null ? null : Codec.md5Hex(groupId);
    }

    public String getName() {
        return groupInfo == null ? null : groupInfo.getName();
    }

    public String getFamilyId() {
        return groupInfo == null ? null : groupInfo.getFamilyId();
    }

    public String getRoomId() {
        return groupInfo == null ? null : groupInfo.getRoomId();
    }

    /** A group the service marks common; a null flag counts as not common. */
    public boolean isCommon() {
        return groupInfo != null && Boolean.TRUE.equals(groupInfo.getCommon());
    }

    public void setGroupState(EnumGroupState groupState) {
        this.groupState = groupState;
    }

    public boolean isOnline() {
        return groupState == EnumGroupState.ONLINE;
    }

    public boolean isPartOffline() {
        return groupState == EnumGroupState.PART_OFFLINE;
    }

    public boolean isOffLine() {
        return groupState == EnumGroupState.OFFLINE;
    }

    public boolean isEmpty() {
        return groupState == EnumGroupState.EMPTY;
    }

    /** On when the state desired for the members has "device_on" set to true. */
    public boolean isDeviceOn() {
        Map<String, Object> stateDesired = groupInfo == null ? null : groupInfo.getStateDesired();
        return stateDesired != null && Boolean.TRUE.equals(stateDesired.get("device_on"));
    }
}

package com.jaltatia.iot.cloud.bean.group.common;

/**
 * The last copy of a valve's smart-control schedule to the other valves of its group: the thing
 * it was copied from and when.
 */
public class GroupSyncSmartControl {

    private String lastSyncThingName;
    private Long lastSyncTimestamp;

    public String getLastSyncThingName() {
        return lastSyncThingName;
    }

    public Long getLastSyncTimestamp() {
        return lastSyncTimestamp;
    }
}

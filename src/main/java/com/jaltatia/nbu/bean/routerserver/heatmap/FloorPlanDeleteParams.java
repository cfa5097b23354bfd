/*
 * Names the floor plan to delete by device, group and floor id; all three strings start null and
 * are stored as given, with no validation.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

/**
 * 删除户型图的相关信息.
 */
public class FloorPlanDeleteParams {

    /**
     * 设备 ID.
     */
    private String deviceId;

    /**
     * 楼层 ID.
     */
    private String floorId;

    /**
     * 组 ID.
     */
    private String groupId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

/*
 * Request for floor plan data of one device and group and one file type, listing per floor what
 * the caller already holds. Each nested FloorInfo pairs a floor id with a digest and a version;
 * the outer list and all strings start null and are stored as given, without checks.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

import java.util.List;

/**
 * 查询户型图相关信息的参数.
 */
public class FloorPlanRetrieveParams {

    /**
     * 设备 ID.
     */
    private String deviceId;

    /**
     * 分层信息.
     */
    private List<FloorInfo> floorInfoList;

    /**
     * 分组ID.
     */
    private String groupId;

    /**
     * 类型.
     */
    private String type;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the stored list reference, so a caller that adds entries to it changes this request.
     */
    public List<FloorInfo> getFloorInfoList() {
        return floorInfoList;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFloorInfoList(List<FloorInfo> floorInfoList) {
        this.floorInfoList = floorInfoList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 分层信息.
     */
    public static class FloorInfo {

        /**
         * 用户版本文件digest.
         */
        private String digest;

        /**
         * 楼层 ID.
         */
        private String floorId;

        /**
         * 版本.
         */
        private int version;

        public String getDigest() {
            return digest;
        }

        /**
         * Matched against nothing here; the floor id is only carried alongside its digest and
         * version.
         */
        public String getFloorId() {
            return floorId;
        }

        /**
         * Primitive int, so an entry whose version was never set reports 0.
         */
        public int getVersion() {
            return version;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}

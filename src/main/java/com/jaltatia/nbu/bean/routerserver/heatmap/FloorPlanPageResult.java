/*
 * Returns one page of floor plans in two levels: the outer list has one NetworkFloorPlan per
 * device and group id, and each of those holds a list of NetworkFloorPlanBean entries, one per
 * floor file, with its download URL, expiry, encryption data key string, floor id, index and name,
 * file type and versions. A FloorPlanPaginator sits beside the outer list and describes this page.
 * Every level is a plain mutable bean whose lists are stored and returned by reference.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

import java.util.List;

/**
 * 分页获取户型图的返回数据.
 */
public class FloorPlanPageResult {

    /**
     * 网络的文件信息.
     */
    private List<NetworkFloorPlan> list;

    /**
     * 分页器信息.
     */
    private FloorPlanPaginator paginator;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this result;
     * it is null until setList runs.
     */
    public List<NetworkFloorPlan> getList() {
        return list;
    }

    /**
     * Paging state of this reply, of the same type the page request takes, so the caller can read
     * hasNext, total and earliestUpdateTime from it.
     */
    public FloorPlanPaginator getPaginator() {
        return paginator;
    }

    public void setList(List<NetworkFloorPlan> list) {
        this.list = list;
    }

    public void setPaginator(FloorPlanPaginator paginator) {
        this.paginator = paginator;
    }

    /**
     * 网络的文件信息.
     */
    public static class NetworkFloorPlan {

        /**
         * 设备 ID.
         */
        private String deviceId;

        /**
         * 组 ID.
         */
        private String groupId;

        /**
         * 网络的平面图信息.
         */
        private List<NetworkFloorPlanBean> networkFloorPlanList;

        public String getDeviceId() {
            return deviceId;
        }

        public String getGroupId() {
            return groupId;
        }

        /**
         * Floor entries for this device and group; the reference is returned as stored and may be
         * null.
         */
        public List<NetworkFloorPlanBean> getNetworkFloorPlanList() {
            return networkFloorPlanList;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        /**
         * Keeps the given list by reference, so later changes the caller makes to it are seen
         * here.
         */
        public void setNetworkFloorPlanList(
                List<NetworkFloorPlanBean> networkFloorPlanList) {
            this.networkFloorPlanList = networkFloorPlanList;
        }
    }

    /**
     * 网络的平面图信息.
     */
    public static class NetworkFloorPlanBean {

        /**
         * 加密文件信息.
         */
        private String encryptionDataKey;

        /**
         * 下载文件 URL 的失效时间.
         */
        private long expireAt;

        /**
         * 楼层 ID.
         */
        private String floorId;

        /**
         * 楼层索引.
         */
        private Integer floorIndex;

        /**
         * 楼层名称.
         */
        private String floorName;

        /**
         * 用户最近一次更新的版本.
         */
        private int lastUpdateVersion;

        /**
         * 文件类型.
         */
        private String type;

        /**
         * 文件下载 URL.
         */
        private String url;

        /**
         * 文件版本.
         */
        private int version;

        public String getEncryptionDataKey() {
            return encryptionDataKey;
        }

        /**
         * Primitive long, so it is 0 when never set and an unset expiry cannot be told apart from
         * a zero timestamp.
         */
        public long getExpireAt() {
            return expireAt;
        }

        public String getFloorId() {
            return floorId;
        }

        /**
         * Boxed, so null when no index was given, unlike the int version fields of this class.
         */
        public Integer getFloorIndex() {
            return floorIndex;
        }

        public String getFloorName() {
            return floorName;
        }

        /**
         * lastUpdateVersion and version are separate int fields that both default to 0; nothing
         * here keeps them in step.
         */
        public int getLastUpdateVersion() {
            return lastUpdateVersion;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }

        public void setEncryptionDataKey(String encryptionDataKey) {
            this.encryptionDataKey = encryptionDataKey;
        }

        public void setExpireAt(long expireAt) {
            this.expireAt = expireAt;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setFloorIndex(Integer floorIndex) {
            this.floorIndex = floorIndex;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setLastUpdateVersion(int lastUpdateVersion) {
            this.lastUpdateVersion = lastUpdateVersion;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}

/*
 * Carries the values sent when an upload is completed: device, group and floor ids, the file type,
 * a digest, a uid and a version. It only stores values and checks nothing; every field starts
 * null, including the boxed version, so an unset version stays distinct from zero.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

/**
 * 上传户型图完成的相关信息.
 */
public class FloorPlanCompleteParams {

    /**
     * 设备 ID.
     */
    private String deviceId;

    /**
     * 摘要.
     */
    private String digest;

    /**
     * 平面图 ID.
     */
    private String floorId;

    /**
     * 组 ID.
     */
    private String groupId;

    /**
     * 文件类型.
     */
    private String type;

    /**
     * uid.
     */
    private String uid;

    /**
     * 版本.
     */
    private Integer version;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDigest() {
        return digest;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns null rather than 0 when no version was set, and unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getVersion() {
        return version;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

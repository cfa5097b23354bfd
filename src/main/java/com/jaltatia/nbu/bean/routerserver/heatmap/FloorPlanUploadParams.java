/*
 * Request to upload a floor plan: device and group ids, file type, version, the floors it covers
 * as FloorInfoBean entries, and a CloudUploadParams object with upload details. It only stores
 * values; the floor list and upload info are kept by reference, so later changes the caller makes
 * to them are seen here.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

import com.jaltatia.nbu.bean.CloudUploadParams;

import java.util.List;

/**
 * 上传户型图的参数.
 */
public class FloorPlanUploadParams {

    /**
     * 设备 ID.
     */
    private String deviceId;

    /**
     * 分层信息.
     */
    private List<FloorInfoBean> floorInfoList;

    /**
     * 组 ID.
     */
    private String groupId;

    /**
     * 文件类型.
     */
    private String type;

    /**
     * 上传信息.
     */
    private CloudUploadParams uploadInfo;

    /**
     * 版本信息.
     */
    private Integer version;

    public String getDeviceId() {
        return deviceId;
    }

    public List<FloorInfoBean> getFloorInfoList() {
        return floorInfoList;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }

    public CloudUploadParams getUploadInfo() {
        return uploadInfo;
    }

    /**
     * Boxed Integer, null when unset, while the version of FloorPlanPageParams is a primitive int.
     */
    public Integer getVersion() {
        return version;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFloorInfoList(List<FloorInfoBean> floorInfoList) {
        this.floorInfoList = floorInfoList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadInfo(CloudUploadParams uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

/*
 * Reply to an upload request: an expiry time, a provider string, a uid, a CloudUploadResult with
 * upload details, and a flag telling whether the earliest version must be deleted. Fields start at
 * Java defaults: null for the objects, 0 for expireAt and false for the flag.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

import com.jaltatia.nbu.bean.CloudUploadResult;

/**
 * 上传户型图结果.
 */
public class FloorPlanUploadResult {

    /**
     * 上传信息过期时间.
     */
    private long expireAt;

    /**
     * 是否需要删除最早的版本.
     */
    private boolean needDeleteEarliestVersion;

    /**
     * 云厂商标识.
     */
    private String provider;

    /**
     * 关于用户的唯一 ID.
     */
    private String uid;

    /**
     * 上传信息.
     */
    private CloudUploadResult uploadInfo;

    /**
     * Primitive long, so 0 when never set.
     */
    public long getExpireAt() {
        return expireAt;
    }

    public String getProvider() {
        return provider;
    }

    public String getUid() {
        return uid;
    }

    public CloudUploadResult getUploadInfo() {
        return uploadInfo;
    }

    /**
     * Defaults to false, so a reply that never sets it reads as not needing the earliest version
     * deleted.
     */
    public boolean isNeedDeleteEarliestVersion() {
        return needDeleteEarliestVersion;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setNeedDeleteEarliestVersion(boolean needDeleteEarliestVersion) {
        this.needDeleteEarliestVersion = needDeleteEarliestVersion;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadInfo(CloudUploadResult uploadInfo) {
        this.uploadInfo = uploadInfo;
    }
}

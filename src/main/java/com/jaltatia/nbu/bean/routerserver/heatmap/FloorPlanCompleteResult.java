/*
 * Holds the reply to an upload-complete call: a download URL, its expiry time, an update time and
 * an encryption data key string. Both times are primitive longs, so an unset time reads as 0, not
 * null, unlike the boxed expiry in FloorPlanRetrieveResult.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

/**
 * 上传户型图完成的返回值.
 */
public class FloorPlanCompleteResult {

    /**
     * 加密文件信息.
     */
    private String encryptionDataKey;

    /**
     * 下载文件 URL 的过期时间.
     */
    private long expireAt;

    /**
     * 更新时间.
     */
    private long updateTime;

    /**
     * 下载文件 URL.
     */
    private String url;

    public String getEncryptionDataKey() {
        return encryptionDataKey;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setEncryptionDataKey(String encryptionDataKey) {
        this.encryptionDataKey = encryptionDataKey;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

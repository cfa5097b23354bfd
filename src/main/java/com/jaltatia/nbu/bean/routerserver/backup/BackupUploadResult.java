/*
 * Result bean pairing a CloudUploadResult with an expiry, a provider name and a uid.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

import com.jaltatia.nbu.bean.CloudUploadResult;

public class BackupUploadResult {
    /**
     * Primitive long, so an absent value reads as 0; BackupDeviceInfo instead uses a boxed Long
     * that can be null.
     */
    private long expireAt;
    private String provider;
    private String uid;
    private CloudUploadResult uploadInfo;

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

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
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

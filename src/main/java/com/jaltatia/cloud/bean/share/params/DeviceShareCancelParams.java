package com.jaltatia.cloud.bean.share.params;

/**
 * One share to cancel, named by its share id.
 */
public class DeviceShareCancelParams {
    private String shareId;

    public DeviceShareCancelParams() {
    }

    public DeviceShareCancelParams(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}

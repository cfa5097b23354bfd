package com.jaltatia.cloud.bean.share.params;

/**
 * One share to remove, named by its share id.
 */
public class DeviceShareRemoveParams {
    private String shareId;

    public DeviceShareRemoveParams() {
    }

    public DeviceShareRemoveParams(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}

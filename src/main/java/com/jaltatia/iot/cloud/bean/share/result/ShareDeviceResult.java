package com.jaltatia.iot.cloud.bean.share.result;

/**
 * One device share as the share service lists it: the share, its owner and when it was made.
 */
public class ShareDeviceResult {
    private String shareId;
    private String ownerUsername;
    private String ownerNickname;
    private String shareCreatedTime;

    public String getShareId() {
        return shareId;
    }

    public String getOwnerUsername() {
        return ownerUsername;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public String getShareCreatedTime() {
        return shareCreatedTime;
    }
}

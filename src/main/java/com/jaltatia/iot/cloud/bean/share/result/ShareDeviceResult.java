package com.jaltatia.iot.cloud.bean.share.result;

/** One shared device in the share list: the share and its owner. */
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

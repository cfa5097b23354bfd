package com.jaltatia.cloud.bean.share.params;

import com.jaltatia.iot.cloud.bean.share.EnumDeviceShareAction;

/**
 * One answer to a device share: the share it concerns and whether it is accepted or rejected.
 */
public class DeviceShareActionParams {
    private String shareId;
    private EnumDeviceShareAction action;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public EnumDeviceShareAction getAction() {
        return action;
    }

    public void setAction(EnumDeviceShareAction action) {
        this.action = action;
    }
}

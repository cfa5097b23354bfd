/*
 * Reports a successful share with the share id, the sharer's user name and the thing name. All
 * three are plain strings that stay null until set.
 */
package com.jaltatia.iot.cloud.bean.share.common;

public class LaunchSuccessBean {
    // sharedId
    private String shareId;
    private String sharerUserName;
    private String thingName;

    public String getShareId() {
        return shareId;
    }

    public String getSharerUserName() {
        return sharerUserName;
    }

    public String getThingName() {
        return thingName;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSharerUserName(String sharerUserName) {
        this.sharerUserName = sharerUserName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }
}

/*
 * Request body carrying a list of device share entries plus an optional push-extension object.
 * Both fields can be given at construction or set afterward; the no-arg constructor leaves both
 * null.
 */
package com.jaltatia.cloud.bean.share.params;

import java.util.List;

public class DeviceShareListParams {

    private List<DeviceShareParams> shareList;
    private DeviceSharePushExtParams pushExt;

    public DeviceShareListParams() {
    }

    public DeviceSharePushExtParams getPushExt() {
        return pushExt;
    }

    public List<DeviceShareParams> getShareList() {
        return shareList;
    }

    public void setPushExt(DeviceSharePushExtParams pushExt) {
        this.pushExt = pushExt;
    }

    public void setShareList(List<DeviceShareParams> shareList) {
        this.shareList = shareList;
    }

    /**
     * Leaves pushExt null; the two-argument constructor or setPushExt supplies it.
     */
    public DeviceShareListParams(List<DeviceShareParams> shareList) {
        this.shareList = shareList;
    }

    public DeviceShareListParams(List<DeviceShareParams> shareList, DeviceSharePushExtParams pushExt) {
        this.shareList = shareList;
        this.pushExt = pushExt;
    }
}

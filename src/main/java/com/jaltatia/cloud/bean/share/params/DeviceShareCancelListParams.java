/*
 * Request body pairing a list of share cancellation entries with an app category. Fields are
 * filled either by the two-argument constructor or by setters after the no-arg constructor, which
 * leaves both null.
 */
package com.jaltatia.cloud.bean.share.params;

import java.util.List;

public class DeviceShareCancelListParams {

    private List<DeviceShareCancelParams> shareList;
    private String appCategory;

    public DeviceShareCancelListParams() {
    }

    public String getAppCategory() {
        return appCategory;
    }

    public List<DeviceShareCancelParams> getShareList() {
        return shareList;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setShareList(List<DeviceShareCancelParams> shareList) {
        this.shareList = shareList;
    }

    public DeviceShareCancelListParams(List<DeviceShareCancelParams> shareList, String appCategory) {
        this.shareList = shareList;
        this.appCategory = appCategory;
    }
}

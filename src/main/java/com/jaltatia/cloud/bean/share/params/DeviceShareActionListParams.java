/*
 * Request body pairing a list of per-share action entries with an app category. The no-arg
 * constructor leaves both fields null; the other constructors fill the list alone or both fields,
 * and setters can change either afterward.
 */
package com.jaltatia.cloud.bean.share.params;

import java.util.List;

public class DeviceShareActionListParams {

    private List<DeviceShareActionParams> shareList;
    private String appCategory;

    public DeviceShareActionListParams() {
    }

    public String getAppCategory() {
        return appCategory;
    }

    public List<DeviceShareActionParams> getShareList() {
        return shareList;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setShareList(List<DeviceShareActionParams> shareList) {
        this.shareList = shareList;
    }

    /**
     * Leaves appCategory null; use the two-argument constructor or setAppCategory when a category
     * is needed.
     */
    public DeviceShareActionListParams(List<DeviceShareActionParams> shareList) {
        this.shareList = shareList;
    }

    public DeviceShareActionListParams(List<DeviceShareActionParams> shareList, String appCategory) {
        this.shareList = shareList;
        this.appCategory = appCategory;
    }
}

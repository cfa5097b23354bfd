/*
 * Request body for removing shares: an app category, the list of entries to remove and the role,
 * taken from EnumDeviceShareRole in the com.jaltatia.iot package, under which the removal is made.
 */
package com.jaltatia.cloud.bean.share.params;

import com.jaltatia.iot.cloud.bean.share.EnumDeviceShareRole;

import java.util.List;

public class DeviceShareRemoveListParams {

    private String appCategory;
    private List<DeviceShareRemoveParams> shareList;
    /**
     * Enum-typed, so only the constants of EnumDeviceShareRole or null can be held here.
     */
    private EnumDeviceShareRole shareRole;

    public DeviceShareRemoveListParams() {
    }

    public String getAppCategory() {
        return appCategory;
    }

    public List<DeviceShareRemoveParams> getShareList() {
        return shareList;
    }

    public EnumDeviceShareRole getShareRole() {
        return shareRole;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setShareList(List<DeviceShareRemoveParams> shareList) {
        this.shareList = shareList;
    }

    public void setShareRole(EnumDeviceShareRole shareRole) {
        this.shareRole = shareRole;
    }

    /**
     * Takes appCategory first, unlike the other share list beans whose constructors put the list
     * first; the differing parameter types make a swapped call fail to compile.
     */
    public DeviceShareRemoveListParams(String appCategory, List<DeviceShareRemoveParams> shareList, EnumDeviceShareRole shareRole) {
        this.appCategory = appCategory;
        this.shareList = shareList;
        this.shareRole = shareRole;
    }
}

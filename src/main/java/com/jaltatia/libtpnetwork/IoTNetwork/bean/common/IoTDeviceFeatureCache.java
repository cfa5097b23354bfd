/*
 * Pairs a firmware version with its component list, read and written as firmware_version and
 * component_list in JSON. Gson uses the no-arg constructor, and the two-argument one builds an
 * entry directly. Both fields may be null, and the list is stored as given, not copied.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.common.result.ComponentBean;

import java.util.List;

public class IoTDeviceFeatureCache {
    @SerializedName(value = "firmware_version")
    private String firmwareVersion;

    @SerializedName(value = "component_list")
    private List<ComponentBean> componentList;

    public List<ComponentBean> getComponentList() {
        return componentList;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setComponentList(List<ComponentBean> componentList) {
        this.componentList = componentList;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public IoTDeviceFeatureCache() {
    }

    public IoTDeviceFeatureCache(String firmwareVersion, List<ComponentBean> componentList) {
        this.firmwareVersion = firmwareVersion;
        this.componentList = componentList;
    }
}

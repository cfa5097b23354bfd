package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.common.result.ComponentBean;

import java.util.List;

/**
 * The component list a parent device reports for one of its children, keyed by the child's device id.
 */
public class ChildComponentBean {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("component_list")
    private List<ComponentBean> componentList;

    public String getDeviceId() {
        return deviceId;
    }

    public List<ComponentBean> getComponentList() {
        return componentList;
    }
}

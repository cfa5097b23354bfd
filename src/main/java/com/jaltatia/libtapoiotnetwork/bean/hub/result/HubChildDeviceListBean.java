package com.jaltatia.libtapoiotnetwork.bean.hub.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;

import java.util.List;

/** One page of a hub's child devices, in the shape of the strips' child device list pages. */
public class HubChildDeviceListBean {
    @SerializedName("child_device_list")
    private List<IoTSubDevice> childDeviceList;
    private int sum;

    public List<IoTSubDevice> getChildDeviceList() {
        return childDeviceList;
    }

    public int getSum() {
        return sum;
    }
}

/*
 * One block of child devices of a switch, as Gson reads it from JSON: the device list, the index
 * it starts at, and sum.
 */
package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice;

import java.util.List;

public class SwitchChildDeviceListBean {
    public List<IoTWiFiSwitchDevice> getChildDeviceList() {
        return childDeviceList;
    }

    public void setChildDeviceList(List<IoTWiFiSwitchDevice> childDeviceList) {
        this.childDeviceList = childDeviceList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * Stays null when the JSON has no "child_device_list" key.
     */
    @SerializedName("child_device_list")
    private List<IoTWiFiSwitchDevice> childDeviceList;
    /**
     * Because these fields are primitive ints, missing keys read as 0 rather than null.
     */
    @SerializedName("start_index")
    private int startIndex;
    private int sum;
}

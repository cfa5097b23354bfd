/*
 * A Gson-mapped page of a power strip's child devices. It holds the child list from
 * child_device_list, the index the page starts from in start_index, and sum.
 */
package com.jaltatia.libtapoiotnetwork.bean.powerstrip.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;

import java.util.List;

public class PowerStripChildDeviceListBean {

    @SerializedName("child_device_list")
    private List<IoTPowerStripDevice> childDeviceList;

    @SerializedName("start_index")
    private int startIndex;

    /**
     * This field has no SerializedName, so it maps from the JSON key "sum" by its own name. It
     * stays 0 when that key is absent.
     */
    private int sum;

    public List<IoTPowerStripDevice> getChildDeviceList() {
        return childDeviceList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getSum() {
        return sum;
    }

    public void setChildDeviceList(List<IoTPowerStripDevice> childDeviceList) {
        this.childDeviceList = childDeviceList;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}

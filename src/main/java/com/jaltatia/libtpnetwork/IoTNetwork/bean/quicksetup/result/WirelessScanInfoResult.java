/*
 * Holds a wireless scan response read by Gson: the access point list from ap_list, plus the
 * start_index, sum and wep_supported values that come with it.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WirelessScanInfoResult {
    @SerializedName("ap_list")
    private List<WirelessScanInfoBean> apList;
    @SerializedName("start_index")
    private int startIndex;
    private int sum;
    /**
     * A primitive boolean, so a missing wep_supported reads as false.
     */
    @SerializedName("wep_supported")
    private boolean wepSupported;

    public List<WirelessScanInfoBean> getApList() {
        return apList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getSum() {
        return sum;
    }

    public boolean isWepSupported() {
        return wepSupported;
    }

    public void setApList(List<WirelessScanInfoBean> apList) {
        this.apList = apList;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setWepSupported(boolean wepSupported) {
        this.wepSupported = wepSupported;
    }
}

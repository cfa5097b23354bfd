/*
 * Mutable holder that pairs one device id with a list of DeleteSummaryInfo entries, so several
 * dates can be carried for a single device.
 */
package com.jaltatia.iot.dailysummary.network.bean.params;

import com.jaltatia.iot.dailysummary.network.bean.common.DeleteSummaryInfo;

import java.util.List;

public class DeleteSummaryParams {
    private List<DeleteSummaryInfo> dateList;
    private String deviceId;

    public List<DeleteSummaryInfo> getDateList() {
        return dateList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The list is kept by reference, so later edits to the caller's list show through here.
     */
    public void setDateList(List<DeleteSummaryInfo> dateList) {
        this.dateList = dateList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

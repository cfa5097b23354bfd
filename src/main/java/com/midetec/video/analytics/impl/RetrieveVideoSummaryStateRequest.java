/*
 * Request for the "retrieveVideoSummaryState" method carrying a date filter and a list of device
 * contexts, set through setters. Its fields are the same as
 * StartTplinkVideoFileAnalyticsRequest's, so only the getMethod string tells the two apart.
 */
package com.midetec.video.analytics.impl;

import com.midetec.common.listing.DateFilter;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class RetrieveVideoSummaryStateRequest extends Request {

    private DateFilter dateRange;
    private List<DeviceContextImpl> devices;

    public DateFilter getDateRange() {
        return dateRange;
    }

    public List<DeviceContextImpl> getDevices() {
        return devices;
    }

    @Override
    public String getMethod() {
        return "retrieveVideoSummaryState";
    }

    public void setDateRange(DateFilter dateRange) {
        this.dateRange = dateRange;
    }

    public void setDevices(List<DeviceContextImpl> devices) {
        this.devices = devices;
    }

}

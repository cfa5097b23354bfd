/*
 * Request for the "startTplinkVideoFileAnalytics" method with a date filter and a device context
 * list, set through setters. It has the same fields as RetrieveVideoSummaryStateRequest, so only
 * getMethod distinguishes the two.
 */
package com.midetec.video.analytics.impl;

import com.midetec.common.listing.DateFilter;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class StartTplinkVideoFileAnalyticsRequest extends Request {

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
        return "startTplinkVideoFileAnalytics";
    }

    public void setDateRange(DateFilter dateRange) {
        this.dateRange = dateRange;
    }

    public void setDevices(List<DeviceContextImpl> devices) {
        this.devices = devices;
    }

}

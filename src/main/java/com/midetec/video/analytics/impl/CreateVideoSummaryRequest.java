/*
 * Request for the "createVideoSummary" method carrying a date filter, the device contexts to cover
 * and SummaryOptions. It has no builder, so it is filled only through setters.
 */
package com.midetec.video.analytics.impl;

import com.midetec.common.listing.DateFilter;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.video.analytics.model.SummaryOptions;

import java.util.List;

public class CreateVideoSummaryRequest extends Request {

    private DateFilter dateRange;
    private List<DeviceContextImpl> devices;
    private SummaryOptions options;

    public DateFilter getDateRange() {
        return dateRange;
    }

    public List<DeviceContextImpl> getDevices() {
        return devices;
    }

    @Override
    public String getMethod() {
        return "createVideoSummary";
    }

    public SummaryOptions getOptions() {
        return options;
    }

    public void setDateRange(DateFilter dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getDevices.
     */
    public void setDevices(List<DeviceContextImpl> devices) {
        this.devices = devices;
    }

    public void setOptions(SummaryOptions options) {
        this.options = options;
    }
}

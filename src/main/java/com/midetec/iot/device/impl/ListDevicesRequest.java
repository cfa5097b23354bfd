/*
 * ListingRequest for the listDevices operation that adds an app server URL, an explicit list of
 * device contexts, and two flags asking for account ids and emails. The list is stored and
 * returned by reference, without copying.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingRequest;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class ListDevicesRequest extends ListingRequest {
    private String appServerUrl;
    private List<DeviceContextImpl> devices;
    /**
     * Boxed Booleans, so each flag can be true, false, or null when never set. Because the fields
     * already begin with get, the bean getters become getGetAccountId and getGetEmail.
     */
    private Boolean getAccountId;
    private Boolean getEmail;

    @Override
    public String getMethod() {
        return "listDevices";
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public List<DeviceContextImpl> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceContextImpl> devices) {
        this.devices = devices;
    }

    public Boolean getGetAccountId() {
        return getAccountId;
    }

    public void setGetAccountId(Boolean getAccountId) {
        this.getAccountId = getAccountId;
    }

    public Boolean getGetEmail() {
        return getEmail;
    }

    public void setGetEmail(Boolean getEmail) {
        this.getEmail = getEmail;
    }
}

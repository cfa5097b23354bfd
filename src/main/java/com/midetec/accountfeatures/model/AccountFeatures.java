/*
 * Record that ties a list of Feature entries to an account id and a device id, along with a device
 * context and creation and update dates. The request and response classes pass it whole, either
 * singly or in lists. It exposes only plain getters and setters, with no checks.
 */
package com.midetec.accountfeatures.model;

import com.midetec.iot.context.DeviceContextImpl;

import java.util.Date;
import java.util.List;

public class AccountFeatures {

    private Long accountId;
    private String deviceId;
    private DeviceContextImpl deviceContext;
    /**
     * Holds Feature elements, as the typed accessors show. getFeatures hands back the stored list,
     * so changes made to that list alter this record.
     */
    private List features;
    /**
     * Timestamps here are java.util.Date, while Feature stores its times as Long values.
     */
    private Date createdOn;
    private Date updatedOn;

    public Long getAccountId() {
        return accountId;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public DeviceContextImpl getDeviceContext() {
        return deviceContext;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeviceContext(DeviceContextImpl deviceContext) {
        this.deviceContext = deviceContext;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public static final class AccountFeaturesBuilder {
    }
}

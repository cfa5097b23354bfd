/*
 * Holds the answer to whether free cloud storage applies to a device: a support flag, three dates,
 * a list of offered features and an offering length in days. Each getter and setter only reads or
 * writes its own field, and no value is derived from another here. For example, freeOfferingEndsOn
 * is not computed from the bind date and the day count. Setters keep the Date and List references
 * they receive.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.FreeOfferingFeature;

import java.util.Date;
import java.util.List;

public class IsFreeCloudStorageSupportedResponse extends Response {
    private Boolean isSupported;
    private Date deviceFirstBindedOn;
    private Date freeOfferingEndsOn;
    private Date freeOfferingEnforcedOn;
    private List<FreeOfferingFeature> freeOfferingFeatures;
    private Integer freeOfferingLengthInDays;

    // Getters
    public Date getDeviceFirstBindedOn() {
        return deviceFirstBindedOn;
    }

    public Date getFreeOfferingEndsOn() {
        return freeOfferingEndsOn;
    }

    public Date getFreeOfferingEnforcedOn() {
        return freeOfferingEnforcedOn;
    }

    public List<FreeOfferingFeature> getFreeOfferingFeatures() {
        return freeOfferingFeatures;
    }

    public Integer getFreeOfferingLengthInDays() {
        return freeOfferingLengthInDays;
    }

    /**
     * Accessor names drop the is prefix of the field, so bean-style tools see a property called
     * supported; null means no value was set.
     */
    public Boolean getSupported() {
        return isSupported;
    }

    // Setters
    public void setDeviceFirstBindedOn(Date deviceFirstBindedOn) {
        this.deviceFirstBindedOn = deviceFirstBindedOn;
    }

    public void setFreeOfferingEndsOn(Date freeOfferingEndsOn) {
        this.freeOfferingEndsOn = freeOfferingEndsOn;
    }

    public void setFreeOfferingEnforcedOn(Date freeOfferingEnforcedOn) {
        this.freeOfferingEnforcedOn = freeOfferingEnforcedOn;
    }

    public void setFreeOfferingFeatures(List<FreeOfferingFeature> freeOfferingFeatures) {
        this.freeOfferingFeatures = freeOfferingFeatures;
    }

    public void setFreeOfferingLengthInDays(Integer freeOfferingLengthInDays) {
        this.freeOfferingLengthInDays = freeOfferingLengthInDays;
    }

    public void setSupported(Boolean supported) {
        isSupported = supported;
    }
}

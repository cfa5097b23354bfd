/*
 * Holds one product plan record as a mutable bean: a ppid, a device model, a list of hardware
 * versions, and who created it and when it was created and updated. Getters return fields as
 * stored and setters store values unchecked, so any field may be null.
 */
package com.midetec.apple.selrelix.model;

import java.util.Date;
import java.util.List;

public class ProductPlan {

    private String ppid;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so
     * changes made through either show up here.
     */
    private java.util.List<String> hardwareVersions;
    private String deviceModel;
    private String createdBy;
    private java.util.Date createdOn;
    private java.util.Date updatedOn;

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public List<String> getHardwareVersions() {
        return hardwareVersions;
    }

    public String getPpid() {
        return ppid;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHardwareVersions(List<String> hardwareVersions) {
        this.hardwareVersions = hardwareVersions;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}

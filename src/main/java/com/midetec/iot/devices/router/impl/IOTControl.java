/*
 * One control reported for a router-attached device: a category, a status and status flag, a
 * timestamp, a min/max range, a unit, and a data string with its length. Every field is a wrapper
 * type or a String, null until set, and each setter stores its argument without checks.
 */
package com.midetec.iot.devices.router.impl;

/**
 * One control of a router-attached device: its category, status, status flag, update time, range, unit and data.
 */
public class IOTControl {

    private ControlCategory controlCategory;
    private Integer status;
    private Integer statusFlag;
    private Integer timestamp;
    /**
     * Nothing here enforces that min is at most max or that status lies between them; both bounds
     * are stored as given.
     */
    private Integer max;
    private Integer min;
    private String unit;
    /**
     * Stored separately from data and never compared with it, so the two can disagree, for example
     * a length of 4 with a null data string.
     */
    private Integer dataLength;
    private String data;

    public ControlCategory getControlCategory() {
        return controlCategory;
    }

    public void setControlCategory(ControlCategory controlCategory) {
        this.controlCategory = controlCategory;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDataLength(Integer dataLength) {
        this.dataLength = dataLength;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getDataLength() {
        return dataLength;
    }

    public String getData() {
        return data;
    }
}

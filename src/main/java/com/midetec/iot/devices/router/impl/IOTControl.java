package com.midetec.iot.devices.router.impl;

/**
 * One control of a router-attached device: its category, status, status flag and update time.
 */
public class IOTControl {

    private ControlCategory controlCategory;
    private Integer status;
    private Integer statusFlag;
    private Integer timestamp;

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
}

/*
 * Maps one DeviceControl XML element to a plain bean for Simple XML. Each child element binds to
 * one boxed field, so an absent child reads as null rather than zero, and a null field is left out
 * when the element is written. The root is non-strict, so child elements not declared here are
 * skipped on read instead of failing it. The getters and setters only copy values; nothing here
 * checks ranges or ties one field to another.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * One control of a router IoT device: its category, the value to set or report, its range and the rule timing for it.
 */
@Root(name = "DeviceControl", strict = false)
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeviceControl {

    /**
     * Null when the element omits its category child; callers must check before switching on it.
     */
    @Element(name = "category", required = false)
    private ControlCategory category;

    /**
     * config and status are kept as raw integers, exactly as read or set.
     */
    @Element(name = "config", required = false)
    private Integer config;

    @Element(name = "status", required = false)
    private Integer status;

    @Element(name = "status_flag", required = false)
    private Integer statusFlag;

    /**
     * The bounds are stored as sent. This class never checks that min is at most max, and it never
     * clamps config or status into that range.
     */
    @Element(name = "max", required = false)
    private Integer max;

    @Element(name = "min", required = false)
    private Integer min;

    @Element(name = "unit", required = false)
    private String unit;

    /**
     * data_len is stored separately from data and is never derived from it, so setting data leaves
     * data_len unchanged; a caller must set both.
     */
    @Element(name = "data_len", required = false)
    private Integer dataLen;

    @Element(name = "data", required = false)
    private String data;

    /**
     * timestamp and the two action times are plain Integers, so they hold at most the int range,
     * and nothing here converts or checks them.
     */
    @Element(name = "timestamp", required = false)
    private Integer timestamp;

    @Element(name = "action_lifetime", required = false)
    private Integer actionLifetime;

    @Element(name = "action_vetting_time", required = false)
    private Integer actionVettingTime;

    public ControlCategory getCategory() {
        return category;
    }

    public void setCategory(ControlCategory category) {
        this.category = category;
    }

    public Integer getConfig() {
        return config;
    }

    public void setConfig(Integer config) {
        this.config = config;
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

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getDataLen() {
        return dataLen;
    }

    public void setDataLen(Integer dataLen) {
        this.dataLen = dataLen;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getActionLifetime() {
        return actionLifetime;
    }

    public void setActionLifetime(Integer actionLifetime) {
        this.actionLifetime = actionLifetime;
    }

    public Integer getActionVettingTime() {
        return actionVettingTime;
    }

    public void setActionVettingTime(Integer actionVettingTime) {
        this.actionVettingTime = actionVettingTime;
    }
}

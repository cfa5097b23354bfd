/*
 * Holds an alias, integer coordinates and a date and time split into six separate fields for a
 * peer device call, and reports its fixed method name. Each field is a nullable wrapper stored as
 * given.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPeerDeviceInfo" call.
 */
public class SetPeerDeviceInfoRequest extends Request {

    private String alias;
    /**
     * The date and time parts (year, month, mday, hour, min, sec) are set one by one and never
     * checked against each other, so a month of 2 with an mday of 31 is kept as is.
     */
    private Integer hour;
    /**
     * Coordinates are held as Integers only, so a fractional value must already be an int when it
     * is set; no scale or range is applied here.
     */
    private Integer latitude_i;
    private Integer longitude_i;
    private Integer mday;
    private Integer min;
    private Integer month;
    private Integer sec;
    private Integer year;

    @Override
    public String getMethod() {
        return "setPeerDeviceInfo";
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getLatitude_i() {
        return latitude_i;
    }

    public void setLatitude_i(Integer latitude_i) {
        this.latitude_i = latitude_i;
    }

    public Integer getLongitude_i() {
        return longitude_i;
    }

    public void setLongitude_i(Integer longitude_i) {
        this.longitude_i = longitude_i;
    }

    public Integer getMday() {
        return mday;
    }

    public void setMday(Integer mday) {
        this.mday = mday;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getSec() {
        return sec;
    }

    public void setSec(Integer sec) {
        this.sec = sec;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}

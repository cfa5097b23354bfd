/*
 * Holds one stat value tagged with its year, month and day, with no logic.
 */
package com.midetec.iot.devices.common;

/**
 * Runtime or usage stat of one day or month.
 */
public class Stat {

    private Integer year;
    private Integer month;
    /**
     * Null when unset, and nothing here requires day to be present.
     */
    private Integer day;
    /**
     * A Double, so fractional values are kept.
     */
    private Double stat;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Double getStat() {
        return stat;
    }

    public void setStat(Double stat) {
        this.stat = stat;
    }
}

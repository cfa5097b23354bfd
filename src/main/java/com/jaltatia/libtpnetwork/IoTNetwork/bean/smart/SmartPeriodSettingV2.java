/*
 * Describes when a smart rule is active through five fields: a period type string, a daysOfWeek
 * byte, an optional custom time, and the start and end time types. equals and hashCode both use
 * exactly these five fields. So instances compare by content and can serve as keys in sets and
 * maps.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.smart;

import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class SmartPeriodSettingV2 {
    /**
     * Source-retention constants for periodType; nothing in this class checks that periodType
     * holds one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PeriodType {
        String ALWAYS = "ALWAYS";
        String ALL_DAY = "ALL_DAY";
        String CUSTOM = "CUSTOM";
    }

    private String periodType;
    private byte daysOfWeek;
    private SmartTimeSetting customTime;

    @TimeType
    private int startType;
    @TimeType
    private int endType;

    /**
     * Constants for startType and endType. TIME is 0, so a setting whose types are never set
     * starts and ends as TIME.
     */
    public @interface TimeType {
        int TIME = 0;
        int SUNRISE = 1;
        int SUNSET = 2;
    }

    public SmartPeriodSettingV2() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // SmartPeriodSettingV2, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        SmartPeriodSettingV2 periodSetting = (SmartPeriodSettingV2) o;
        return daysOfWeek == periodSetting.daysOfWeek && startType == periodSetting.startType && endType == periodSetting.endType && Objects.equals(periodType, periodSetting.periodType)
                && Objects.equals(customTime, periodSetting.customTime);
    }

    public SmartTimeSetting getCustomTime() {
        return customTime;
    }

    public byte getDaysOfWeek() {
        return daysOfWeek;
    }

    public int getEndType() {
        return endType;
    }

    public String getPeriodType() {
        return periodType;
    }

    public int getStartType() {
        return startType;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal settings give equal hash codes; a
        // change to one method must be made in the other.
        return Objects.hash(periodType, daysOfWeek, customTime, startType, endType);
    }

    public void setCustomTime(SmartTimeSetting customTime) {
        this.customTime = customTime;
    }

    public void setDaysOfWeek(byte daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    /**
     * Leaves customTime null and both time types at TIME.
     */
    public SmartPeriodSettingV2(String periodType, byte daysOfWeek) {
        this.periodType = periodType;
        this.daysOfWeek = daysOfWeek;
    }

    public SmartPeriodSettingV2(String periodType, byte daysOfWeek, SmartTimeSetting customTime) {
        this.periodType = periodType;
        this.daysOfWeek = daysOfWeek;
        this.customTime = customTime;
    }
}

/*
 * Describes one device in a timezone check: identity fields, region, timezone name, UTC offset
 * text, an offset in minutes and an issue flag. The static parseUtcOffsetToMinutes turns offset
 * text into signed minutes. setDeviceUtcOffset calls it, so timeDiff follows the offset text
 * whenever that text parses. setTimeDiff can still set a value on its own, but a later
 * setDeviceUtcOffset that parses overwrites it.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时区检查结果数据结构
 *
 */
public class TimezoneCheckResult {

    /**
     * Captures a sign, one or two hour digits and an optional two-digit minute part with or
     * without a colon, so +8, +08, +0800 and -05:30 all match.
     */
    private static final Pattern UTC_OFFSET_PATTERN =
            Pattern.compile("([+-])(\\d{1,2})(?::?(\\d{2}))?");

    /**
     * 设备ID的MD5值
     */
    private String deviceIdMD5;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备型号
     */
    private String deviceModel;

    /**
     * 设备所在地区
     */
    private String deviceRegion;

    /**
     * 设备时区（相对于UTC的时间差，单位：分钟）
     */
    private Integer timeDiff;

    /**
     * 设备时区名称
     */
    private String deviceTimezone;

    /**
     * 设备 UTC 偏移字符串（如 +08:00 / UTC+08:00）
     */
    private String deviceUtcOffset;

    /**
     * 标记此设备是否有时区问题
     */
    private boolean hasIssue;

    @Nullable
    public static Integer parseUtcOffsetToMinutes(@Nullable String utcOffsetRaw) {
        if (utcOffsetRaw == null) {
            return null;
        }
        String utcOffset = utcOffsetRaw.trim();
        if (utcOffset.isEmpty()) {
            return null;
        }

        Matcher matcher = UTC_OFFSET_PATTERN.matcher(utcOffset);
        // find, rather than matches, lets the offset sit anywhere in the text, so UTC+08:00 gives
        // 480. A bare UTC or GMT in any case has no sign and falls back to zero; any other text
        // without a match gives null.
        if (!matcher.find()) {
            String normalized = utcOffset.toUpperCase(Locale.ROOT);
            if ("UTC".equals(normalized) || "GMT".equals(normalized)) {
                return 0;
            }
            return null;
        }

        int hour = Integer.parseInt(matcher.group(2));
        int minute = matcher.group(3) != null ? Integer.parseInt(matcher.group(3)) : 0;
        // An hour above 14 or a minute of 60 or more gives null; for example, +530 is read as hour
        // 53 with no minutes and is rejected.
        if (hour > 14 || minute >= 60) {
            return null;
        }

        int totalMinute = hour * 60 + minute;
        // Example: -05:30 gives 5*60+30=330, which is negated to -330; +08:00 gives 480.
        return "-".equals(matcher.group(1)) ? -totalMinute : totalMinute;
    }

    public String getDeviceIdMD5() {
        return deviceIdMD5;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceRegion() {
        return deviceRegion;
    }

    public Integer getTimeDiff() {
        return timeDiff;
    }

    public String getDeviceTimezone() {
        return deviceTimezone;
    }

    public String getDeviceUtcOffset() {
        return deviceUtcOffset;
    }

    public boolean isHasIssue() {
        return hasIssue;
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceRegion(String deviceRegion) {
        this.deviceRegion = deviceRegion;
    }

    public void setTimeDiff(Integer timeDiff) {
        this.timeDiff = timeDiff;
    }

    public void setDeviceTimezone(String deviceTimezone) {
        this.deviceTimezone = deviceTimezone;
    }

    public void setDeviceUtcOffset(String deviceUtcOffset) {
        this.deviceUtcOffset = deviceUtcOffset;
        // A null or unparsable offset keeps the previous timeDiff rather than clearing it.
        Integer timeDiffMin = parseUtcOffsetToMinutes(deviceUtcOffset);
        if (timeDiffMin != null) {
            this.timeDiff = timeDiffMin;
        }
    }

    public void setHasIssue(boolean hasIssue) {
        this.hasIssue = hasIssue;
    }

    @Override
    public String toString() {
        return "TimezoneCheckResult{" +
                "deviceIdMD5='" + deviceIdMD5 + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceRegion='" + deviceRegion + '\'' +
                ", timeDiff=" + timeDiff +
                ", deviceTimezone='" + deviceTimezone + '\'' +
                ", deviceUtcOffset='" + deviceUtcOffset + '\'' +
                ", hasIssue=" + hasIssue +
                '}';
    }
}

package com.jaltatia.libbaseui.base.utils;

import android.text.TextUtils;

import java.util.TimeZone;

/**
 * Time zones of device regions, and minute-of-day values moved between what a device stores and
 * the device's own clock.
 *
 * A region is a time zone id such as "Europe/London"; an empty or unknown one gives the phone's
 * zone. Devices that support local time store minutes on their own clock; others store them in
 * UTC, so those are shifted by the region's current offset.
 */
public class TimeZoneUtils {

    private static final int MINUTES_OF_DAY = 24 * 60;
    private static final int MILLIS_PER_MINUTE = 60 * 1000;

    private TimeZoneUtils() {
    }

    public static TimeZone getTimeZone(String region) {
        if (TextUtils.isEmpty(region)) {
            return TimeZone.getDefault();
        }
        TimeZone timeZone = TimeZone.getTimeZone(region);
        // TimeZone falls back to GMT for ids it does not know.
        if ("GMT".equals(timeZone.getID()) && !"GMT".equals(region)) {
            return TimeZone.getDefault();
        }
        return timeZone;
    }

    public static TimeZone getDeviceTimeZone(String region) {
        return getTimeZone(region);
    }

    public static TimeZone regionToTimeZone(String region) {
        return getTimeZone(region);
    }

    public static TimeZone fromRegion(String region) {
        return getTimeZone(region);
    }

    public static TimeZone getTimeZoneForRegion(String region) {
        return getTimeZone(region);
    }

    /** Stored UTC minutes to the region's clock, with the raw offset plus an hour when isDst. */
    public static int toLocalMinutes(int minutes, boolean isDst, String region) {
        TimeZone timeZone = getTimeZone(region);
        int offset = timeZone.getRawOffset() / MILLIS_PER_MINUTE;
        if (isDst) {
            offset += timeZone.getDSTSavings() / MILLIS_PER_MINUTE;
        }
        return wrap(minutes + offset, MINUTES_OF_DAY);
    }

    /** Stored minutes to the device's clock. */
    public static int toDeviceTime(int minutes, boolean localTimeSupported, String region) {
        if (localTimeSupported || TextUtils.isEmpty(region)) {
            return minutes;
        }
        return wrap(minutes + currentOffsetMinutes(region), MINUTES_OF_DAY);
    }

    /** The device's clock back to stored minutes; the reverse of toDeviceTime. */
    public static int fromDeviceTime(int minutes, boolean localTimeSupported, String region) {
        if (localTimeSupported || TextUtils.isEmpty(region)) {
            return minutes;
        }
        return wrap(minutes - currentOffsetMinutes(region), MINUTES_OF_DAY);
    }

    public static int toLocalTime(int minutes, boolean localTimeSupported, String region) {
        return toDeviceTime(minutes, localTimeSupported, region);
    }

    public static int convertToLocalMinutes(int minutes, boolean localTimeSupported, String region) {
        return toDeviceTime(minutes, localTimeSupported, region);
    }

    public static int convertToLocalStartMin(int startMin, boolean localTimeSupported, String region) {
        return toDeviceTime(startMin, localTimeSupported, region);
    }

    public static int convertMinuteOfDay(int minutes, boolean localTimeSupported, String region) {
        return toDeviceTime(minutes, localTimeSupported, region);
    }

    public static int formatMinutes(int minutes, boolean localTimeSupported, String region) {
        return toDeviceTime(minutes, localTimeSupported, region);
    }

    /** Minute of day on the device's clock, within one day. */
    public static int formatTimeShort(int minutes, boolean localTimeSupported, String region) {
        return toDeviceTime(minutes, localTimeSupported, region);
    }

    /** Like formatTimeShort, but keeps a value past midnight (an end time) within two days. */
    public static int formatTimeLong(int minutes, boolean localTimeSupported, String region) {
        if (localTimeSupported || TextUtils.isEmpty(region)) {
            return minutes;
        }
        return wrap(minutes + currentOffsetMinutes(region), 2 * MINUTES_OF_DAY);
    }

    private static int currentOffsetMinutes(String region) {
        return getTimeZone(region).getOffset(System.currentTimeMillis()) / MILLIS_PER_MINUTE;
    }

    private static int wrap(int minutes, int range) {
        return ((minutes % range) + range) % range;
    }
}

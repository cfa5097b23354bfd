/*
 * Carries device time and location settings for a quick-setup request, written by Gson with the
 * same field names except timeDiff, which maps to time_diff. Latitude and longitude are boxed
 * Integers so they can stay null. Timestamp and timeDiff are primitives, so they are zero when
 * never set.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params;

import com.google.gson.annotations.SerializedName;

public class DeviceTimeParams {
    private Integer latitude;
    private Integer longitude;
    private long timestamp;
    @SerializedName("time_diff")
    private int timeDiff;
    private String region;

    public DeviceTimeParams() {
    }

    public Integer getLatitude() {
        return latitude;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public String getRegion() {
        return region;
    }

    public int getTimeDiff() {
        return timeDiff;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimeDiff(int timeDiff) {
        this.timeDiff = timeDiff;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets only timestamp, timeDiff and region; latitude and longitude stay null.
     */
    public DeviceTimeParams(long timestamp, int timeDiff, String region) {
        this.timestamp = timestamp;
        this.timeDiff = timeDiff;
        this.region = region;
    }
}

/*
 * Holds a location as integer latitude and longitude, a region string and a time difference, with
 * value equality and hashing over all four fields.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.Objects;

public class SmartLocation {
    /**
     * Stored as boxed Integer, so each coordinate may be null until it is set, and equals treats
     * two nulls as equal.
     */
    private Integer latitude;
    private Integer longitude;
    // region str
    private String region;
    /**
     * Also boxed and nullable; this class fixes no unit for it and does no conversion.
     */
    private Integer timeDiff;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartLocation that = (SmartLocation) o;
        return Objects.equals(region, that.region) && Objects.equals(timeDiff, that.timeDiff) && Objects.equals(longitude, that.longitude) && Objects.equals(latitude, that.latitude);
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

    public Integer getTimeDiff() {
        return timeDiff;
    }

    @Override
    public int hashCode() {
        return Objects.hash(region, timeDiff, longitude, latitude);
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

    public void setTimeDiff(Integer timeDiff) {
        this.timeDiff = timeDiff;
    }
}

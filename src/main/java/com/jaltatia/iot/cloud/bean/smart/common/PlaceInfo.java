/*
 * Has the same fields and equality rules as Place except placeId, which it lacks, so two PlaceInfo
 * values match whenever name, centre, radius and version match. A PlaceInfo never equals a Place,
 * as equals requires the exact same class.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.Objects;

/** The place a place condition refers to: name, centre in millionths of a degree, radius (radix) and version. */
public class PlaceInfo {

    private String name;
    /**
     * Millionths of a degree, as in Place: 51.5 degrees is stored as 51500000.
     */
    private int latitude;
    private int longitude;
    private int radix;
    private int version;

    public PlaceInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaceInfo that = (PlaceInfo) o;
        return Objects.equals(name, that.name) && latitude == that.latitude && longitude == that.longitude && radix == that.radix && version == that.version;
    }

    @Override
    public int hashCode() {
        // Built from the five fields equals compares, which keeps hash and equality consistent.
        return Objects.hash(name, latitude, longitude, radix, version);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getRadix() {
        return radix;
    }

    public void setRadix(int radix) {
        this.radix = radix;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

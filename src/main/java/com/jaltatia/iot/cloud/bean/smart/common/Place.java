/*
 * Equality and hash cover all six fields, placeId and version included. So the same spot before
 * and after the cloud stores it, or at two versions, counts as two different places.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.io.Serializable;
import java.util.Objects;

/** A geofence place of the user: name, centre in millionths of a degree, radius (radix) and version; placeId once the cloud has stored it. */
public class Place implements Serializable {
    private String placeId;
    private String name;
    /**
     * Latitude is in millionths of a degree, so 31.230416 is kept as 31230416. Longitude's ±180
     * degrees gives ±180000000, still inside int range.
     */
    private int latitude;
    private int longitude;
    private int radix;
    private int version;

    public Place() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals a plain Place.
        if (o == null || getClass() != o.getClass()) return false;
        Place that = (Place) o;
        return Objects.equals(placeId, that.placeId) && Objects.equals(name, that.name) && latitude == that.latitude && longitude == that.longitude && radix == that.radix && version == that.version;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal places always hash alike.
        return Objects.hash(placeId, name, latitude, longitude, radix, version);
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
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

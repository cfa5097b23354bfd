package com.jaltatia.iot.cloud.bean.smart.common;

/**
 * A geofencing place: its id and name, its centre (latitude and longitude in millionths of a
 * degree), its radius in metres and its version.
 */
public class Place {
    private String placeId;
    private String name;
    private int latitude;
    private int longitude;
    private int radix;
    private Integer version;

    public Place() {
    }

    public Place(String placeId) {
        this.placeId = placeId;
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

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

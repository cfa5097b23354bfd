package com.midetec.common.geo;

/**
 * A point on the map as latitude and longitude in degrees.
 */
public class Geolocation {

    private Double lat;
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}

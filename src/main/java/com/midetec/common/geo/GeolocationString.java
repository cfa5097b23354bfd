package com.midetec.common.geo;

/**
 * A point on the map with latitude and longitude as text, as some cloud replies send them.
 */
public class GeolocationString {

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}

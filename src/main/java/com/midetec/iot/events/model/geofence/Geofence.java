/*
 * Holds a circular area as a center point and an integer radius in meters. Instances come from
 * Geofence.builder(), whose build() copies the builder's current values into a new Geofence. The
 * setters let either value change afterwards, and any value never set stays null.
 */
package com.midetec.iot.events.model.geofence;

import com.midetec.common.geo.Geolocation;

@SuppressWarnings("serial")
public class Geofence {
    private Geolocation center;
    private Integer radiusInMeters;

    /**
     * Fluent builder: each setter returns the same builder, so calls chain in any order before
     * build().
     */
    public static final class Builder {

        private Geolocation center;
        private Integer radiusInMeters;

        /**
         * Private, so a builder can only be obtained through Geofence.builder().
         */
        private Builder() {
        }

        /**
         * Creates a fresh Geofence on every call, so one builder can yield several instances, and
         * later builder changes leave those already built untouched.
         */
        public Geofence build() {
            Geofence geofence = new Geofence();
            geofence.setCenter(this.center);
            geofence.setRadiusInMeters(this.radiusInMeters);
            return geofence;
        }

        public Builder center(Geolocation center) {
            this.center = center;
            return this;
        }

        public Builder radiusInMeters(Integer radiusInMeters) {
            this.radiusInMeters = radiusInMeters;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public Geolocation getCenter() {
        return center;
    }

    public Integer getRadiusInMeters() {
        return radiusInMeters;
    }

    public void setCenter(Geolocation center) {
        this.center = center;
    }

    public void setRadiusInMeters(Integer radiusInMeters) {
        this.radiusInMeters = radiusInMeters;
    }
}

/*
 * Holds one zone polygon as a list of viewport coordinates and gives it value equality based on
 * that list. The list is stored and returned by reference, so changes made to it through the
 * getter or by the caller show up in the polygon.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport;

import java.util.List;

public class ActivityZonePolygon {
    private List<ViewPortCoordinate> coordinates;

    public ActivityZonePolygon(List<ViewPortCoordinate> coordinates) {
        this.coordinates = coordinates;
    }

    public List<ViewPortCoordinate> getCoordinates() {
        return coordinates;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActivityZonePolygon that = (ActivityZonePolygon) o;

        // Lists compare element by element in order, so the same points in a different order are
        // not equal; since coordinates compare by position only, their ids do not matter here.
        return coordinates != null ? coordinates.equals(that.coordinates) : that.coordinates == null;
    }

    @Override
    public int hashCode() {
        return coordinates != null ? coordinates.hashCode() : 0;
    }
}

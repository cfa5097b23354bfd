/*
 * A mutable 2D point with an integer id that can be shifted in place along either axis.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport;

import android.graphics.PointF;

public class ViewPortCoordinate {
    private int coordinateId;
    /**
     * Mutable: the add and subtract methods change it in place.
     */
    private PointF point;

    public ViewPortCoordinate(int coordinateId, float x, float y) {
        this.coordinateId = coordinateId;
        this.point = new PointF(x, y);
    }

    public float getX() {
        return point.x;
    }

    public float getY() {
        return point.y;
    }

    /**
     * Shifting changes hashCode, so a coordinate moved while held in a hash-based set or map stays
     * filed under its old hash.
     */
    public void addX(float amount) {
        point.x += amount;
    }

    public void subtractX(float amount) { point.x -= amount; }

    public void addY(float amount) {
        point.y += amount;
    }

    public void subtractY(float amount) {
        point.y -= amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewPortCoordinate that = (ViewPortCoordinate) o;

        // Equality uses only the position; two coordinates with different ids at the same point
        // are equal.
        return point.equals(that.point);
    }

    @Override
    public int hashCode() {
        return point.hashCode();
    }

    @Override
    public String toString() {
        return "Coordinate{" +
                "id=" + coordinateId +
                ", point=" + point +
                '}';
    }
}

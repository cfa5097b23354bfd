/*
 * Tests whether a tap lies inside a polygon given as an ordered vertex list: a bounding-box check
 * rejects far points cheaply, then even-odd ray casting decides the rest.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport;

import android.graphics.PointF;

import java.util.List;

public class PolygonHitTester {
    /**
     * The list must not be empty, because get(0) throws on an empty list.
     */
    public static boolean isPointInPolygon(PointF tap, List<ViewPortCoordinate> vertices) {
        double xMin = vertices.get(0).getX();
        double xMax = vertices.get(0).getX();
        double yMin = vertices.get(0).getY();
        double yMax = vertices.get(0).getY();

        for (int i = 1; i < vertices.size(); i++) {
            ViewPortCoordinate vertex = vertices.get(i);
            xMin = Math.min(vertex.getX(), xMin);
            xMax = Math.max(vertex.getX(), xMax);
            yMin = Math.min(vertex.getY(), yMin);
            yMax = Math.max(vertex.getY(), yMax);
        }

        // Points on the box edge pass this check and are settled by the ray cast.
        if (tap.x < xMin || tap.x > xMax || tap.y < yMin || tap.y > yMax) {
            return false;
        }

        // ray casting: toggle on each edge crossed by a horizontal ray from the tap
        boolean isInside = false;
        // j trails i and starts at the last vertex, so the closing edge from the last vertex back
        // to the first is tested too. For the square (0,0),(10,0),(10,10),(0,10) and tap (5,5),
        // only the edges at x=10 and x=0 span y=5; 5<10 toggles once and 5<0 does not, so the tap
        // is inside.
        for (int i = 0, j = vertices.size() - 1; i < vertices.size(); j = i++) {
            // The y test is true only when the edge spans tap.y, which also keeps the division's
            // denominator from being zero.
            if ((vertices.get(i).getY() > tap.y) != (vertices.get(j).getY() > tap.y)
                    && tap.x < (vertices.get(j).getX() - vertices.get(i).getX())
                    * (tap.y - vertices.get(i).getY())
                    / (vertices.get(j).getY() - vertices.get(i).getY())
                    + vertices.get(i).getX()) {
                isInside = !isInside;
            }
        }
        return isInside;
    }
}

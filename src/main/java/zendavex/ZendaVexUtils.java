/*
 * Converts and compares camera detect areas stored as parallel x and y integer arrays on a 0 to 99
 * grid. toDetectAreas and toZendaVex map view port polygons inside a content rectangle onto that
 * grid, and convert maps a stored area back to view coordinates. areasEqualWithinOffset and
 * isAreaNearFullFrame compare areas point by point within a tolerance. All methods are static and
 * share only the full-frame corner arrays.
 */
package zendavex;

import android.graphics.RectF;

import app.logging2.AppLog;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ActivityZonePolygon;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortCoordinate;
import com.midetec.iot.devices.camera.impl.ZendaVex;

import java.util.ArrayList;
import java.util.List;

public class ZendaVexUtils {
    /**
     * The corners are (0,0), (99,0), (99,99), (0,99) in that order; index 1 of x and index 2 of y
     * also serve as the grid maximum 99.
     */
    public static final int fullAreaXCoordinates[] = {0, 99, 99, 0};
    public static final int fullAreaYCoordinates[] = {0, 0, 99, 99};

    /**
     * Areas are paired by list position, so the same areas in a different order compare unequal.
     * Null lists, different sizes, null arrays or different array lengths return false.
     */
    public static boolean areasEqualWithinOffset(List<ZendaVex> area1, List<ZendaVex> area2, int offset) {
        if ((area1 == null) || (area2 == null) || (area1.size() != area2.size())) {
            AppLog.logDebugTagged("ZendaVexCompareUtils", "not equals for area size...");
            return false;
        }
        for (int i = 0, areaSize = area1.size(); i < areaSize; i++) {
            int[] area1XCoordinates = area1.get(i).getXCoordinates();
            int[] area1YCoordinates = area1.get(i).getYCoordinates();
            int[] area2XCoordinates = area2.get(i).getXCoordinates();
            int[] area2YCoordinates = area2.get(i).getYCoordinates();
            if ((area1XCoordinates == null) || (area1YCoordinates == null) || (area2XCoordinates == null) || (area2YCoordinates == null)
                    || (area1XCoordinates.length != area2XCoordinates.length) || (area1YCoordinates.length != area2YCoordinates.length)) {
                AppLog.logDebugTagged("ZendaVexCompareUtils", "not equals for Coordinates length...");
                return false;
            }
            // Each point is checked on both axes; the x array's length sets the number of points
            for (int j = 0, xSize = area1XCoordinates.length; j < xSize; j++) {
                // The tolerance is inclusive: with offset 2, an x of 10 in area1 matches 8 through
                // 12 in area2, and 13 fails.
                if ((area2XCoordinates[j] > area1XCoordinates[j] + offset) || area2XCoordinates[j] < area1XCoordinates[j] - offset
                        || (area2YCoordinates[j] > area1YCoordinates[j] + offset) || area2YCoordinates[j] < area1YCoordinates[j] - offset) {
                    AppLog.logDebugTagged("ZendaVexCompareUtils", "not equals for out of offset range");
                    return false;
                }
            }
        }
        AppLog.logDebugTagged("ZendaVexCompareUtils", "equals...");
        return true;
    }

    /**
     * Coordinate i is compared with full-frame corner i within the inclusive offset, x first, then
     * y. With offset 3, x {2, 97, 99, 1} and y {0, 1, 98, 99} return true. Empty arrays pass; a
     * null area or null array fails.
     */
    public static boolean isAreaNearFullFrame(ZendaVex area, int offset) {
        if (area == null) return false;

        int[] xCoordinates = area.getXCoordinates();
        if (xCoordinates == null) return false;

        for (int i = 0; i < xCoordinates.length; i++) {
            if ((xCoordinates[i] > fullAreaXCoordinates[i] + offset) || (xCoordinates[i] < fullAreaXCoordinates[i] - offset)) {
                return false;
            }
        }

        int[] yCoordinates = area.getYCoordinates();
        if (yCoordinates == null) return false;

        for (int i = 0; i < yCoordinates.length; i++) {
            if ((yCoordinates[i] > fullAreaYCoordinates[i] + offset) || (yCoordinates[i] < fullAreaYCoordinates[i] - offset)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isSingleAreaNearFullFrame(List<ZendaVex> zendaVexList, int offset) {
        // True only for a list that holds exactly one area, and only when that area is near the
        // full frame.
        return (zendaVexList != null) && !zendaVexList.isEmpty() && (zendaVexList.size() == 1) && isAreaNearFullFrame(zendaVexList.get(0), offset);
    }

    public static boolean isNullOrEmpty(List detectAreas) {
        return detectAreas == null || detectAreas.isEmpty();
    }

    /**
     * One detect area per view port, each corner mapped from the content rect onto the 0..99 grid.
     */
    public static List<ZendaVex> toDetectAreas(RectF contentRect, List<ActivityZonePolygon> viewPorts) {
        List<ZendaVex> detectAreas = new ArrayList<>();
        // A null view port list yields an empty list, never null.
        if (viewPorts == null) {
            return detectAreas;
        }
        for (ActivityZonePolygon viewPort : viewPorts) {
            detectAreas.add(toZendaVex(contentRect, viewPort.getCoordinates()));
        }
        return detectAreas;
    }

    public static List<ZendaVex> convertToSingleArea(RectF contentRect, List<ActivityZonePolygon> viewPorts) {
        // Returns exactly what toDetectAreas returns: one area per view port.
        return toDetectAreas(contentRect, viewPorts);
    }

    public static ZendaVex toZendaVex(RectF contentRect, List<ViewPortCoordinate> coordinates) {
        int[] xCoordinates = new int[coordinates.size()];
        int[] yCoordinates = new int[coordinates.size()];
        for (int i = 0; i < coordinates.size(); i++) {
            ViewPortCoordinate coordinate = coordinates.get(i);
            // Each point is shifted to the content rect's origin and then scaled to the grid. With
            // left 10 and width 200, x 110 gives offset 100, and round(100 * 99 / 200) =
            // round(49.5) = 50.
            xCoordinates[i] = toGrid(coordinate.getX() - contentRect.left, contentRect.width(), fullAreaXCoordinates[1]);
            yCoordinates[i] = toGrid(coordinate.getY() - contentRect.top, contentRect.height(), fullAreaYCoordinates[2]);
        }
        ZendaVex zendaVex = new ZendaVex();
        zendaVex.setXCoordinates(xCoordinates);
        zendaVex.setYCoordinates(yCoordinates);
        return zendaVex;
    }

    /**
     * The corners of one detect area in view coordinates inside the content rect; ids follow the
     * corner order.
     */
    public static List<ViewPortCoordinate> convert(RectF contentRect, ZendaVex zendaVex) {
        List<ViewPortCoordinate> coordinates = new ArrayList<>();
        int[] xCoordinates = zendaVex.getXCoordinates();
        int[] yCoordinates = zendaVex.getYCoordinates();
        // A null rect or a null array gives an empty list; extra entries in the longer array are
        // dropped.
        if (contentRect == null || xCoordinates == null || yCoordinates == null) {
            return coordinates;
        }
        for (int i = 0; i < Math.min(xCoordinates.length, yCoordinates.length); i++) {
            // Scales back without clamping: grid x 50 with left 10 and width 200 gives 10 + 200 *
            // 50 / 99, about 111.01. A view x of 110 therefore comes back near 111.
            coordinates.add(new ViewPortCoordinate(i,
                    contentRect.left + contentRect.width() * xCoordinates[i] / fullAreaXCoordinates[1],
                    contentRect.top + contentRect.height() * yCoordinates[i] / fullAreaYCoordinates[2]));
        }
        return coordinates;
    }

    public static List<ViewPortCoordinate> toRects(RectF contentRect, ZendaVex zendaVex) {
        return convert(contentRect, zendaVex);
    }

    /**
     * Rounds offset * gridMax / length and clamps the result to 0..gridMax: offset -5 gives 0, and
     * offset 250 with length 200 gives 99. A non-positive length returns 0 before any division.
     */
    private static int toGrid(float offset, float length, int gridMax) {
        if (length <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(gridMax, Math.round(offset * gridMax / length)));
    }
}

/*
 * Matches a numeric temperature to the nearest cell of a two-dimensional grid and returns that
 * cell's color string. At construction, buildIndex fills a sorted map from each temperature in the
 * grid to its Point. pointFor then picks the closest key with floor/ceiling lookups, and colorAt
 * reads the color table at the same row and column. The temperature and color tables must both
 * cover the indexed rows and columns.
 */
package com.jaltatia.libwidgetui.bulbwidget.kasaapirepo;

import android.graphics.Point;

import java.util.NavigableMap;
import java.util.TreeMap;

class ColorGridLookup implements ColorGridPickerRegistry.ColorLookup {
    /**
     * Sorted by temperature so floorKey and ceilingKey can bracket any query. If the same
     * temperature appears twice, the cell indexed later replaces the earlier one.
     */
    private final NavigableMap<Integer, Point> colorByTemperature = new TreeMap<>();
    private final Integer[][] temperatures;
    private final String[][] colors;
    private int rowCount;
    private int columnCount;

    ColorGridLookup(Integer[][] temperatures, String[][] colors) {
        rowCount = temperatures.length;
        // Takes the column count from the first row, so the temperature grid must have at least
        // one row and be rectangular.
        columnCount = temperatures[0].length;
        this.colors = colors;
        this.temperatures = temperatures;
        buildIndex();
    }

    /**
     * Explicit sizes index only the top-left rows×columns part of the temperature grid, which lets
     * a smaller color table share a larger temperature table.
     */
    ColorGridLookup(Integer[][] temperatures, String[][] colors, int rows, int columns) {
        rowCount = rows;
        columnCount = columns;
        this.colors = colors;
        this.temperatures = temperatures;
        buildIndex();
    }

    private void buildIndex() {
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                // x holds the row and y the column, matching the colors[x][y] read in colorAt.
                Point point = new Point(row, column);
                int temperature = temperatures[row][column];
                colorByTemperature.put(temperature, point);
            }
        }
    }

    @Override
    public String colorAt(Point point) {
        return colors[point.x][point.y];
    }

    @Override
    public Point pointFor(Object data) {
        Integer temperature = (Integer) data;
        Point point = findClosestPoint(temperature);
        return point;
    }

    public Point findClosestPoint(Integer temperature) {

        Integer ceiling = colorByTemperature.ceilingKey(temperature);
        Integer floor = colorByTemperature.floorKey(temperature);

        Integer closest = null;
        if (ceiling != null && floor != null) {
            int delta1 = Math.abs(temperature - ceiling);
            int delta2 = Math.abs(temperature - floor);
            int min = Math.min(delta1, delta2);
            // On a tie the lower temperature wins. With keys 2700 and 3000, a query of 2850 is 150
            // from each and resolves to 2700. An exact match gives both deltas 0.
            closest = min == delta2 ? floor : ceiling;
        }


        // A query below every key has only a ceiling and snaps to the smallest temperature; one
        // above every key snaps to the largest. An empty index returns Point(0, 0).
        if (closest == null && ceiling != null) {
            closest = ceiling;
        } else if (closest == null && floor != null) {
            closest = floor;
        } else if (closest == null) {
            return new Point(0, 0);
        }

        return colorByTemperature.get(closest);
    }
}

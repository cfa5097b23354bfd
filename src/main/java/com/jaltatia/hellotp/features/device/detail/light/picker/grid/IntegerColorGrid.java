package com.jaltatia.hellotp.features.device.detail.light.picker.grid;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.NavigableMap;
import java.util.TreeMap;

/**
 *
 * Grid is 1-dimensional so Integer values typically only describe X
 * Encapsulates an NxM array of values with their labels
 *
 */
public class IntegerColorGrid implements ColorGridPickerRegistry.GridCellMapper {
    private final String[][] labels;
    private final Integer[][] values;
    private final NavigableMap valueIndex = new TreeMap();

    private int rowCount, columnCount;

    @Override
    public String getCellLabel(Point cellPoint) {
        return labels[cellPoint.x][cellPoint.y];
    }

    @Override
    public Integer toValue(Point cellPoint) {
        return values[cellPoint.x][cellPoint.y];
    }

    @Override
    public Point toCellPosition(Object value) {
        return findNearestCell((Integer)value);
    }

    @Override
    public boolean isValidValue(Object value) {
        return containsValue((Integer)value);
    }

    @Override
    public PointF getCellBounds(Object value, Point cellPoint, RectF cellBox) {
        return getPixelForValue((Integer)value, cellPoint, cellBox);
    }

    @Override
    public Point toCellPoint(Object value) {
        return getExactCell((Integer)value);
    }

    @Override
    public String[][] getColors() {
        return labels;
    }

    public boolean containsValue(Integer seed) {
        return false;
    }

    public PointF getPixelForValue(Integer value, Point cellPoint, RectF cellBox) {
        // interpolates the X coordinate of the value between the cell box edges; Y is the center of the cell

        if (cellBox != null) {

            PointF pixelPt;

            // Neighbours are read only from row 0, along the y axis, in keeping with the grid
            // being one-dimensional.
            int maxGridIndex = values[0].length - 1; // get our data bounds
            // what is the upper and lower bounds of the requested value?
            int columnIndex = cellPoint.y;
            // previous index, or 0 for the first one
            int startIndex = Math.min(Math.abs(columnIndex -1), columnIndex);
            // next index, clamped to the last one
            int endIndex = Math.min(columnIndex + 1, maxGridIndex);

            Integer currentValue = values[0][startIndex];
            Integer nextValue = values[0][endIndex];
            // Maps value linearly from the range of neighbouring values onto the box's left and
            // right edges.
            int numericValue = ColorGridPickerRegistry.interpolate(new int[]{currentValue.intValue(), nextValue.intValue()}, new int[]{(int) cellBox.left, (int) cellBox.right}, value);

            pixelPt = new PointF(numericValue, (int)cellBox.centerY());

            return pixelPt;
        }

        return null;
    }

    /**
     * Like the HSB version: the closer of the floor and ceiling keys wins, ties go to the lower
     * key, and an empty index yields (0, 0).
     */
    public Point findNearestCell(Integer value) {
        // Search the map for an element that is "nearer"
        // ceiling k: "least element greater than or equal to the given element or null if there is no such element."
        Object higher = valueIndex.ceilingKey(value);

        // Just like ceiling, but in the other/negative direction
        Object lower = valueIndex.floorKey(value);

        Object nearest = null;
        if (higher != null && lower != null) {
            int caseA = Math.abs(value - (Integer)higher);
            int caseB = Math.abs(value - (Integer)lower);

            nearest = Integer.valueOf(Math.min(caseA, caseB)).equals(Integer.valueOf(caseB)) ? lower : higher;
        }

        if (nearest == null && higher != null) {
            nearest = higher;
        } else if (nearest == null && lower != null) {
            nearest = lower;
        } else if (nearest == null) {
            // no neighbouring value was found
            // assume a safe default point
            return new Point(0,0);
        }

        return (Point)valueIndex.get(nearest);
    }

    public Integer[][] getValues() {
        return values;
    }

    public Point getExactCell(Integer value) {
        return (Point)this.valueIndex.get(value);
    }

    /**
     * A repeated value keeps only the cell indexed last.
     */
    private void indexValues() {
        for (int i = 0; i < rowCount; i++ ) {
            for (int j = 0; j < columnCount; j++) {
                Point point = new Point(i, j);
                this.valueIndex.put(values[i][j], point);
            }
        }
    }

    /**
     * The given counts bound the indexing loop, so they must not exceed the dimensions of values.
     */
    IntegerColorGrid(Integer[][] values, String[][] labels, int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.labels = labels;
        this.values = values;
        indexValues();
    }

    /**
     * Sizes come from values, which must have at least one row.
     */
    IntegerColorGrid(Integer[][] values, String[][] labels) {
        this.rowCount = values.length;
        this.columnCount = values[0].length;
        this.labels = labels;
        this.values = values;
        indexValues();
    }
}

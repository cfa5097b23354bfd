package com.jaltatia.hellotp.features.device.detail.light.picker.grid;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.color.ColorUtils;
import com.midetec.common.color.HSB;
import com.midetec.common.utils.Utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Grid cell mapper that uses cell data from an existing HsbColorGrid but only exposes
 * a contiguous window of its columns.
 *
 * It translates between the window's local column coordinates and the coordinates
 * of the full grid.
 *
 */
class ColorGridWindow implements ColorGridPickerRegistry.GridCellMapper {
    /* A window for hsb colors */

    private HsbColorGrid baseGrid;
    // maps the values of columns we want to use to our original grid coordinates
    private Map localToGridColumn = new LinkedHashMap();
    // maps the values of our original grid to the columns we want to use
    private Map gridToLocalColumn = new LinkedHashMap();

    private final int windowSize;

    private static final String TAG = "a";


    /**
     * The seed colour picks the first window; a null seed starts the window at column 0.
     */
    ColorGridWindow(String[][] rawGridData, int windowSize, HSB seedColor) {
        baseGrid = new HsbColorGrid(rawGridData, windowSize);
        this.windowSize = windowSize;
        ensureColorVisible(seedColor);
    }

    /**
     * Unmapped local columns fall back to (0, 0), so an out-of-window point reads the base grid's
     * first cell rather than throwing.
     */
    private Point toBasePoint(Point pt) {
        // derives/translates a Point value intended for local coordinate space into global coordinate space using mapping to local columns
        Integer column = (Integer)localToGridColumn.get(getX(pt));
        if (column == null) {
            // A point was requested but no value can be found. Default to an empty point rather than throw an exception
            return new Point();
        } else {
            return new Point(column, getY(pt));
        }
    }


    private int getY(Point point) {
        return point.y;
    }

    private int getX(Point point) {
        return point.x;
    }

    /**
     * When the window covers every column, calls go straight to the base grid without column
     * translation.
     */
    private boolean isFullGrid() {
        return windowSize == baseGrid.getColors().length;
    }


    private boolean containsColumn(Point point) {
        return gridToLocalColumn.containsKey(getX(point));
    }

    /**
     * Both maps are cleared together so that they always stay inverse to each other.
     */
    private void rebuildWindow(String[][] grid, int windowSize, int seedColumn) {

        localToGridColumn.clear();

        gridToLocalColumn.clear();

        // start one column before the seed column (or at the seed column if it is the first one)
        int startingGridColumn = Math.min(Math.abs(seedColumn -1), seedColumn);

        // don't search desired values outside of available data range
        if (startingGridColumn + windowSize > grid.length) {
            // The start is pulled back so the window ends at the last column. With 10 columns,
            // windowSize 4 and seed 9, the start moves from 8 to 6, giving columns 6 to 9.
            startingGridColumn = grid.length - windowSize;
        }

        // Assumes grid data should span contiguous sequential columns
        int index = 0;
        // iterate grid columns, adding new mappings of desired ranges.
        for (int column = startingGridColumn; column < startingGridColumn + windowSize ; column++) {
            localToGridColumn.put(index, column);
            gridToLocalColumn.put(column, index);
            index++;
        }
    }

    /**
     * Each output column i is a copy of grid[desiredColumns[i]], in the order given; all columns
     * are assumed to be as long as grid[0].
     */
    private static String[][] selectColumns(String[][] grid, Integer[] desiredColumns) {
        String[][] selectedColumns = new String[desiredColumns.length][grid[0].length];


        Integer currentColumn;
        // iterate over set of column indices
        for (int i = 0; i < desiredColumns.length ; i++) {
            currentColumn = desiredColumns[i];
            // retrieve contiguous block of data and copy into array at desired offset
            String[] columnData = grid[currentColumn];
            System.arraycopy(columnData, 0, selectedColumns[i], 0, columnData.length);
        }
        return selectedColumns;
    }

    @Override
    public String getCellLabel(Point cellPoint) {
        return (isFullGrid()) ? baseGrid.getCellLabel(cellPoint) : baseGrid.getCellLabel(toBasePoint(cellPoint));
    }


    @Override
    public Point toCellPosition(Object value) {
        return getCellForColor((HSB) value);
    }

    @Override
    public boolean isValidValue(Object value) {
        return ensureColorVisible((HSB)value);
    }

    @Override
    public PointF getCellBounds(Object value, Point cellPoint, RectF cellBox) {
        return getPixelForColor((HSB) value, cellPoint, cellBox);
    }

    @Override
    public Point toCellPoint(Object value) {
        return findCell((HSB)value);
    }

    @Override
    public String[][] getColors() {
        if (isFullGrid()) {
            return baseGrid.getColors();
        } else {
            // The LinkedHashMap keeps insertion order, so the base columns come out in local
            // column order.
            Collection indices = localToGridColumn.values();
            Integer[] refs = new Integer[indices.size()];
            refs = (Integer[])indices.toArray(refs);
            return selectColumns(baseGrid.getColors(), refs);
        }
    }

    @Override
    public HSB toValue(Point cellPoint) {
        return (isFullGrid()) ? baseGrid.toValue(cellPoint) : baseGrid.toValue(toBasePoint(cellPoint));

    }

    public PointF getPixelForColor(HSB color, Point cellPoint, RectF cellBox) {
        /*
        Translates the color position (HSB) to X,Y coordinates of location in the grid overlay,
        supporting edges (e.g., between 2 cells)
         */
        if (isFullGrid()) {
            return baseGrid.getPixelForColor(color, cellPoint, cellBox);
        } else {

            return baseGrid.getPixelForColor(color, toBasePoint(cellPoint), cellBox);
        }
    }

    public Point getCellForColor(HSB color) {
        /*
        Returns the cell in this window whose color is nearest to the given color
         */
        if (isFullGrid()) {
            return baseGrid.getNearestCell(color);
        } else {
            Point baseCell = baseGrid.getNearestCell(color);

            AppLog.debug(
                    TAG,
                    "getCellFrom(): real cell coordinate " +
                            baseCell.toString() +
                            " for hue = " +
                            color.getHue() +
                            " sat = " + color.getSaturation());

            // A nearest cell outside the window maps to local column 0.
            int adjustedX = Utils.get((Integer)gridToLocalColumn.get(getX(baseCell)), 0);

            return new Point(adjustedX, getY(baseCell));
        }
    }

    public Point findCell(HSB color) {
        if (isFullGrid()) {
            return baseGrid.getExactCell(color);
        } else {
            Point baseCell = baseGrid.getExactCell(color);
            if (baseCell == null) {
                return null;
            }
            int adjustedX = Utils.get((Integer)gridToLocalColumn.get(getX(baseCell)), 0);
            return new Point(adjustedX, getY(baseCell));
        }
    }


    /**
     * Called by isValidValue, so there "valid" means "a rebuild took place", not "the colour
     * exists".
     */
    public boolean ensureColorVisible(HSB color) {
        /*
        If the desired color is in this grid's current range, return false.
        Otherwise, rebuild the grid for a range that contains the color and return true.
         */
        if (color == null) {
            // build the initial window if none exists yet
            if (localToGridColumn.isEmpty() || gridToLocalColumn.isEmpty()) {
                rebuildWindow(baseGrid.getColors(), windowSize, 0);
                return true;
            } else {
                return false;
            }
        }
        // Only the nearest cell's column matters; its row is not checked.
        Point requestedColumn = baseGrid.getNearestCell(color);
        if (!containsColumn(requestedColumn)) {
                rebuildWindow(baseGrid.getColors(), windowSize, getX(requestedColumn));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tries each comparator in order and returns the first non-zero result, so later comparators
     * only break ties.
     */
    private static class ChainedComparator implements Comparator<HSB> {
        private List comparators;

        public ChainedComparator(Comparator... comparators) {
            this.comparators = Arrays.asList(comparators);
        }

        @Override
        public int compare(HSB o1, HSB o2) {
            for (Comparator<HSB> element : (List<Comparator>) comparators) {
                int result = element.compare(o1, o2);
                if (result != 0 ) {
                    return result;
                }
            }
            return 0;
        }
    }

    private static class HsbColorGrid implements ColorGridPickerRegistry.GridCellMapper {

        private final String[][] labels;
        private final int cellCount;

        private NavigableMap colorIndex;
        private HSB[][] colors;

        /**
         * Hues are compared as truncated integers, so hues that differ only in their fraction
         * count as equal. A null hue sorts after every non-null hue.
         */
        private Comparator hueComparator = new Comparator<HSB>() {
            public int compare(HSB o1, HSB o2) {
                Double h1 = o1.getHue();
                Double h2 = o2.getHue();
                if (h1 == null && h2 == null) {
                    return 0;
                } else if (h1 == null) {
                    return 1;
                } else if (h2 == null) {
                    return -1;
                } else {
                    Integer i1 = Integer.valueOf(h1.intValue());
                    return i1.compareTo(Integer.valueOf(h2.intValue()));
                }
            }
        };

        /**
         * Saturations are truncated to integers like hues, and a null saturation also sorts last.
         */
        private Comparator saturationComparator = new Comparator<HSB>() {

            public int compare(HSB o1, HSB o2) {
                Double s1 = o1.getSaturation();
                Double s2 = o2.getSaturation();
                if (s1 == null && s2 == null) {
                    return 0;
                } else if (s1 == null) {
                    return 1;
                } else if (s2 == null) {
                    return -1;
                } else {
                    Integer i = Integer.valueOf(s1.intValue());
                    return i.compareTo(Integer.valueOf(s2.intValue()));
                }
            }
        };

        @Override
        public String getCellLabel(Point cellPoint) {
            return labels[cellPoint.x][cellPoint.y];
        }

        @Override
        public HSB toValue(Point cellPoint) {
            return colors[cellPoint.x][cellPoint.y];
        }

        @Override
        public Point toCellPosition(Object value) {
                return getNearestCell((HSB)value);
        }

        @Override
        public boolean isValidValue(Object value) {
            return containsColor((HSB)value);
        }

        @Override
        public PointF getCellBounds(Object value, Point cellPoint, RectF cellBox) {
            return getPixelForColor((HSB)value, cellPoint, cellBox);
        }

        @Override
        public Point toCellPoint(Object value) {
            return getExactCell((HSB)value);
        }

        @Override
        public String[][] getColors() {
            return labels;
        }

        public boolean containsColor(HSB seed) {
            return false;
        }

        public PointF getPixelForColor(HSB color, Point cellPoint, RectF cellBox) {
            // given the Hue/Sat of a color determine the X,Y coordinates within the cell: its center or the edge towards the previous or next cell

            if (cellBox != null) {

                int pixelX = findXEdge(color, cellPoint, cellBox);
                int pixelY = findYEdge(color, cellPoint, cellBox);
                return new PointF(pixelX, pixelY);
            }

            return null;
        }

        private int findXEdge(HSB color, Point cellPoint, RectF cellBox) {
            // Uses saturations along the cell's y index to pick an X value within the cell box
            int maxGridIndex = getColumnCount() - 1; // get our data bounds
            int columnIndex = cellPoint.x;
            int rowIndex = cellPoint.y;
            // previous index, or 0 for the first one
            int adjacentColumnIndex = Math.min(Math.abs(rowIndex -1), rowIndex);
            // next index, clamped to the last one
            int endColumnIndex = Math.min(rowIndex + 1, maxGridIndex);

            // fetch the HSV colors at those indexes...
            Point cellColorPoint = cellPoint;
            Point adjacentColorPoint = new Point(columnIndex, adjacentColumnIndex);
            Point endColorPoint = new Point(columnIndex, endColumnIndex);

            HSB cellColor = toValue(cellColorPoint);
            HSB adjacentColor = toValue(adjacentColorPoint);
            HSB endColor = toValue(endColorPoint);

            // using the saturations...
            // which cell is the 'color' nearer to?
            Double startingS = Utils.get(cellColor.getSaturation(), 0d);
            double adjacentS = Utils.get(adjacentColor.getSaturation(), 0d);
            double endS = Utils.get(endColor.getSaturation(), 0d);
            double valueS = Utils.get(color.getSaturation(), 0d);
            int xVal = 0;

            int leftX = (int) cellBox.left;
            int rightX = (int) cellBox.right;

            // An exact saturation match gives the box centre; otherwise whichever neighbour's
            // saturation is closer picks the left or right edge, and a tie goes left.
            if (startingS.equals(valueS)) {
                // return the center
                xVal = (leftX + rightX)/2;
            } else if (Double.valueOf(Math.min(Math.abs(valueS - adjacentS), Math.abs(valueS - endS))).equals(Math.abs(valueS - adjacentS))) {
                // nearer to the previous cell
                xVal = leftX;
            } else {
                xVal = rightX;
            }

            return xVal;
        }

        private int findYEdge(HSB color, Point cellPoint, RectF cellBox) {
            // Uses hues along the cell's x index to pick a Y value within the cell box
            int maxGridIndex = getRowCount() - 1; // get our data bounds
            int columnIndex = cellPoint.x;
            int rowIndex = cellPoint.y;
            // previous index, or 0 for the first one
            int adjacentRowIndex = Math.min(Math.abs(columnIndex -1), columnIndex);
            // next index, clamped to the last one
            int endRowIndex = Math.min(columnIndex + 1, maxGridIndex);

            // fetch the HSV colors at those indexes...
            Point cellColorPoint = cellPoint;
            Point adjacentColorPoint = new Point(adjacentRowIndex, rowIndex);
            Point endColorPoint = new Point(endRowIndex, rowIndex);

            HSB cellColor = toValue(cellColorPoint);
            HSB adjacentColor = toValue(adjacentColorPoint);
            HSB endColor = toValue(endColorPoint);

            // using the hues...
            // which cell is the 'color' nearer to?
            Double startingS = Utils.get(cellColor.getHue(), 0d);
            double adjacentS = Utils.get(adjacentColor.getHue(), 0d);
            double endS = Utils.get(endColor.getHue(), 0d);
            double valueS = Utils.get(color.getHue(), 0d);
            int xVal = 0;

            int topY = (int) cellBox.top;
            int bottomY = (int) cellBox.bottom;

            // Same rule as findXEdge, using hue: an exact match gives the vertical centre, the
            // nearer neighbour gives the top or bottom edge, and a tie goes to the top.
            if (startingS.equals(valueS)) {
                // return the center
                xVal = (topY + bottomY)/2;
            } else if (Double.valueOf(Math.min(Math.abs(valueS - adjacentS), Math.abs(valueS - endS))).equals(Math.abs(valueS - adjacentS))) {
                // nearer to the previous cell
                xVal = topY;
            } else {
                xVal = bottomY;
            }

            return xVal;
        }

        public Point getNearestCell(HSB color) {
            // Search the map for an element that is "nearer"
            // ceiling k: "least element greater than or equal to the given element or null if there is no such element."
            // Keys are ordered by hue, then saturation
            Object higher = colorIndex.ceilingKey(color);

            // Just like ceiling, but in the other/negative direction
            Object lower = colorIndex.floorKey(color);

            Object nearest = null;
            if (higher != null && lower != null) {
                // Distance is the sum of the hue and saturation differences. With the target at
                // hue 30, sat 50, a ceiling key at hue 32, sat 40 scores 12.
                double caseA = Math.abs(color.getHue() - ((HSB)higher).getHue()) + Math.abs(color.getSaturation() - ((HSB)higher).getSaturation());
                double caseB = Math.abs(color.getHue() - ((HSB)lower).getHue()) + Math.abs(color.getSaturation() - ((HSB)lower).getSaturation());

                // When both distances are equal the lower key wins.
                nearest = Double.valueOf(Math.min(caseA, caseB)).equals(Double.valueOf(caseB)) ? lower : higher;
            }

            if (nearest == null && higher != null) {
                nearest = higher;
            } else if (nearest == null && lower != null) {
                nearest = lower;
            } else if (nearest == null) {
                // no neighbouring color was found
                // assume a safe default point
                return new Point(0,0);
            }

            return (Point)colorIndex.get(nearest);
        }


        public Point getExactCell(HSB color) {
            // Lookup uses the chained comparator, so any colour with the same integer hue and
            // saturation matches; brightness is ignored.
            return (Point)this.colorIndex.get(color);
        }


        private void fillIndex(NavigableMap index, String[][] labels, HSB[][] colors) {
            for (int i = 0; i < labels.length; i++ ) {
                for (int j = 0; j < labels[0].length; j++) {
                    float[] c = ColorUtils.hexToHsv(labels[i][j]);
                    // Hue is scaled to 0-360, and saturation and value to 0-100.
                    Float h = Float.valueOf(c[0] * 360);

                    Float s = Float.valueOf(c[1] * 100);
                    Float v = Float.valueOf(c[2] * 100);
                    HSB hsb = new HSB(h.doubleValue(), s.doubleValue(), v.doubleValue());
                    colors[i][j] = hsb;

                    Point point = new Point(i, j);
                    // Colours whose integer hue and saturation are the same share one key, so the
                    // cell indexed last takes that key.
                    index.put(colors[i][j], point);
                }
            }
        }

        private int getColumnCount() {
            return labels[0].length;
        }

        private int getRowCount() {
            return labels.length;
        }

        /**
         * labels must have at least one row, since its length sets the column count of colors.
         */
        private HsbColorGrid(String[][] labels, int cellCount) {
            this.labels = labels;
            this.cellCount = cellCount;
            // the HSB colors are derived from the labels
            this.colors = new HSB[labels.length][labels[0].length];
            // index colors ordered by hue, then saturation
            Comparator[] comparators = {hueComparator, saturationComparator};
            Comparator comparator = new ChainedComparator(comparators);
            this.colorIndex = new TreeMap(comparator);
            fillIndex(colorIndex, labels, colors);
        }

    }
}

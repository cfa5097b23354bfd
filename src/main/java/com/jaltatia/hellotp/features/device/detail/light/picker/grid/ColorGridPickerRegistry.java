/*
 * Holds fixed tables of hex color strings and matching Kelvin temperature tables for each picker
 * Type, and pairs them into a GridCellMapper. Callers resolve a Type from its string key with
 * fromValue, size a grid with getRowCount and getColumnCount, and get a mapper from create or
 * createGridPicker. Discrete white tables are a single row with one column per temperature, while
 * the linear tables are a single column with one row per temperature. The color and temperature
 * tables are aligned by index, so cell [r][c] in a color table shows the temperature at [r][c] in
 * its paired temperature table.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.grid;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.color.HSB;

/**
 * Registry for color grid pickers 
 */
public class ColorGridPickerRegistry {
    private static final String LOG_TAG = "ColorGridPickerRegistry";

    /**
     * Eleven rows of eight colors each; getColumnCount reads only row 0, so every row must keep
     * the same length.
     */
    private static final String[][] rgbColors =
            new String[][] {
                    {"#fe1484", "#ff246d", "#ff3157", "#fe3e48", "#fe4d3e", "#ff6936", "#ff8929", "#ffa91a"},
                    {"#ff35ab", "#ff4795", "#ff6388", "#ff6c76", "#ff7b6c", "#ff9662", "#ffb450", "#ffce3a"},
                    {"#ff52ce", "#ff74c1", "#ff8bb1", "#ff98a1", "#ffa697", "#ffbf8a", "#ffd972", "#ffed55"},
                    {"#ff6aec", "#ff92e3", "#ffafd8", "#ffc0ca", "#ffcebf", "#ffe4ae", "#fef590", "#f8fd6d"},
                    {"#f87cfd", "#fca8fa", "#ffcbf5", "#ffe1ec", "#ffefe0", "#fbfbc9", "#f0ffa5", "#ddff7e"},
                    {"#da81ff", "#e6b0ff", "#f0d4ff", "#f8f1fd", "#f5fef0", "#e5ffd3", "#ceffad", "#b6ff84"},
                    {"#ab7aff", "#bda6ff", "#cecbff", "#dfeeff", "#defff3", "#c8ffd1", "#aaffa7", "#8cff7d"},
                    {"#7a68ff", "#9394ff", "#acbfff", "#bde9ff", "#bcfdf6", "#abffd4", "#8effa6", "#53ff7c"},
                    {"#5055ff", "#7088ff", "#87b9ff", "#93e5ff", "#94fcf9", "#86ffdb", "#6fffad", "#40ff80"},
                    {"#324eff", "#4e84ff", "#5fb6ff", "#69e1ff", "#68fafb", "#5effe1", "#4dffb7", "#1fff78"},
                    {"#1850ff", "#2c84ff", "#38b4ff", "#3fddff", "#3ff9fc", "#38ffe6", "#2cffc1", "#00fc87"}
            };

    /**
     * One row of seven colors, aligned by column with the seven entries in whiteTemps.
     */
    private static final String[][] whiteColors =
            new String[][] {
                    {"#ffd39c", "#ffe2ba", "#ffedd1", "#fffcf5", "#fcffff", "#f3faff", "#e9f2ff"}
            };
    /**
     * One row of four colors; createGridPicker pairs it with the seven-entry whiteTemps and passes
     * 1 row and 4 columns explicitly.
     */
    private static final String[][] efficientWhiteColors =
            new String[][] {
                    {"#ffd39c", "#ffe2ba", "#ffedd1", "#fffcf5"}
            };

    /**
     * One row of eight colors, aligned by column with the eight entries in expandedWhiteTemps.
     */
    private static final String[][] expandedWhiteColors =
            new String[][] {
                    {"#fecb8c", "#ffd9a7", "#ffeccf", "#fffbf3", "#fbfeff", "#f0f7ff", "#e2edff", "#d7e2ff"}
            };

    /**
     * Seven rows of a single color each, so the grid is laid out vertically; paired with
     * linearTemps row by row.
     */
    private static final String[][] linearWhiteColors = {
            {"#ffd39c"},
            {"#ffe2ba"},
            {"#fff1df"},
            {"#fffcf5"},
            {"#fcffff"},
            {"#f3faff"},
            {"#e9f2ff"}
    };

    /**
     * Eight single-color rows, paired row by row with linearExpandedTemps.
     */
    private static final String[][] linearExpandedColors =
            new String[][] {
                    {"#ffca8a"},
                    {"#ffd9a7"},
                    {"#ffedd1"},
                    {"#fffbf3"},
                    {"#fbfeff"},
                    {"#f0f7ff"},
                    {"#e2edff"},
                    {"#d7e2ff"}
            };

    /**
     * Four single-color rows, paired with the seven-row linearTemps and given explicit counts of 4
     * rows and 1 column.
     */
    private static final String[][] linearEfficientColors =
            new String[][] {
                    {"#ffd39c"},
                    {"#ffe2ba"},
                    {"#ffedd1"},
                    {"#fffcf5"}
            };

    /**
     * Each constant carries a lowercase string key, which fromValue matches case-insensitively.
     */
    public enum Type {
        // Solid gradient with multi colours
        RGB_LIGHT("rgb_light"),

        // White light with discrete whites which are mapped from colour temperature (default 2700-6500K)
        WHITE_LIGHT("white_light"),

        // Expanded white light
        WHITE_LIGHT_EXPANDED("white_light_expanded"),

        // Efficient white light which is similar to WHITE_LIGHT but with fewer temperatures
        WHITE_LIGHT_EFFICIENT("white_light_efficient"),

        // White light with continuous gradient colours
        WHITE_LIGHT_LINEAR("white_light_linear"),

        // Expanded white light with continuous gradient colors
        WHITE_LIGHT_LINEAR_EXPANDED("white_light_linear_expanded"),

        // LinearEfficient light with gradient colors
        WHITE_LIGHT_LINEAR_EFFICIENT("white_light_linear_efficient");

        private String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns null for a null or empty key and for a key that matches no constant; "RGB_LIGHT"
         * and "rgb_light" both resolve to RGB_LIGHT.
         */
        @Nullable
        public static Type fromValue(String value) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            for (Type type : Type.values()) {
                if (type.getValue().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    // Supported white color temperatures in Kelvin
    private static final Integer[][] whiteTemps = new Integer[][]{
            {2700, 3000, 4000, 5000, 5500, 6000, 6500}
    };
    /**
     * Eight temperatures aligned by column with expandedWhiteColors.
     */
    private static final Integer[][] expandedWhiteTemps= new Integer[][]{
            {2500, 2700, 4000, 5000, 5500, 6500, 7700, 9000}
    };
    /**
     * One temperature per row, for the seven-row linear white grid.
     */
    private static final Integer[][] linearTemps = {
            {2700},
            {3000},
            {4000},
            {5000},
            {5500},
            {6000},
            {6500},
    };
    /**
     * One temperature per row, aligned with the eight rows of linearExpandedColors.
     */
    private static final Integer[][] linearExpandedTemps = {
            {2500},
            {2700},
            {4000},
            {5000},
            {5500},
            {6500},
            {7700},
            {9000},
    };

    /**
     * Returns the width of row 0 of the type's color table, for example 8 for RGB_LIGHT and 7 for
     * WHITE_LIGHT; the linear types all return 1. Switching on a null type throws
     * NullPointerException.
     */
    public static int getColumnCount(Type type) {
        switch(type) {
            case RGB_LIGHT:
                return rgbColors[0].length;
            case WHITE_LIGHT:
                return whiteColors[0].length;
            case WHITE_LIGHT_EXPANDED:
                return expandedWhiteColors[0].length;
            case WHITE_LIGHT_EFFICIENT:
                return efficientWhiteColors[0].length;
            case WHITE_LIGHT_LINEAR:
                return linearWhiteColors[0].length;
            case WHITE_LIGHT_LINEAR_EXPANDED:
                return linearExpandedColors[0].length;
            case WHITE_LIGHT_LINEAR_EFFICIENT:
                return linearEfficientColors[0].length;
            default:
                return 1;
        }
    }

    /**
     * Returns the row count of the type's color table: 11 for RGB_LIGHT, 1 for the discrete white
     * types, and 7, 8 or 4 for the linear types.
     */
    public static int getRowCount(Type type) {
        switch(type) {
            case RGB_LIGHT:
                return rgbColors.length;
            case WHITE_LIGHT:
                return whiteColors.length;
            case WHITE_LIGHT_EXPANDED:
                return expandedWhiteColors.length;
            case WHITE_LIGHT_EFFICIENT:
                return efficientWhiteColors.length;
            case WHITE_LIGHT_LINEAR:
                return linearWhiteColors.length;
            case WHITE_LIGHT_LINEAR_EXPANDED:
                return linearExpandedColors.length;
            case WHITE_LIGHT_LINEAR_EFFICIENT:
                return linearEfficientColors.length;
            default:
                return 1;
        }
    }

    /**
     * Linear interpolation of the value at target between two points,
     * given as their x values (points1) and y values (points2)
     */
    static int interpolate(int[] points1, int[] points2, int target) {
        // Starts from the y value of the first point.
        int result = points2[0];
        try {
            // Integer form of y0 + (target - x0) * (y1 - y0) / (x1 - x0), so the division
            // truncates. For example, x {2700, 3000}, y {10, 40} and target 2800 give 10 + 100 *
            // 30 / 300 = 20. Equal x values divide by zero, and the catch then leaves the first y
            // value as the result.
            result += (target - points1[0]) * (points2[1] - result) / (points1[1] - points1[0]);
        } catch (ArithmeticException e) {
            AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
        }
        return Math.round(result);
    }

    /**
     * Converts between picker values and grid cells, and supplies the colors, cell bounds and
     * labels for the grid. Values are untyped Objects whose kind depends on the implementation.
     */
    public interface GridCellMapper {

        Point toCellPosition(Object value);

        Point toCellPoint(Object value);

        Object toValue(Point point);

        String[][] getColors();

        PointF getCellBounds(Object value, Point point, RectF gridBounds);

        String getCellLabel(Point point);

        boolean isValidValue(Object value);
    }

    /**
     * Same as createGridPicker with no extra value, so an RGB_LIGHT mapper receives a null HSB.
     */
    public static GridCellMapper create(Type type, int numCols) {
        return createGridPicker(type, numCols, null);
    }

    /**
     * Only RGB_LIGHT uses numCols and additionValue, and it casts additionValue to HSB, so any
     * other non-null object throws ClassCastException for that type. Every other type ignores both
     * arguments.
     */
    public static GridCellMapper createGridPicker(Type type, int numCols, Object additionValue) {

        // Built before the switch so that a null type falls back to the WHITE_LIGHT mapping.
        GridCellMapper mapper = new IntegerColorGrid(whiteTemps, whiteColors);
        if (type != null) {
            switch(type) {
                case RGB_LIGHT:
                    mapper = new ColorGridWindow(rgbColors, numCols, (HSB) additionValue);
                    break;
                case WHITE_LIGHT:
                    mapper = new IntegerColorGrid(whiteTemps, whiteColors);
                    break;
                case WHITE_LIGHT_EXPANDED:
                    mapper = new IntegerColorGrid(expandedWhiteTemps, expandedWhiteColors);
                    break;
                case WHITE_LIGHT_EFFICIENT:
                    // Explicit counts of 1 row and 4 columns are passed alongside the seven-entry
                    // whiteTemps.
                    mapper = new IntegerColorGrid(whiteTemps, efficientWhiteColors, efficientWhiteColors.length, efficientWhiteColors[0].length);
                    break;
                case WHITE_LIGHT_LINEAR:
                    mapper = new IntegerColorGrid(linearTemps, linearWhiteColors);
                    break;
                case WHITE_LIGHT_LINEAR_EXPANDED:
                    mapper = new IntegerColorGrid(linearExpandedTemps, linearExpandedColors);
                    break;
                case WHITE_LIGHT_LINEAR_EFFICIENT:
                    // Explicit counts of 4 rows and 1 column are passed alongside the seven-row
                    // linearTemps.
                    mapper = new IntegerColorGrid(linearTemps, linearEfficientColors, linearEfficientColors.length, linearEfficientColors[0].length);
                    break;
            }
        }

        return mapper;
    }
}

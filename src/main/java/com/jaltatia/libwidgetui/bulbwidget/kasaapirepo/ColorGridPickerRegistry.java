/*
 * Holds fixed hex color tables and matching temperature tables for each light Type, and builds
 * ColorLookup objects that pair them. countRows reports a type's row count, and createLookup wraps
 * the right temperature table and color table in a ColorGridLookup. Each white type's color and
 * temperature tables have the same shape, except the efficient variants, which index only part of
 * a larger temperature table. The Type enum maps lowercase string values to constants. RGB_LIGHT
 * has a color grid, but no temperature table and no lookup case of its own.
 */
package com.jaltatia.libwidgetui.bulbwidget.kasaapirepo;

import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class ColorGridPickerRegistry {
    /**
     * Eleven rows of eight colors. It is read only by countRows; no lookup is built from it.
     */
    private static final String[][] rgbColorGrid = new String[][]{
            new String[]{
                    "#fe1484", "#ff246d", "#ff3157", "#fe3e48", "#fe4d3e", "#ff6936", "#ff8929", "#ffa91a"},
            new String[]{
                    "#ff35ab", "#ff4795", "#ff6388", "#ff6c76", "#ff7b6c", "#ff9662", "#ffb450", "#ffce3a"},
            new String[]{
                    "#ff52ce", "#ff74c1", "#ff8bb1", "#ff98a1", "#ffa697", "#ffbf8a", "#ffd972", "#ffed55"},
            new String[]{
                    "#ff6aec", "#ff92e3", "#ffafd8", "#ffc0ca", "#ffcebf", "#ffe4ae", "#fef590", "#f8fd6d"},
            new String[]{
                    "#f87cfd", "#fca8fa", "#ffcbf5", "#ffe1ec", "#ffefe0", "#fbfbc9", "#f0ffa5", "#ddff7e"},
            new String[]{
                    "#da81ff", "#e6b0ff", "#f0d4ff", "#f8f1fd", "#f5fef0", "#e5ffd3", "#ceffad", "#b6ff84"},
            new String[]{
                    "#ab7aff", "#bda6ff", "#cecbff", "#dfeeff", "#defff3", "#c8ffd1", "#aaffa7", "#8cff7d"},
            new String[]{
                    "#7a68ff", "#9394ff", "#acbfff", "#bde9ff", "#bcfdf6", "#abffd4", "#8effa6", "#53ff7c"},
            new String[]{
                    "#5055ff", "#7088ff", "#87b9ff", "#93e5ff", "#94fcf9", "#86ffdb", "#6fffad", "#40ff80"},
            new String[]{
                    "#324eff", "#4e84ff", "#5fb6ff", "#69e1ff", "#68fafb", "#5effe1", "#4dffb7", "#1fff78"},
            new String[]{
                    "#1850ff", "#2c84ff", "#38b4ff", "#3fddff", "#3ff9fc", "#38ffe6", "#2cffc1", "#00fc87"}
    };

    private static final String[][] whiteColorGrid = new String[][]{
            new String[]{"#ffd39c", "#ffe2ba", "#ffedd1", "#fffcf5", "#fcffff", "#f3faff", "#e9f2ff"},

    };

    private static final String[][] whiteExpandedColorGrid = new String[][]{
            new String[]{"#fecb8c", "#ffd9a7", "#ffeccf", "#fffbf3", "#fbfeff", "#f0f7ff", "#e2edff", "#d7e2ff"},
    };

    private static final String[][] whiteEfficientColorGrid = new String[][]{
            new String[]{"#ffd39c", "#ffe2ba", "#ffedd1", "#fffcf5"},
    };

    /**
     * Column-shaped counterpart of whiteColorGrid: one color per row, so lookups return Point(row,
     * 0).
     */
    private static final String[][] linearColorGrid = new String[][]{
            new String[]{"#ffd39c"},
            new String[]{"#ffe2ba"},
            new String[]{"#fff1df"},
            new String[]{"#fffcf5"},
            new String[]{"#fcffff"},
            new String[]{"#f3faff"},
            new String[]{"#e9f2ff"}
    };

    private static final String[][] linearExpandedColorGrid = new String[][]{
            new String[]{"#ffca8a"},
            new String[]{"#ffd9a7"},
            new String[]{"#ffedd1"},
            new String[]{"#fffbf3"},
            new String[]{"#fbfeff"},
            new String[]{"#f0f7ff"},
            new String[]{"#e2edff"},
            new String[]{"#d7e2ff"}
    };

    private static final String[][] linearEfficientColorGrid = new String[][]{
            new String[]{"#ffd39c"},
            new String[]{"#ffe2ba"},
            new String[]{"#ffedd1"},
            new String[]{"#fffcf5"},
    };

    /**
     * Shared by WHITE_LIGHT and WHITE_LIGHT_EFFICIENT. The efficient lookup indexes only its first
     * four entries, 2700 to 5000.
     */
    private static final Integer[][] whiteTemperatures = new Integer[][]{
            new Integer[]{2700, 3000, 4000, 5000, 5500, 6000, 6500},
    };

    private static final Integer[][] whiteExpandedTemperatures = new Integer[][]{
            new Integer[]{2500, 2700, 4000, 5000, 5500, 6500, 7700, 9000},
    };

    private static final Integer[][] linearTemperatures = new Integer[][]{
            new Integer[]{2700},
            new Integer[]{3000},
            new Integer[]{4000},
            new Integer[]{5000},
            new Integer[]{5500},
            new Integer[]{6000},
            new Integer[]{6500},
    };

    private static final Integer[][] linearExpandedTemperatures = new Integer[][]{
            new Integer[]{2500},
            new Integer[]{2700},
            new Integer[]{4000},
            new Integer[]{5000},
            new Integer[]{5500},
            new Integer[]{6500},
            new Integer[]{7700},
            new Integer[]{9000},
    };


    /**
     * Linear types report one row per temperature, while white grid types report 1. Because the
     * switch covers all seven constants, the trailing return 1 is not reached for a non-null type,
     * and a null type throws NullPointerException at the switch.
     */
    public static int countRows(Type type) {
        switch (type) {
            case RGB_LIGHT:
                return rgbColorGrid.length;
            case WHITE_LIGHT:
                return whiteColorGrid.length;
            case WHITE_LIGHT_EXPANDED:
                return whiteExpandedColorGrid.length;
            case WHITE_LIGHT_EFFICIENT:
                return whiteEfficientColorGrid.length;
            case WHITE_LIGHT_LINEAR:
                return linearColorGrid.length;
            case WHITE_LIGHT_LINEAR_EXPANDED:
                return linearExpandedColorGrid.length;
            case WHITE_LIGHT_LINEAR_EFFICIENT:
                return linearEfficientColorGrid.length;
        }
        return 1;
    }

    /**
     * The rowWidth and bundle arguments are not read when choosing the tables.
     */
    public static ColorLookup createLookup(Type type, int rowWidth) {
        return createLookupInternal(type, rowWidth, null);
    }

    public static ColorLookup createLookupInternal(Type type, int rowWidth, Object bundle) {
        if (type != null) {
            switch (type) {
                case WHITE_LIGHT:
                    return new ColorGridLookup(whiteTemperatures, whiteColorGrid);
                case WHITE_LIGHT_EXPANDED:
                    return new ColorGridLookup(whiteExpandedTemperatures, whiteExpandedColorGrid);
                case WHITE_LIGHT_EFFICIENT:
                    // whiteTemperatures has 7 columns, but only 1×4 cells are indexed to match the
                    // 4 efficient colors. A query of 6500 therefore snaps to 5000 at column 3.
                    return new ColorGridLookup(whiteTemperatures, whiteEfficientColorGrid, 1, whiteEfficientColorGrid[0].length);
                case WHITE_LIGHT_LINEAR:
                    return new ColorGridLookup(linearTemperatures, linearColorGrid);
                case WHITE_LIGHT_LINEAR_EXPANDED:
                    return new ColorGridLookup(linearExpandedTemperatures, linearExpandedColorGrid);
                case WHITE_LIGHT_LINEAR_EFFICIENT:
                    // The same reasoning as above, with 4 rows of 1 entry taken from the linear
                    // tables.
                    return new ColorGridLookup(linearTemperatures, linearEfficientColorGrid, linearEfficientColorGrid.length, linearEfficientColorGrid[0].length);
            }
        }
        // Reached for a null type and for RGB_LIGHT, both of which get the WHITE_LIGHT tables.
        return new ColorGridLookup(whiteTemperatures, whiteColorGrid);
    }

    public interface ColorLookup {
        String colorAt(Point point);

        /**
         * ColorGridLookup casts the argument to Integer, so any other type fails with
         * ClassCastException.
         */
        Point pointFor(Object dataObject);

    }

    public enum Type {

        RGB_LIGHT("rgb_light"),
        WHITE_LIGHT("white_light"),
        WHITE_LIGHT_EXPANDED("white_light_expanded"),
        WHITE_LIGHT_EFFICIENT("white_light_efficient"),
        WHITE_LIGHT_LINEAR("white_light_linear"),
        WHITE_LIGHT_LINEAR_EXPANDED("white_light_linear_expanded"),
        WHITE_LIGHT_LINEAR_EFFICIENT("white_light_linear_efficient");

        private String value;

        Type(String value) {
            this.value = value;
        }

        @Nullable
        public static Type fromValue(String value) {
            // Null or empty input returns null rather than a default type.
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            // Matching ignores case, so "WHITE_LIGHT" and "white_light" both return WHITE_LIGHT.
            // Unknown strings fall through to null.
            for (Type type : Type.values()) {
                if (type.getValue().equalsIgnoreCase(value)) {
                    return type;
                }
            }

            return null;
        }

        public String getValue() {
            return value;
        }
    }
}

/*
 * Bundles three parallel grids, color temperatures, label string ids and RGB triples, picked
 * together from a standard or an extended set by create. A cell [row][col] means the same position
 * in all three grids, and every grid has 4 rows of 5 cells, with rgbs adding a third index for
 * red, green and blue, each 0 to 255.
 */
package com.jaltatia.hellotp.ui;

import app.resources4.StringIds;

public class ColorTempTable {
    /**
     * temperatures[r][c] rises left to right within each row, e.g. standard row 0 runs 2700, 3500,
     * 4900, 5700, 6500.
     */
    final int[][] temperatures;
    /**
     * labelIds[r][c] names the same cell; standard [0][0] is bulb_candlelight for 2700.
     */
    final int[][] labelIds;
    /**
     * rgbs[r][c] is {red, green, blue}; standard [0][4] is {208, 245, 253} for 6500.
     */
    final int[][][] rgbs;

    /**
     * Stores the arrays by reference, so every instance from the same set shares the same static
     * arrays.
     */
    private ColorTempTable(int[][] temperatures, int[][] labelIds, int[][][] rgbs) {
        this.temperatures = temperatures;
        this.labelIds = labelIds;
        this.rgbs = rgbs;
    }

    /**
     * true selects the extended set, e.g. cell [0][4] becomes 9000 labelled
     * bulb_color_temp_blue_sky instead of 6500 labelled bulb_color_temp_bright_daylight.
     */
    public static ColorTempTable create(boolean extended) {
        if(extended) {
            return new ColorTempTable(ExtendedTemperatureTable.getTemperatures(), ExtendedTemperatureTable.getLabelIds(),
                    ExtendedTemperatureTable.getRgbs());
        } else {
            return new ColorTempTable(StandardTemperatureTable.getTemperatures(), StandardTemperatureTable.getLabelIds(),
                    StandardTemperatureTable.getRgbs());
        }
    }

    // Direct references to the standard table's data.
    abstract static class TemperatureTableRefs {
        /**
         * Initialised on first use of TemperatureTableRefs and are the same instances
         * create(false) hands to the constructor.
         */
        static final int[][] temperatures = StandardTemperatureTable.getTemperatures();
        static final int[][] labelIds = StandardTemperatureTable.getLabelIds();
        static final int[][][] rgbs = StandardTemperatureTable.getRgbs();
    }

    private static abstract class StandardTemperatureTable {
        /**
         * Down the columns the first two rise and the last three fall, e.g. column 4 goes 6500,
         * 6300, 6100, 5900, so lower rows span a narrower range.
         */
        private static final int[][] temperatures = new int[][]{
                {2700, 3500, 4900, 5700, 6500},
                {2900, 3700, 4700, 5500, 6300},
                {3100, 3900, 4500, 5300, 6100},
                {3300, 4100, 4300, 5100, 5900}};

        private static final int[][] labelIds;
        static {
            // Rows can repeat a label, e.g. row 3 uses cool_white at columns 1 and 2 and
            // natural_daylight at columns 3 and 4, so a label alone does not identify a cell.
            labelIds = new int[][]{
                    new int[]{StringIds.bulb_candlelight, StringIds.bulb_color_temp_warm_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_natural_daylight,
                            StringIds.bulb_color_temp_bright_daylight},
                    new int[]{StringIds.bulb_candlelight, StringIds.bulb_color_temp_neutral_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_natural_daylight,
                            StringIds.bulb_color_temp_bright_daylight},
                    new int[]{StringIds.bulb_color_temp_warm_white, StringIds.bulb_color_temp_neutral_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_natural_daylight,
                            StringIds.bulb_color_temp_bright_daylight},
                    new int[]{StringIds.bulb_color_temp_warm_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_natural_daylight,
                            StringIds.bulb_color_temp_natural_daylight}
            };
        }

        private static final int[][][] rgbs = new int[][][]
                {
                        {{253, 214,  111}, {253, 233,  182}, {255, 244, 218}, {241, 252, 254}, {208, 245, 253}},
                        {{253, 224,  146}, {254, 238,  196}, {255, 249, 234}, {248, 253, 255}, {228, 249, 253}},
                        {{253, 233,  179}, {254, 244,  218}, {255, 251, 243}, {250, 254, 255}, {235, 250, 254}},
                        {{254, 243, 213}, {254, 250,  240}, {254, 253, 249}, {253, 254, 255}, {247, 253, 254}}
                };

        static int[][] getTemperatures() { return temperatures; }
        static int[][] getLabelIds() { return labelIds; }
        static int[][][] getRgbs() { return rgbs; }
    }

    private abstract static class ExtendedTemperatureTable {
        /**
         * Differs from the standard grid only in columns 0 and 4: column 0 is lower in rows 0 to 2
         * (2500 versus 2700 in row 0) and column 4 is higher in every row.
         */
        private static final int[][] temperatures = new int[][]
                {
                        {2500, 3500, 4900, 5700, 9000},
                        {2800, 3700, 4700, 5500, 8000},
                        {3000, 3900, 4500, 5300, 7000},
                        {3300, 4100, 4300, 5100, 6100}
                };
        private static final int[][] labelIds;
        static {
            labelIds = new int[][]{
                    new int[]{StringIds.bulb_candlelight, StringIds.bulb_color_temp_warm_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_natural_daylight,
                            StringIds.bulb_color_temp_blue_sky},
                    new int[]{StringIds.bulb_candlelight, StringIds.bulb_color_temp_neutral_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_natural_daylight,
                            StringIds.bulb_color_temp_blue_sky},
                    new int[]{StringIds.bulb_candlelight, StringIds.bulb_color_temp_neutral_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_natural_daylight,
                            StringIds.bulb_color_temp_overcast_sky},
                    new int[]{StringIds.bulb_color_temp_warm_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_cool_white, StringIds.bulb_color_temp_natural_daylight,
                            StringIds.bulb_color_temp_bright_daylight}
            };
        }
        /**
         * Same RGB values as the standard grid, cell for cell, so create(true) changes
         * temperatures and labels but not colors.
         */
        private static final int[][][] rgbs = new int[][][]
                {
                        {{253, 214,  111}, {253, 233,  182}, {255, 244, 218}, {241, 252, 254}, {208, 245, 253}},
                        {{253, 224,  146}, {254, 238,  196}, {255, 249, 234}, {248, 253, 255}, {228, 249, 253}},
                        {{253, 233,  179}, {254, 244,  218}, {255, 251, 243}, {250, 254, 255}, {235, 250, 254}},
                        {{254, 243, 213}, {254, 250,  240}, {254, 253, 249}, {253, 254, 255}, {247, 253, 254}}
                };

        static int[][] getTemperatures() { return temperatures; }
        static int[][] getLabelIds() { return labelIds; }
        static int[][][] getRgbs() { return rgbs; }
    }
}

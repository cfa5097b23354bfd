package com.jaltatia.iot.viewmodel.ipcamera.play;

/**
 * Playback speeds the play rate picker lists, each with the label its row shows.
 */
public enum VodPlayRate {
    RATE_1X("1x"),
    RATE_2X("2x"),
    RATE_4X("4x"),
    RATE_8X("8x"),
    RATE_16X("16x");

    private final String displayValue;

    VodPlayRate(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}

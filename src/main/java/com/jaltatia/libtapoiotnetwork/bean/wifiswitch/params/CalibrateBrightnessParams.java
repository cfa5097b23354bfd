package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params;

/** The brightness calibration of a dimmer: the lowest and highest levels (0 to 100) it dims between. */
public class CalibrateBrightnessParams {
    private int min_threshold;
    private int max_threshold;

    public CalibrateBrightnessParams(int min_threshold, int max_threshold) {
        this.min_threshold = min_threshold;
        this.max_threshold = max_threshold;
    }

    public int getMin_threshold() {
        return min_threshold;
    }

    public int getMax_threshold() {
        return max_threshold;
    }
}

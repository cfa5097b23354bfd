package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params;

/**
 * The brightness calibration of a dimmer: the lowest and highest levels (0 to 100) it dims between.
 * A null threshold is left out of the request, so the device keeps its current value.
 */
public class CalibrateBrightnessParams {
    private Integer min_threshold;
    private Integer max_threshold;

    public CalibrateBrightnessParams(Integer min_threshold, Integer max_threshold) {
        this.min_threshold = min_threshold;
        this.max_threshold = max_threshold;
    }

    public Integer getMin_threshold() {
        return min_threshold;
    }

    public Integer getMax_threshold() {
        return max_threshold;
    }
}

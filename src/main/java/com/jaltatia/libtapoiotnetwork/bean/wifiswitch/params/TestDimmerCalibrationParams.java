package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params;

/** A dimmer calibration test run: the delay before it starts and how long it lasts, in milliseconds. */
public class TestDimmerCalibrationParams {
    private int delay;
    private int duration;

    public TestDimmerCalibrationParams(int delay, int duration) {
        this.delay = delay;
        this.duration = duration;
    }

    public int getDelay() {
        return delay;
    }

    public int getDuration() {
        return duration;
    }
}

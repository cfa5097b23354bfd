/*
 * Holds a delay time and a mode for pending handling, with value equality and hashing over both
 * ints.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class SmartPendingConfig {
    private int delayTime;
    private int mode;
    /**
     * Neither constructor applies this default; the no-argument constructor leaves delayTime at 0,
     * so callers must set it themselves.
     */
    public static final int DEFAULT_DELAY_TIME = 5;

    public SmartPendingConfig() {
    }

    public SmartPendingConfig(int delayTime, int mode) {
        this.delayTime = delayTime;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartPendingConfig that = (SmartPendingConfig) o;
        return delayTime == that.delayTime && mode == that.mode;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(delayTime, mode);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time and setMode accepts any int.
     * KEEP_FOR_TIME is 0, so a config made with the no-argument constructor already has that mode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int KEEP_FOR_TIME = 0;
        int NOT_UPLOAD = 1;
    }
}

package com.jaltatia.hellotp.ui.dimmerslidingbar;

/**
 * One step of the dimmer calibration bar as the calibration asset lists it: its level, its threshold value and how far the plus and minus buttons move from it.
 */
public class DimmerMinThresholdSetting {

    private int level;
    private Integer value;
    private int increment;
    private int decrement;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public int getDecrement() {
        return decrement;
    }

    public void setDecrement(int decrement) {
        this.decrement = decrement;
    }
}

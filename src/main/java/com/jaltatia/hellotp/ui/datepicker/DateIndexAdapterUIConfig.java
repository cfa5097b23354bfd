/*
 * Immutable holder of three display values, set once in the constructor and read back unchanged
 * through its getters; nothing is checked, so a null background is passed on as null.
 */
package com.jaltatia.hellotp.ui.datepicker;

import android.graphics.drawable.Drawable;

/**
 * Colours and background a date strip gives its unselected days and its unselected today cell.
 */
public class DateIndexAdapterUIConfig {
    private final int unSelectedDateTextColor;
    private final int unselectedTodayTextColor;
    /**
     * The getter returns this same Drawable object each time, so every cell given it shares that
     * object's state.
     */
    private final Drawable unselectedTodayBackground;

    public DateIndexAdapterUIConfig(int unSelectedDateTextColor, int unselectedTodayTextColor,
                                    Drawable unselectedTodayBackground) {
        this.unSelectedDateTextColor = unSelectedDateTextColor;
        this.unselectedTodayTextColor = unselectedTodayTextColor;
        this.unselectedTodayBackground = unselectedTodayBackground;
    }

    public int getUnSelectedDateTextColor() {
        return unSelectedDateTextColor;
    }

    public int getUnselectedTodayTextColor() {
        return unselectedTodayTextColor;
    }

    public Drawable getUnselectedTodayBackground() {
        return unselectedTodayBackground;
    }
}

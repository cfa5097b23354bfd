package com.jaltatia.hellotp.features.rules.builder.schedulepickers.views;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.shaneui.wheelview.WheelView;

import app.schedule3.ScheduleWheelValueListener;
import wheel.OnWheelChangedListener;

/**
 * Picker wheel of the schedule and timer screens: reports value changes to ScheduleWheelValueListeners.
 */
public class ScheduleWheelView extends WheelView {

    private OnWheelChangedListener valueChangedListener;
    private boolean scrollingRestrictedByBounds;

    public ScheduleWheelView(Context context) {
        super(context);
    }

    public ScheduleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Replaces the listener set by an earlier call; listeners added with addValueChangedListener stay. */
    public void setValueChangedListener(ScheduleWheelValueListener listener) {
        if (valueChangedListener != null) {
            removeChangingListener(valueChangedListener);
        }
        valueChangedListener = listener == null ? null : toChangedListener(listener);
        if (valueChangedListener != null) {
            addChangingListener(valueChangedListener);
        }
    }

    public void addValueChangedListener(ScheduleWheelValueListener listener) {
        addChangingListener(toChangedListener(listener));
    }

    public void addWheelListener(ScheduleWheelValueListener listener) {
        addValueChangedListener(listener);
    }

    public void addChangingListener(ScheduleWheelValueListener listener) {
        addValueChangedListener(listener);
    }

    /** A wheel restricted by its bounds stops at its first and last items, so it does not wrap around. */
    public void setScrollingRestrictedByBounds(boolean restricted) {
        scrollingRestrictedByBounds = restricted;
        if (restricted) {
            setCyclic(false);
        }
    }

    @Override
    public void setCyclic(boolean cyclic) {
        super.setCyclic(cyclic && !scrollingRestrictedByBounds);
    }

    private OnWheelChangedListener toChangedListener(final ScheduleWheelValueListener listener) {
        return (wheel, oldValue, newValue) -> listener.onWheelValueChanged(ScheduleWheelView.this, oldValue, newValue);
    }
}

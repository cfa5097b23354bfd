/*
 * A FrameLayout with only the three standard view constructors, each passing on to the next, and
 * nothing of its own added.
 */
package com.jaltatia.iot.widget.trv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;

/**
 * The target temperature control of the thermostat detail page (temperature_slider).
 */
public class TemperatureSlider extends FrameLayout {

    public TemperatureSlider(Context context) {
        this(context, null);
    }

    public TemperatureSlider(Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme attribute supplies default values.
        this(context, attrs, 0);
    }

    public TemperatureSlider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

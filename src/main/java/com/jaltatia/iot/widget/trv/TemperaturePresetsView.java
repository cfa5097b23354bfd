/*
 * A plain LinearLayout with no behaviour of its own. Its constructors chain down to the
 * LinearLayout constructor, passing null attributes and a default style attribute of 0 when these
 * are not given.
 */
package com.jaltatia.iot.widget.trv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

/**
 * The row of preset temperatures above the temperature bar (preset_view).
 */
public class TemperaturePresetsView extends LinearLayout {

    public TemperaturePresetsView(Context context) {
        this(context, null);
    }

    public TemperaturePresetsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperaturePresetsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

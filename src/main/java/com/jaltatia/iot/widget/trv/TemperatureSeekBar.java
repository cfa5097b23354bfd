/*
 * An AppCompat seek bar with no behaviour of its own. Its constructors chain to the three-argument
 * one.
 */
package com.jaltatia.iot.widget.trv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The temperature bar below the preset temperatures (temp_seekBar).
 */
public class TemperatureSeekBar extends AppCompatSeekBar {

    public TemperatureSeekBar(Context context) {
        this(context, null);
    }

    public TemperatureSeekBar(Context context, @Nullable AttributeSet attrs) {
        // Passes the AppCompat seekBarStyle theme attribute instead of 0, so a bar built from code
        // or from XML gets the theme's seek bar style.
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public TemperatureSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

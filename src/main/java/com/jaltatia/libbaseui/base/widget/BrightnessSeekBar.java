package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The brightness bar (1-100 %) as the floodlight and colour pages place it: BrightnessSeekBar2
 * under the name those layouts give.
 */
public class BrightnessSeekBar extends BrightnessSeekBar2 {

    public BrightnessSeekBar(Context context) {
        this(context, null);
    }

    public BrightnessSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightnessSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The brightness bar with its presets as the timer, schedule and default-state pages place it
 * (brightness_setting_view): BulbBrightnessView2 under the name those layouts give, so the pages
 * that find it as a BulbBrightnessView2 get one.
 */
public class BulbBrightnessView extends BulbBrightnessView2 {

    public BulbBrightnessView(Context context) {
        this(context, null);
    }

    public BulbBrightnessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulbBrightnessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.jaltatia.iot.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

/**
 * A row of the custom time sheet: a fixed time, or an offset from sunrise or sunset.
 */
public class ItemSunriseSunsetSetting extends LinearLayout {

    public ItemSunriseSunsetSetting(Context context) {
        this(context, null);
    }

    public ItemSunriseSunsetSetting(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSunriseSunsetSetting(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

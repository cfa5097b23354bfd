package com.jaltatia.iot.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jaltatia.libbaseui.base.widget.BulbBrightnessView2;

/**
 * Brightness bar and presets of the turn-on custom lighting sheet, with the lowest brightness the
 * device accepts: a value below it is raised to it.
 */
public class BulbBrightnessViewV2 extends BulbBrightnessView2 {

    private int minBrightness = 1;

    public BulbBrightnessViewV2(Context context) {
        this(context, null);
    }

    public BulbBrightnessViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulbBrightnessViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinBrightness(int minBrightness) {
        this.minBrightness = minBrightness;
    }

    @Override
    public int getBrightness() {
        return Math.max(minBrightness, super.getBrightness());
    }

    /**
     * Applied once the view is attached and laid out, so a value restored while the sheet is
     * being built is not overwritten by the view's own setup.
     */
    public void applyBrightnessAsync(int brightness) {
        post(() -> setBrightness(Math.max(minBrightness, brightness)));
    }
}

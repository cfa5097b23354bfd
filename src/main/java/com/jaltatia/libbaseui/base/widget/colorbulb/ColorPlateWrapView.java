package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;

/**
 * The colour plate of the colour picker sheet (color_plate_wrap_view), above its brightness bar.
 */
public class ColorPlateWrapView extends FrameLayout {

    public ColorPlateWrapView(Context context) {
        this(context, null);
    }

    public ColorPlateWrapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPlateWrapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A bare View with no drawing, state or input handling; the one- and two-argument constructors
 * chain to the three-argument one with null attributes and style 0.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.view.View;

/**
 * The wheel of the camera's viewpoint editor (wheel_picker).
 */
public class WheelPicker extends View {

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

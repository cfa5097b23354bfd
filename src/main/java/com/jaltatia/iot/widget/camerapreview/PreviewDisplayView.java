package com.jaltatia.iot.widget.camerapreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A camera's preview in the camera list (item_camera_preview, its 4:3 variant).
 */
public class PreviewDisplayView extends FrameLayout {

    public PreviewDisplayView(Context context) {
        this(context, null);
    }

    public PreviewDisplayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewDisplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

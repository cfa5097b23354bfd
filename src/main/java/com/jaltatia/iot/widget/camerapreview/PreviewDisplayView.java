/*
 * Holds a camera's preview info and display name for a list item. The three constructors chain
 * down to the FrameLayout constructor, and the two setters only store their values without asking
 * for layout or redraw.
 */
package com.jaltatia.iot.widget.camerapreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;

/**
 * A camera's preview in the camera list (item_camera_preview, its 4:3 variant).
 */
public class PreviewDisplayView extends FrameLayout {
    private CameraPreviewInfo previewInfo;
    private String name;

    public PreviewDisplayView(Context context) {
        // Chains to the two-argument constructor with no attributes, which then passes a default
        // style attribute of 0.
        this(context, null);
    }

    public PreviewDisplayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewDisplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreviewInfo(CameraPreviewInfo previewInfo) {
        this.previewInfo = previewInfo;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.jaltatia.iot.widget.cameralive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a camera's video surface; in the multi-screen grid it is one of several tiles.
 */
public class VideoSurfaceViewLayout extends FrameLayout {
    private boolean multiScreen;

    public VideoSurfaceViewLayout(Context context) {
        super(context);
    }

    public VideoSurfaceViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiScreen(boolean multiScreen) {
        this.multiScreen = multiScreen;
        requestLayout();
    }
}

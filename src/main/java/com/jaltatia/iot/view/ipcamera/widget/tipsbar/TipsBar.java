package com.jaltatia.iot.view.ipcamera.widget.tipsbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The tips bar at the top of the live and playback pages (tips_bar, quality_tips_bar).
 */
public class TipsBar extends FrameLayout {

    public TipsBar(Context context) {
        this(context, null);
    }

    public TipsBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

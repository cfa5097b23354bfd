package com.jaltatia.iot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The bar at the top of the OSD and set-location pages (error_bar) that holds an error message.
 */
public class ErrorBar extends LinearLayout {

    public ErrorBar(Context context) {
        this(context, null);
    }

    public ErrorBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

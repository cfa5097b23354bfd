/*
 * A TPRefreshableButton2 that adds no behaviour of its own. Each of its three constructors passes
 * its arguments straight to the matching superclass constructor, so it looks and acts as that
 * button does.
 */
package com.jaltatia.iot.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

/**
 * The refreshable button of the wired camera's last setup page (fragment_camera_wired_complete).
 */
public class TPAutoTextSizeRefreshableButton extends TPRefreshableButton2 {

    public TPAutoTextSizeRefreshableButton(Context context) {
        super(context);
    }

    public TPAutoTextSizeRefreshableButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TPAutoTextSizeRefreshableButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

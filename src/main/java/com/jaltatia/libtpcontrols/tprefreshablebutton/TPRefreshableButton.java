/*
 * Gives TPRefreshableButton2 a start/stop refresh API. startRefresh calls the inherited
 * showLoading and stopRefresh calls hideLoading, and the class keeps no state of its own.
 */
package com.jaltatia.libtpcontrols.tprefreshablebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

/**
 * The refreshable button of the control library: a TPRefreshableButton2 whose refresh shows its loading indicator.
 */
public class TPRefreshableButton extends TPRefreshableButton2 {

    public TPRefreshableButton(Context context) {
        super(context);
    }

    public TPRefreshableButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TPRefreshableButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Has no running flag, so every call reaches showLoading.
     */
    public void startRefresh() {
        showLoading();
    }

    public void stopRefresh() {
        hideLoading();
    }
}

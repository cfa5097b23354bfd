/*
 * Keeps the views of the camera playback page: the two FrameLayouts that hold the fragments, the
 * root RelativeLayout, and the tips bar pieces. Each is given once to the constructor and stays
 * fixed, and the class declares no setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the camera playback page: the video and control fragments' containers and the tips
 * bar with its text and close button. No variables.
 */
public abstract class ActivityPlaybackNewIpcBinding extends ViewDataBinding {
    public final android.widget.FrameLayout controlFragment;
    public final android.widget.RelativeLayout rootLayout;
    public final com.jaltatia.iot.view.ipcamera.widget.tipsbar.TipsBar tipsBar;
    public final android.widget.ImageView tipsBarCloseBtn;
    public final androidx.constraintlayout.widget.ConstraintLayout tipsBarLayout;
    public final android.widget.TextView tipsBarTv;
    public final android.widget.FrameLayout videoFragment;

    /**
     * Seven views in this order; the two FrameLayouts share a type, so swapping them would compile
     * but exchange the video and control containers.
     */
    protected ActivityPlaybackNewIpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout controlFragment,
        android.widget.RelativeLayout rootLayout,
        com.jaltatia.iot.view.ipcamera.widget.tipsbar.TipsBar tipsBar,
        android.widget.ImageView tipsBarCloseBtn,
        androidx.constraintlayout.widget.ConstraintLayout tipsBarLayout,
        android.widget.TextView tipsBarTv,
        android.widget.FrameLayout videoFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlFragment = controlFragment;
        this.rootLayout = rootLayout;
        this.tipsBar = tipsBar;
        this.tipsBarCloseBtn = tipsBarCloseBtn;
        this.tipsBarLayout = tipsBarLayout;
        this.tipsBarTv = tipsBarTv;
        this.videoFragment = videoFragment;
    }
}

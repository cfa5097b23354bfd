/*
 * Holds the views of the camera preview's mode part and two live Boolean variables, home mode and
 * detection mode, that a subclass supplies through the abstract setters. The views are handed over
 * once in the constructor and cannot be swapped later. The two variables stay protected, so the
 * subclass can read them when it binds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_camera_preview_mode_part layout: the views its Impl finds by id, and the variables it binds.
 */
public abstract class ActivityCameraPreviewModePartBinding extends ViewDataBinding {

    /**
     * This class gives it no getter and no bindable mark; setHomeMode is the public way in.
     */
    protected androidx.lifecycle.MutableLiveData<Boolean> homeMode;
    protected androidx.lifecycle.MutableLiveData<Boolean> detectionMode;
    public final LinearLayout itemAwayMode;
    public final LinearLayout itemHomeMode;
    public final ImageView ivAwayModeMore;
    public final ImageView ivHomeModeMore;
    public final TextView tvAwayMode;
    public final TextView tvDetectionMode;
    public final TextView tvDetectionModeTip;
    public final TextView tvHomeMode;
    public final TextView tvLiveView;

    /**
     * Each view argument lands in the final field of the same name, so callers must pass them in
     * exactly this order.
     */
    protected ActivityCameraPreviewModePartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout itemAwayMode
        , LinearLayout itemHomeMode
        , ImageView ivAwayModeMore
        , ImageView ivHomeModeMore
        , TextView tvAwayMode
        , TextView tvDetectionMode
        , TextView tvDetectionModeTip
        , TextView tvHomeMode
        , TextView tvLiveView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAwayMode = itemAwayMode;
        this.itemHomeMode = itemHomeMode;
        this.ivAwayModeMore = ivAwayModeMore;
        this.ivHomeModeMore = ivHomeModeMore;
        this.tvAwayMode = tvAwayMode;
        this.tvDetectionMode = tvDetectionMode;
        this.tvDetectionModeTip = tvDetectionModeTip;
        this.tvHomeMode = tvHomeMode;
        this.tvLiveView = tvLiveView;
    }

    /**
     * The setter is abstract here, so storing the value and any rebind are left to the subclass.
     */
    public abstract void setHomeMode(androidx.lifecycle.MutableLiveData<Boolean> HomeMode);

    public abstract void setDetectionMode(androidx.lifecycle.MutableLiveData<Boolean> DetectionMode);
}

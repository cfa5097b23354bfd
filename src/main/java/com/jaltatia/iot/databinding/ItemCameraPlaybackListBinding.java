/*
 * Holds the views of one camera playback list row as final fields, filled once by the protected
 * constructor and passed to the data binding base class with its local field count.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the item_camera_playback_list layout: the views its Impl finds by id or tag.
 */
public abstract class ItemCameraPlaybackListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A plain View, so it exposes no type-specific methods.
     */
    @NonNull
    public final View divideLineAiDetectionList;
    @NonNull
    public final FrameLayout flStatus;
    @NonNull
    public final ImageView ivArrowRight;
    @NonNull
    public final ImageView ivDeviceColor;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvStatus;

    /**
     * Each argument is stored as given without checks, and rootLayout is kept as a field alongside
     * the other six views. _localFieldCount is handed to the base class, which sizes its tracking
     * of observable fields from it.
     */
    protected ItemCameraPlaybackListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , View divideLineAiDetectionList
        , FrameLayout flStatus
        , ImageView ivArrowRight
        , ImageView ivDeviceColor
        , TextView tvDeviceName
        , TextView tvStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.divideLineAiDetectionList = divideLineAiDetectionList;
        this.flStatus = flStatus;
        this.ivArrowRight = ivArrowRight;
        this.ivDeviceColor = ivDeviceColor;
        this.tvDeviceName = tvDeviceName;
        this.tvStatus = tvStatus;
    }
}

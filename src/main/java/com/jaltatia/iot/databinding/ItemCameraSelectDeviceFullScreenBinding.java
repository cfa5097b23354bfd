/*
 * Holds the views of a full-screen device picker row, together with the item state, click listener
 * and position fields that the implementing binding fills in its setters and reads while binding.
 * The constructor passes the root and the observable slot count to ViewDataBinding and stores the
 * five views it is given.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.SelectDeviceViewModel;

import app.core.ItemClickListener;

public abstract class ItemCameraSelectDeviceFullScreenBinding extends ViewDataBinding {

    /**
     * Written by the implementation's setItemState, setClickListener and setPosition and read in
     * executeBindings and in click handling.
     */
    protected SelectDeviceViewModel.SelectDeviceCallback mItemState;
    protected ItemClickListener mClickListener;
    protected Integer mPosition;
    /**
     * This view is found by id and is not driven by any binding in the implementation.
     */
    public final View bottomDivider;
    public final ImageView icon;
    public final TextView title;
    public final ImageView avatar;
    public final TextView subtitle;

    protected ItemCameraSelectDeviceFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomDivider
        , ImageView icon
        , TextView title
        , ImageView avatar
        , TextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.icon = icon;
        this.title = title;
        this.avatar = avatar;
        this.subtitle = subtitle;
    }
}

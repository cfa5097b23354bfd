/*
 * Declares the fields of a binding with a list, a loading view, two layouts, two text views and an
 * included hint layout. The constructor stores each view in a final field. The two abstract
 * setters let a concrete binding take a StoreManageViewModel and a click listener into protected
 * fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityDorviDorSubDeviceManageBinding extends ViewDataBinding{

    /**
     * Holds the nested binding of an included layout rather than a plain view, so that layout's
     * views are reached through it.
     */
    @NonNull
    public final com.jaltatia.iot.databinding.LayoutCameraSdCardHintBinding sdCardHint;
    @NonNull
    public final CameraLoadingView loadingView;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;

    /**
     * Protected so a concrete binding's setters can write them and its binding pass can read them;
     * both start as null.
     */
    protected StoreManageViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    /**
     * A subclass must pass the mapped views in exactly this parameter order, since each one is
     * assigned to the field of the same position.
     */
    protected ActivityDorviDorSubDeviceManageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.jaltatia.iot.databinding.LayoutCameraSdCardHintBinding sdCardHint
            , CameraLoadingView loadingView
            , LinearLayout topLayout
            , LinearLayout bottomLayout
            , RecyclerView deviceList
            , TextView titleText
            , TextView hintText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sdCardHint = sdCardHint;
        this.loadingView = loadingView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.deviceList = deviceList;
        this.titleText = titleText;
        this.hintText = hintText;
    }
    public abstract void setViewModel(@Nullable StoreManageViewModel ViewModel);
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
}

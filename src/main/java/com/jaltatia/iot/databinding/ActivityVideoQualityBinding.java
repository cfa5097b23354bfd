/*
 * Declares the view references of the video-quality settings screen: a back icon, a checkbox, a
 * loading view, a recycler view, left and right icons and a title, plus two bindable variables.
 * The constructor stores each view in a public final field, and subclasses implement the two
 * setters that fill mViewModel and mClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoQualityBinding extends ViewDataBinding {
    public final android.widget.ImageView backIcon;
    public final android.widget.CheckBox selectCheckBox;
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    public final androidx.recyclerview.widget.RecyclerView qualityRecyclerView;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.TextView titleText;
    /**
     * Both variables start null and are filled only by the abstract setters below.
     */
    protected com.jaltatia.iot.viewmodel.ipcamera.setting.video.VideoQualityViewModel mViewModel;
    protected android.view.View.OnClickListener mClickListener;
    protected ActivityVideoQualityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backIcon
        , android.widget.CheckBox selectCheckBox
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , androidx.recyclerview.widget.RecyclerView qualityRecyclerView
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.TextView titleText
        ) {
        // _localFieldCount reserves listener slots for observables in the bound variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.selectCheckBox = selectCheckBox;
        this.loadingView = loadingView;
        this.qualityRecyclerView = qualityRecyclerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }
    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.video.VideoQualityViewModel viewModel);
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}

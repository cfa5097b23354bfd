/*
 * Declares the view references of the video-play screen and the VideoPlayViewModel slot it binds.
 * It holds containers for the video, control and cloud-storage fragments, a status bar with
 * quality icon and text, several toast bars, a toolbar and tip texts. A subclass finds these views
 * in the inflated layout and passes them in the order of the constructor's parameters.
 * setViewModel, left to that subclass, fills mViewModel and schedules the views to update from it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoPlayNewIpcBinding extends ViewDataBinding {
    public final android.widget.FrameLayout controlFragment;
    public final android.widget.FrameLayout cloudStorageFragment;
    public final android.widget.FrameLayout frameContainer;
    public final com.jaltatia.iot.widget.viewgroup.ToastTipBarView patrolTipToast;
    public final com.jaltatia.iot.view.ipcamera.widget.tipsbar.TipsBar qualityTipsBar;
    /**
     * The root layout is exposed as a public field as well as through the base class's root view.
     */
    public final android.widget.RelativeLayout rootLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout statusConstraintLayout;
    public final android.widget.ImageView qualityIcon;
    public final android.widget.TextView qualityText;
    public final android.widget.TextView sdcardFormattingTips;
    public final android.widget.LinearLayout toastContainer;
    public final com.jaltatia.iot.widget.viewgroup.ToastTipBarView toastQuickResponse;
    public final com.jaltatia.iot.widget.viewgroup.ToastTipBarView toastStopVoiceCall;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView cameraConnectionType;
    public final android.widget.TextView deviceAlarmWhenStolen;
    public final android.view.View divider;
    public final android.widget.FrameLayout videoFragment;
    /**
     * Holds the current view model; while it is null the subclass reads every observable as false,
     * so the status bar and loading view get false as well.
     */
    protected com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel mViewModel;
    protected ActivityVideoPlayNewIpcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout controlFragment
        , android.widget.FrameLayout cloudStorageFragment
        , android.widget.FrameLayout frameContainer
        , com.jaltatia.iot.widget.viewgroup.ToastTipBarView patrolTipToast
        , com.jaltatia.iot.view.ipcamera.widget.tipsbar.TipsBar qualityTipsBar
        , android.widget.RelativeLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout statusConstraintLayout
        , android.widget.ImageView qualityIcon
        , android.widget.TextView qualityText
        , android.widget.TextView sdcardFormattingTips
        , android.widget.LinearLayout toastContainer
        , com.jaltatia.iot.widget.viewgroup.ToastTipBarView toastQuickResponse
        , com.jaltatia.iot.widget.viewgroup.ToastTipBarView toastStopVoiceCall
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView cameraConnectionType
        , android.widget.TextView deviceAlarmWhenStolen
        , android.view.View divider
        , android.widget.FrameLayout videoFragment
        ) {
        // _localFieldCount tells the base class how many observables a subclass may listen to.
        super(_bindingComponent, _root, _localFieldCount);
        this.controlFragment = controlFragment;
        this.cloudStorageFragment = cloudStorageFragment;
        this.frameContainer = frameContainer;
        this.patrolTipToast = patrolTipToast;
        this.qualityTipsBar = qualityTipsBar;
        this.rootLayout = rootLayout;
        this.statusConstraintLayout = statusConstraintLayout;
        this.qualityIcon = qualityIcon;
        this.qualityText = qualityText;
        this.sdcardFormattingTips = sdcardFormattingTips;
        this.toastContainer = toastContainer;
        this.toastQuickResponse = toastQuickResponse;
        this.toastStopVoiceCall = toastStopVoiceCall;
        this.toolbar = toolbar;
        this.cameraConnectionType = cameraConnectionType;
        this.deviceAlarmWhenStolen = deviceAlarmWhenStolen;
        this.divider = divider;
        this.videoFragment = videoFragment;
    }
    /**
     * Null is accepted; the subclass then treats every observable as false.
     */
    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel viewModel);
}

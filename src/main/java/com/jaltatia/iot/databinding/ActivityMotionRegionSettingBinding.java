/*
 * Holds the views of both motion region layouts, plus two variables that the implementing binding
 * stores through the abstract setters: a click listener and a view model. Fields are filled once
 * by the constructor, matched by position. Each orientation leaves some fields null, so code
 * reading a field has to check it first.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel;

/**
 * Base binding of the motion region screen (activity_motion_region_setting), shared by its
 * portrait and landscape layouts: each passes the views it has and null for the other's (the
 * portrait save, cancel and region rows, the landscape buttons and delete row).
 */
public abstract class ActivityMotionRegionSettingBinding extends ViewDataBinding {

    /**
     * Several fields, this one included, are typed only as View, so calling container methods on
     * them needs a cast.
     */
    public final View actionRegion;

    public final View alarmLayout;

    public final View alarmLandLayout;

    public final FrameLayout cancelLayout;

    public final ImageView cancelButton;

    public final FrameLayout detectionLayout;

    public final ImageView deleteButton;

    public final View regionLayout;

    public final View detectionLandLayout;

    public final ImageView moreButton;

    public final FrameLayout saveLayout;

    public final ImageView regionButton;

    public final RelativeLayout deleteRegionLanLayout;

    public final ImageView saveButton;

    public final ImageView moreIcon;

    public final View rootLayout;

    public final FrameLayout settingAreaContainer;

    public final TextView settingAreaTitleTv;

    public final ImageView settingCoverIv;

    public final TextView defaultRangeText;

    public final TextView title;

    public final Toolbar toolbar;

    /**
     * A single listener, kept for the implementing binding, which decides which views it is set
     * on.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Uses the same view model type as the motion detection binding, so both screens can be bound
     * to one instance.
     */
    protected MotionDetectionViewModel mViewModel;

    /**
     * Seven ImageViews, six Views and four FrameLayouts come in by position only. A swapped pair
     * of the same type compiles and lands in the wrong field, and null is accepted for any of
     * them.
     */
    protected ActivityMotionRegionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View actionRegion, View alarmLayout, View alarmLandLayout, FrameLayout cancelLayout,
            ImageView cancelButton, FrameLayout detectionLayout, ImageView deleteButton, View regionLayout,
            View detectionLandLayout, ImageView moreButton, FrameLayout saveLayout, ImageView regionButton,
            RelativeLayout deleteRegionLanLayout, ImageView saveButton, ImageView moreIcon, View rootLayout,
            FrameLayout settingAreaContainer, TextView settingAreaTitleTv, ImageView settingCoverIv,
            TextView defaultRangeText, TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRegion = actionRegion;
        this.alarmLayout = alarmLayout;
        this.alarmLandLayout = alarmLandLayout;
        this.cancelLayout = cancelLayout;
        this.cancelButton = cancelButton;
        this.detectionLayout = detectionLayout;
        this.deleteButton = deleteButton;
        this.regionLayout = regionLayout;
        this.detectionLandLayout = detectionLandLayout;
        this.moreButton = moreButton;
        this.saveLayout = saveLayout;
        this.regionButton = regionButton;
        this.deleteRegionLanLayout = deleteRegionLanLayout;
        this.saveButton = saveButton;
        this.moreIcon = moreIcon;
        this.rootLayout = rootLayout;
        this.settingAreaContainer = settingAreaContainer;
        this.settingAreaTitleTv = settingAreaTitleTv;
        this.settingCoverIv = settingCoverIv;
        this.defaultRangeText = defaultRangeText;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Abstract; until it is called, mClickListener is null.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(MotionDetectionViewModel viewModel);
}

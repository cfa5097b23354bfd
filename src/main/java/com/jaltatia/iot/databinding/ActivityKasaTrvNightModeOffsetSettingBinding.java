/*
 * Declares the views and variables of a night-mode offset setting screen with separate sunrise and
 * sunset rows and an included toolbar. A generated subclass supplies every reference through the
 * constructor. The views are public finals for direct use by screen code. The view model and click
 * listener are protected, so the subclass setters can track their changes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;

public abstract class ActivityKasaTrvNightModeOffsetSettingBinding extends ViewDataBinding {

    public final ImageView sunsetArrowIcon;

    public final ImageView sunriseArrowIcon;

    public final ConstraintLayout sunsetLayout;

    public final TextViewPlus sunriseOffsetText;

    public final TextViewPlus sunriseTitleText;

    public final ConstraintLayout sunriseLayout;

    public final TextViewPlus sunsetOffsetText;

    public final TextViewPlus titleText;

    /**
     * Set by the subclass's setViewModel.
     */
    protected TRVSettingsViewModel mViewModel;

    /**
     * Shared by the sunrise and sunset layouts; the subclass sets it on both rows.
     */
    protected View.OnClickListener mClickListener;

    /**
     * The binding of the included toolbar layout, not a plain view; the subclass passes it
     * invalidation and the lifecycle owner.
     */
    public final LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbarLayout;

    /**
     * The subclass passes the view found under the arrow_icon id as sunsetArrowIcon.
     */
    protected ActivityKasaTrvNightModeOffsetSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView sunsetArrowIcon, ImageView sunriseArrowIcon,
        ConstraintLayout sunsetLayout, TextViewPlus sunriseOffsetText, TextViewPlus sunriseTitleText,
        ConstraintLayout sunriseLayout, TextViewPlus sunsetOffsetText, TextViewPlus titleText,
        LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sunsetArrowIcon = sunsetArrowIcon;
        this.sunriseArrowIcon = sunriseArrowIcon;
        this.sunsetLayout = sunsetLayout;
        this.sunriseOffsetText = sunriseOffsetText;
        this.sunriseTitleText = sunriseTitleText;
        this.sunriseLayout = sunriseLayout;
        this.sunsetOffsetText = sunsetOffsetText;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
    }
}

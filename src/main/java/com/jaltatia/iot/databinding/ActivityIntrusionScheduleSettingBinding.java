/*
 * Declares the views and bindable variables of the intrusion schedule setting screen, leaving the
 * binding logic to a subclass. The subclass finds the views and hands them to the constructor,
 * which stores them in public final fields. setViewModel and setClickListener are left for the
 * subclass to record the variables and schedule a rebind. The protected fields hold the current
 * variables, which the subclass reads when it rebinds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIntrusionScheduleSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView alarmSettingTitle;

    @NonNull
    public final android.widget.TextView noneCheck;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backImage;

    /**
     * The loading indicator, shown or hidden by the subclass from the view model's checked
     * observable.
     */
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;

    @NonNull
    public final android.widget.TextView recordCustomTypeNoneTv;

    @NonNull
    public final android.widget.TextView recordCustomTypeTimingTv;

    /**
     * A custom schedule view that is held here for callers and gets no binding expression.
     */
    @NonNull
    public final com.jaltatia.iot.view.ipcamera.setting.RecordCustomSettingView recordPlanCustomSettingView;

    @NonNull
    public final android.widget.LinearLayout recordPlanCustomTypeLayout;

    @NonNull
    public final android.widget.TextView timingCheck;

    @NonNull
    public final android.widget.LinearLayout recordPlanTypeLayout;

    @NonNull
    public final android.widget.LinearLayout enabledLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout toolbarLayout;

    /**
     * The view model whose enabled and checked observables the subclass reads on each rebind.
     */
    @Bindable
    protected com.jaltatia.iot.viewmodel.ipcamera.setting.AreaIntrusionScheduleViewModel mViewModel;
    /**
     * Shared by the back image, the title and the two choice views when the subclass rebinds.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    /**
     * Holds the radio group listener; no abstract setter is declared for it here.
     */
    @Bindable
    protected android.widget.RadioGroup.OnCheckedChangeListener mOnCheckedChangedListener;

    /**
     * The parameters come in a different order from the field declarations, so callers must pass
     * views in exactly this order. The appBarLayout parameter is stored in toolbarLayout.
     */
    protected ActivityIntrusionScheduleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView alarmSettingTitle
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , android.widget.TextView noneCheck
        , android.widget.TextView timingCheck
        , android.widget.TextView recordCustomTypeNoneTv
        , android.widget.TextView recordCustomTypeTimingTv
        , com.jaltatia.iot.view.ipcamera.setting.RecordCustomSettingView recordPlanCustomSettingView
        , android.widget.LinearLayout recordPlanTypeLayout
        , android.widget.LinearLayout enabledLayout
        , android.widget.LinearLayout recordPlanCustomTypeLayout
        , androidx.appcompat.widget.AppCompatImageView backImage
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.appbar.AppBarLayout appBarLayout
    ) {
        // _localFieldCount tells the base class how many observable slots to keep for
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmSettingTitle = alarmSettingTitle;
        this.loadingView = loadingView;
        this.noneCheck = noneCheck;
        this.timingCheck = timingCheck;
        this.recordCustomTypeNoneTv = recordCustomTypeNoneTv;
        this.recordCustomTypeTimingTv = recordCustomTypeTimingTv;
        this.recordPlanCustomSettingView = recordPlanCustomSettingView;
        this.recordPlanTypeLayout = recordPlanTypeLayout;
        this.enabledLayout = enabledLayout;
        this.recordPlanCustomTypeLayout = recordPlanCustomTypeLayout;
        this.backImage = backImage;
        this.toolbar = toolbar;
        this.toolbarLayout = appBarLayout;
    }

    /**
     * The subclass implements this setter to store the view model, mark it dirty and request a
     * rebind.
     */
    public abstract void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.AreaIntrusionScheduleViewModel ViewModel);

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

}

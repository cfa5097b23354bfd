/*
 * Holds the views and variables of a schedule settings screen: a toolbar with a back image,
 * enable, save and timing text views, three option layouts, a custom setting view and a loading
 * view. It also has protected slots for a click listener, a radio-group checked-change listener
 * and a view model. A subclass fills the final view fields through the constructor and implements
 * both setters, which feed the stored listener and view model into its rebinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltatia.iot.view.ipcamera.setting.RecordCustomSettingView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.LineCrossingScheduleViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityLineCrossingScheduleSettingBinding extends ViewDataBinding {

    /**
     * One listener shared by every clickable view the subclass wires. It is protected so the
     * subclass setter can store it before scheduling a rebind.
     */
    protected View.OnClickListener mClickListener;
    protected RadioGroup.OnCheckedChangeListener mCheckedChangeListener;
    public final TextView enableTv;
    public final CameraLoadingView loadingView;
    /**
     * The subclass reads the observable flags from this on each rebind. It may be null, and the
     * flags then bind as false.
     */
    protected LineCrossingScheduleViewModel mViewModel;
    public final TextView timingTv;
    public final TextView saveTv;
    public final TextView customTimingTv;
    public final TextView noneTv;
    public final RecordCustomSettingView customSettingView;
    public final LinearLayout timingLayout;
    public final LinearLayout customTypeLayout;
    public final LinearLayout noneLayout;
    public final AppCompatImageView backImage;
    public final Toolbar toolbar;
    public final AppBarLayout appBarLayout;

    /**
     * _localFieldCount tells the base class how many observables the subclass can track. The views
     * are assigned once here and, being final, cannot be swapped later.
     */
    protected ActivityLineCrossingScheduleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                         TextView enableTv, CameraLoadingView loadingView, TextView timingTv, TextView saveTv,
                                                         TextView customTimingTv, TextView noneTv, RecordCustomSettingView customSettingView,
                                                         LinearLayout timingLayout, LinearLayout customTypeLayout, LinearLayout noneLayout,
                                                         AppCompatImageView backImage, Toolbar toolbar, AppBarLayout appBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableTv = enableTv;
        this.loadingView = loadingView;
        this.timingTv = timingTv;
        this.saveTv = saveTv;
        this.customTimingTv = customTimingTv;
        this.noneTv = noneTv;
        this.customSettingView = customSettingView;
        this.timingLayout = timingLayout;
        this.customTypeLayout = customTypeLayout;
        this.noneLayout = noneLayout;
        this.backImage = backImage;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
    }

    /**
     * Implementations store the listener and schedule a rebind, so it only reaches the views on
     * the next bind pass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(LineCrossingScheduleViewModel viewModel);
}

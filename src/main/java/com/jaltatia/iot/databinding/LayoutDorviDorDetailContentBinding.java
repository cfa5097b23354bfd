/*
 * Declares the binding for the alarm content panel: eleven located views exposed as final fields,
 * the view model and click listener variables, and abstract setters implemented by
 * LayoutDorviDorDetailContentBindingImpl. The constructor only stores the views it is given; no
 * lookup or binding happens here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel;
import com.jaltatia.iot.widget.DiffuseViewV2;

public abstract class LayoutDorviDorDetailContentBinding extends ViewDataBinding {

    public final DiffuseViewV2 diffuseView;

    public final FrameLayout flAlarm;

    public final ImageView ivAlarmType;

    public final ImageView ivCancelAlarmDism;

    public final ImageView ivSounAlarm;

    public final ImageView ivSounAlarmDism;

    public final LottieAnimationView lavAlarmView;

    public final LinearLayout llAlarmLand;

    public final TextView tvAlarm;

    public final TextView tvAlarmType;

    public final TextView tvCancelAlarm;

    /**
     * Read when bindings execute; setViewModel, not a direct assignment, is what schedules a
     * rebind.
     */
    protected DorviDorDetailViewModel mViewModel;

    /**
     * The implementation passes this to both the alarm frame and the alarm row, so one handler
     * serves both.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Each view argument is stored in the field at the same position, so changing the order here
     * or in the caller swaps views.
     */
    protected LayoutDorviDorDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount, DiffuseViewV2 diffuseView, FrameLayout flAlarm, ImageView ivAlarmType, ImageView ivCancelAlarm, ImageView ivCancelDismiss, ImageView ivPlayAlarm, LottieAnimationView lavAlarmView, LinearLayout llAlarmLand, TextView tvAlarm, TextView tvAlarmType, TextView tvCancelAlarm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diffuseView = diffuseView;
        this.flAlarm = flAlarm;
        this.ivAlarmType = ivAlarmType;
        this.ivCancelAlarmDism = ivCancelAlarm;
        this.ivSounAlarm = ivCancelDismiss;
        this.ivSounAlarmDism = ivPlayAlarm;
        this.lavAlarmView = lavAlarmView;
        this.llAlarmLand = llAlarmLand;
        this.tvAlarm = tvAlarm;
        this.tvAlarmType = tvAlarmType;
        this.tvCancelAlarm = tvCancelAlarm;
    }

    public abstract void setViewModel(DorviDorDetailViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}

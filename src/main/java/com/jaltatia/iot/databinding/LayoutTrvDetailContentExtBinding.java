/*
 * Abstract data-binding class for the TRV detail content layout. It keeps final references to
 * eight child views, set once by a subclass constructor, plus two bindable variables: a click
 * listener and a TRVDetailViewModel. A concrete subclass finds these views in the inflated layout
 * and decides how the variables are applied to them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.trv.viewmodel.TRVDetailViewModel;
import com.jaltatia.iot.widget.LowBatteryView;
import com.jaltatia.iot.widget.trv.TemperatureSlider;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;

public abstract class LayoutTrvDetailContentExtBinding extends ViewDataBinding {

    /**
     * Bindable variable for clicks. It is protected so the subclass can read it when bindings run.
     */
    protected View.OnClickListener mClickListener;
    /**
     * Bindable view model variable. It is stored here for the subclass to use.
     */
    protected TRVDetailViewModel mViewModel;
    public final ImageView ivClickTarget;
    public final ImageView ivStateIcon;
    public final LowBatteryView lowBatteryView;
    public final TemperatureSlider temperatureSlider;
    public final ToastTipBarView toastTipBarView;
    public final TextView tvTemperature;
    public final TextView tvTrvState;
    public final TextView tvTrvStateSubTitle;

    protected LayoutTrvDetailContentExtBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClickTarget, ImageView ivStateIcon, LowBatteryView lowBatteryView, TemperatureSlider temperatureSlider, ToastTipBarView toastTipBarView, TextView tvTemperature, TextView tvTrvState, TextView tvTrvStateSubTitle) {
        // The superclass keeps the binding component, the root view and the count of observed
        // local fields before the view references are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClickTarget = ivClickTarget;
        this.ivStateIcon = ivStateIcon;
        this.lowBatteryView = lowBatteryView;
        this.temperatureSlider = temperatureSlider;
        this.toastTipBarView = toastTipBarView;
        this.tvTemperature = tvTemperature;
        this.tvTrvState = tvTrvState;
        this.tvTrvStateSubTitle = tvTrvStateSubTitle;
    }
}

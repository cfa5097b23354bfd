/*
 * Subclasses receive the views already cast from the layout's binding array. They implement the
 * two setters, which write the protected fields that their executeBindings reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.sensor.viewmodel.SensorIxvaFenSelectWayViewModel;

/**
 * Views for a sensor install guide step, plus a click listener and a view model. Each view field
 * is final and assigned once. Its layout is R.layout.fragment_sensor_install_guide_common.
 */
public abstract class FragmentSensorIxvaFenCommonBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final ImageView ivIcon;
    public final LinearLayout llBottom;
    public final LinearLayout llContent;
    public final LinearLayout llRootContent;
    public final TextView tvTitleHeader;
    /**
     * Written by setClickListener and null until then. The shown subclass puts it on the confirm
     * button and the icon.
     */
    protected View.OnClickListener mClickListener;
    /**
     * Holds the object given to setViewModel.
     */
    protected SensorIxvaFenSelectWayViewModel mViewModel;
    /**
     * Stores each view in its matching final field, and hands the local field count to
     * ViewDataBinding.
     */
    protected FragmentSensorIxvaFenCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirm, ImageView ivIcon, LinearLayout llBottom, LinearLayout llContent, LinearLayout llRootContent, TextView tvTitleHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivIcon = ivIcon;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llRootContent = llRootContent;
        this.tvTitleHeader = tvTitleHeader;
    }

    /**
     * The shown subclass stores the listener, sets its dirty bit and schedules a rebind.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(SensorIxvaFenSelectWayViewModel viewModel);
}

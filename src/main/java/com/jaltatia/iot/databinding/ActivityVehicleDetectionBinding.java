package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.VehicleDetectionViewModel;

/**
 * Base binding of the vehicle detection screen: its toolbar, the detection switch (its state
 * follows the view model, its clicks go to the click listener), the detection area's image and the
 * options shown while detection is on, with the sensitivity bar.
 */
public abstract class ActivityVehicleDetectionBinding extends ViewDataBinding {
    public final ImageView areaImage;
    public final CheckBox detectionSwitch;
    public final LinearLayout optionalLayout;
    public final TPSeekbar seekbar;
    public final Toolbar toolbar;
    protected VehicleDetectionViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    protected ActivityVehicleDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView areaImage, CheckBox detectionSwitch, LinearLayout optionalLayout, TPSeekbar seekbar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaImage = areaImage;
        this.detectionSwitch = detectionSwitch;
        this.optionalLayout = optionalLayout;
        this.seekbar = seekbar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(VehicleDetectionViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}

package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.HprDetectionViewModel;

/**
 * Base binding of the HPR detection screen: its toolbar and the detection switch, whose state
 * follows the view model and whose clicks go to the click listener.
 */
public abstract class ActivityHprDetectionBinding extends ViewDataBinding {
    public final CheckBox hprDetectionSwitch;
    public final Toolbar toolbar;
    protected HprDetectionViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    protected ActivityHprDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox hprDetectionSwitch, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hprDetectionSwitch = hprDetectionSwitch;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(HprDetectionViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}

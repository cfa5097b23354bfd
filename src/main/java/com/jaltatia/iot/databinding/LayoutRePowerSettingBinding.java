package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The re-power options as the default states page includes them (layout_re_power_setting).
 */
public abstract class LayoutRePowerSettingBinding extends ViewDataBinding {

    protected LayoutRePowerSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
